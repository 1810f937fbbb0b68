/*
 * Dispatches login requests to the manager callback. A what of 1 re-logs in with an AccountBean, 2
 * sends ThirdLoginInfo to the server, and 3 starts a quick login; other values do nothing.
 */
package net.velvevo.gameplatform.bridge;

import android.os.Handler;
import android.os.Message;

import net.velvevo.gameplatform.bean.AccountBean;
import net.velvevo.gameplatform.bean.ThirdLoginInfo;

/**
 * 包名 ：net.velvevo.gameplatform.bridge
 */
class LoginHandler extends Handler {
   final PopupWindowManager manager;

    LoginHandler(PopupWindowManager manager) {
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // isinterruptAutoLogin cancels exactly one message. It is reset here, so the next message
        // is handled normally.
        if (manager.isinterruptAutoLogin) {
            manager.isinterruptAutoLogin = false;
            return;
        }
        switch (msg.what) {
            case 1:
                AccountBean ab = msg.obj != null ? (AccountBean) msg.obj : null;
                manager.mCallback.doRelogin(ab);
                break;
            case 2:
                ThirdLoginInfo info = msg.obj != null ? (ThirdLoginInfo) msg.obj : null;
                manager. mCallback.login_third2Service(info);
                break;
            case 3://快速登录
                manager. mCallback.quickLogin();
                break;
        }

    }
}
