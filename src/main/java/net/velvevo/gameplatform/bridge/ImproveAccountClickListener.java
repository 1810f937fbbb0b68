/*
 * Click listener that forwards the click to the manager callback's improveAccount(), with no
 * checks and no state of its own.
 */
package net.velvevo.gameplatform.bridge;

import android.view.View;

/**
 * 包名 ：net.velvevo.gameplatform.bridge
 */
class ImproveAccountClickListener implements View.OnClickListener {

    private final PopupWindowManager manager;

    ImproveAccountClickListener(PopupWindowManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
        manager.mCallback.improveAccount();
    }
}
