/*
 * Opens a new PopupWindowManager$CustomThirdDialog on every click. It is styled with MyDialog,
 * resolved by name through ResourceUtil, and bound to the manager and its static activity.
 */
package net.velvevo.gameplatform.bridge;

import android.view.View;

import net.velvevo.gameplatform.util.ResourceUtil;

/**
 * 包名 ：net.velvevo.gameplatform.bridge
 */
class ThirdDialogClickListener implements View.OnClickListener {

    private final PopupWindowManager manager;

    ThirdDialogClickListener(PopupWindowManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
        // 创建自定义样式dialog
        PopupWindowManager$CustomThirdDialog dialog = new PopupWindowManager$CustomThirdDialog(manager,
                PopupWindowManager.activity, ResourceUtil.getStyleId(PopupWindowManager.activity,
                "MyDialog"));
        dialog.show();

    }
}
