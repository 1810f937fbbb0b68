/*
 * Starts a quick login, guarded twice against repeated taps. ScreenUtil.isFastClick drops rapid
 * clicks, and manager.mClickedViews must be IDLE before it is claimed as QUICK_LOGIN. With no
 * network or no chosen account it shows a toast and sets the state back to IDLE. Otherwise the
 * callback's quickLogin runs and the state stays claimed.
 */
package net.velvevo.gameplatform.bridge;

import android.view.View;
import android.widget.Toast;

import net.velvevo.gameplatform.entry.view.CustomerToast;
import net.velvevo.gameplatform.util.ClickState;
import net.velvevo.gameplatform.util.InputValidator;
import net.velvevo.gameplatform.util.NetworkUtil;
import net.velvevo.gameplatform.util.ResourceUtil;
import net.velvevo.gameplatform.util.ScreenUtil;

/**
 * 包名 ：net.velvevo.gameplatform.bridge
 */
class QuickLoginClickListener implements View.OnClickListener {

    private final PopupWindowManager manager;

    QuickLoginClickListener(PopupWindowManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
        if (ScreenUtil.isFastClick()) {
            return;
        } else if (manager.mClickedViews == ClickState.IDLE) {
            manager.mClickedViews = ClickState.QUICK_LOGIN;
            if (NetworkUtil.isNetworkAvailable(PopupWindowManager.activity)) {

                //判断是否选择了账号
                if (!InputValidator.hasText(manager.tv_account_text
                        .getText().toString())) {
                    CustomerToast.showToast(PopupWindowManager.activity,
                            PopupWindowManager.activity.getText(ResourceUtil.getStringId(PopupWindowManager.activity,
                                    "choose_account_login")),
                            Toast.LENGTH_SHORT);
                    // Releasing the state here lets the user retry after choosing an account.
                    manager.mClickedViews = ClickState.IDLE;
                    return;
                }
                // When isUserCenter2AccountList is set, executeGameExit runs before the new login
                // starts.
                if (manager.isUserCenter2AccountList) {
                    manager. executeGameExit();
                }

                manager.mCallback.quickLogin();


            } else {
                CustomerToast.showToast(
                        PopupWindowManager.activity,
                        PopupWindowManager.activity.getText(ResourceUtil
                                .getStringId(PopupWindowManager.activity, "network_error")),
                        Toast.LENGTH_LONG);
                manager.mClickedViews = ClickState.IDLE;
            }
        }

    }
}
