/*
 * Forwards a back-button click to the manager's callback, passing whatever indicator value the
 * manager holds at that moment.
 */
package net.velvevo.gameplatform.bridge;

import android.view.View;

/**
 * 包名 ：net.velvevo.gameplatform.bridge
 */
class BackClickListener implements View.OnClickListener {
    private final PopupWindowManager manager;

    BackClickListener(PopupWindowManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
        manager.mCallback.back(manager.indicator);
    }
}
