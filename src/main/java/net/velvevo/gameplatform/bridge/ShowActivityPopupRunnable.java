/*
 * Task that shows a PopupWindow centered, with no offset, over the decor view of an activity
 * passed in explicitly rather than the manager's static one.
 */
package net.velvevo.gameplatform.bridge;

import android.app.Activity;
import android.view.Gravity;
import android.widget.PopupWindow;

/**
 * 包名 ：net.velvevo.gameplatform.bridge
 */
class ShowActivityPopupRunnable implements Runnable {
    private final PopupWindow pw;
    private final Activity hostActivity;
    private final PopupWindowManager manager;


    ShowActivityPopupRunnable(PopupWindowManager manager, PopupWindow pw, Activity hostActivity) {
        this.manager = manager;
        this.pw = pw;
        this.hostActivity = hostActivity;
    }

            /* 显示PopupWindow */

    @Override
    public void run() {
        // Gravity.CENTER with 0,0 offsets places the popup in the middle of the activity window.
        pw.showAtLocation(hostActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}
