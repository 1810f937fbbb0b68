/*
 * Toggles the improve-account checkbox. Each click flips manager.selected_improve and swaps the
 * background of gw_find_password_select_improve between the selected and unselected agreement
 * icons.
 */
package net.velvevo.gameplatform.bridge;

import android.view.View;

import net.velvevo.gameplatform.util.ResourceUtil;

/**
 * 包名 ：net.velvevo.gameplatform.bridge
 */
class ImproveSelectClickListener implements View.OnClickListener {
    private final PopupWindowManager manager;

    ImproveSelectClickListener(PopupWindowManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
        // The icon always matches the flag's new value; for example, true becomes false together
        // with the unselected icon.
        if (manager.selected_improve) {
            manager.gw_find_password_select_improve
                    .setBackgroundResource(ResourceUtil.getDrawableId(PopupWindowManager.activity,
                            "gw_agreement_unselected_icon"));
            manager.selected_improve = false;
        } else {
            manager.gw_find_password_select_improve.setBackgroundResource(ResourceUtil
                    .getDrawableId(PopupWindowManager.activity, "gw_agreement_selected_icon"));
            manager.selected_improve = true;
        }
    }
}
