/*
 * Task that shows a PopupWindow centered, with no offset, over the decor view of the static
 * PopupWindowManager.activity. That activity is read when run() executes, not at construction.
 */
package net.velvevo.gameplatform.bridge;

import android.view.Gravity;
import android.widget.PopupWindow;

/**
 * 包名 ：net.velvevo.gameplatform.bridge
 */
class ShowPopupRunnable implements Runnable {
    private final PopupWindow pw;
    private final PopupWindowManager manager;

    public ShowPopupRunnable(PopupWindowManager manager, PopupWindow pw) {
        this.manager = manager;
        this.pw = pw;
    }

            /* 显示PopupWindow */

    @Override
    public void run() {

        pw.showAtLocation(PopupWindowManager.activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}
