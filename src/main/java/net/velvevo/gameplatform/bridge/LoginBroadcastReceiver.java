/*
 * On each broadcast it receives, it reopens the login flow when last_indicator is 10 or 3 and the
 * account-list or login popup is showing. That popup is closed and shown again, with
 * isSwichAccount="true" in a bundle when isUserCenter2AccountList is set. An open server spinner
 * is also dismissed and its content hidden. If isUserCenterLoginout is set, the flag is consumed
 * instead, so one broadcast is skipped.
 */
package net.velvevo.gameplatform.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import net.velvevo.gameplatform.util.Logger2;

/**
 * 包名 ：net.velvevo.gameplatform.bridge
 */
class LoginBroadcastReceiver extends BroadcastReceiver {
    final PopupWindowManager manager;


    LoginBroadcastReceiver(PopupWindowManager manager) {
        this.manager = manager;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        Logger2.log(3, "mBroadcastReceiver get");
        if ((manager.last_indicator == 10 || manager.last_indicator == 3)) {

            // && binds tighter than ||, so each popup's null check guards only its own isShowing
            // call.
            if (manager.mPopupWindow_accountList != null && manager.mPopupWindow_accountList.isShowing() || (manager.  mPopupWindow_login != null && manager.mPopupWindow_login.isShowing())) {//显示状态才会自动登出

                if (!manager.isUserCenterLoginout) {

                    manager.closePopupWindow(manager.last_indicator);

                    //重新弹出登陆框
                    if (manager.isUserCenter2AccountList) {
                        Bundle bundle = new Bundle();
                        bundle.putString("isSwichAccount", "true");
                        manager.showPopupWindow(manager.last_indicator, bundle);

                    } else {
                        manager.showPopupWindow(manager.last_indicator);
                    }

                    //如果服务器列表选择框在弹出中，则关闭
                    if (manager.mSpinerPopWindow != null && manager.mSpinerPopWindow.isShowing()) {
                        manager.mSpinerPopWindow.dismiss();
                        manager.mSpinerPopWindow.getContentView().setVisibility(View.GONE);
                    }

                } else {
                    manager.isUserCenterLoginout = false;

                }

            }
        }
    }
}
