/*
 * Handles the get-verification-code button. Without network it shows a toast. Otherwise it
 * compares the account stored under findPwdAccount with the current input to set the indicator,
 * and requests a code only when the indicator is 6. A first matching click schedules
 * GetAuthCodeResetRunnable for 60 seconds later, which restores indicator 6 and clickCount 0.
 */
package net.velvevo.gameplatform.bridge;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import net.velvevo.gameplatform.util.NetworkUtil;
import net.velvevo.gameplatform.util.PreferenceUtil;
import net.velvevo.gameplatform.util.ResourceUtil;

/**
 * 包名 ：net.velvevo.gameplatform.bridge
 */
class GetAuthCodeClickListener implements View.OnClickListener {

    final PopupWindowManager manager;

    GetAuthCodeClickListener(PopupWindowManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
        if (!NetworkUtil.isNetworkAvailable(PopupWindowManager.activity)) {
            Toast.makeText(PopupWindowManager.activity, ResourceUtil.getStringId(PopupWindowManager.activity, "network_error"),
                    Toast.LENGTH_SHORT).show();
        } else {

            //一分钟内只能点击一次
            if (PreferenceUtil.getString(PopupWindowManager.activity, "findPwdAccount") != null && !PreferenceUtil.getString(PopupWindowManager.activity, "findPwdAccount")
                    .equals(manager.gw_findPWD_account_input.getText())) {
                // When a stored account exists and does not equal the input's text, indicator 6
                // lets the request through in the switch below.
                manager.indicator = 6;

            } else if (PreferenceUtil.getString(PopupWindowManager.activity, "findPwdAccount") != null && PreferenceUtil
                    .getString(PopupWindowManager.activity, "findPwdAccount").equals(manager.gw_findPWD_account_input.getText())) {
                // A clickCount of 0 means no reset is pending; setting it to 1 stops repeat clicks
                // from queueing more timers.
                if (manager.clickCount == 0) {
                    // 等待60秒后，取消无效化
                    new Handler().postDelayed(
                            new GetAuthCodeResetRunnable(GetAuthCodeClickListener.this), 60000);
                    manager.clickCount = 1;
                }

            }

            // Any indicator other than 6 counts as a repeat request and only shows a warning.
            switch (manager.indicator) {
                case 6:

                    manager.mCallback.obtainAuthenticode();
                    break;
                default:
                    Log.w("indicator: ", "gw_findPWD_getCode被点击时指示器异常");
                    manager.showMsg("请勿重复获取验证码");
                    break;
            }
        }
    }
}
