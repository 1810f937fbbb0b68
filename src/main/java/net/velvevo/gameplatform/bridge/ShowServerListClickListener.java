/*
 * Click listener that asks the manager to show popup 13 through showPopupWindow, with no other
 * state or checks of its own.
 */
package net.velvevo.gameplatform.bridge;

import android.view.View;

/**
 * 包名 ：net.velvevo.gameplatform.bridge
 */
class ShowServerListClickListener implements View.OnClickListener {

    private final PopupWindowManager manager;

    ShowServerListClickListener(final PopupWindowManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
        manager.  showPopupWindow(13);
    }
}
