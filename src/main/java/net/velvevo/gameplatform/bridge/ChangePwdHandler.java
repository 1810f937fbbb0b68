/*
 * Handles the result of a change-password request on the handler's thread. A what of 0 is success,
 * and any other what carries a reason string in obj that is shown as is.
 */
package net.velvevo.gameplatform.bridge;

import android.os.Handler;
import android.os.Message;

import net.velvevo.gameplatform.util.PreferenceUtil;

/**
 * 包名 ：net.velvevo.gameplatform.bridge
 */
class ChangePwdHandler  extends Handler{
    private final PopupWindowManager manager;

    ChangePwdHandler(PopupWindowManager manager) {
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0://更改密码成功
                // On success the new password is read back from the input field and stored in
                // preferences under "password", and the indicator is then cleared.
                String newPassword = manager.gw_et_pwd_new.getText().toString();
                PreferenceUtil.putString(PopupWindowManager.activity, "password", newPassword);
                manager.showMsg(manager.getText("gw_change_pwd_success"));
                manager.indicator = null;


                // A non-empty password goes through updatePassword and an empty one through
                // savePassword, both keyed by change_psd_win_uid.
                if (newPassword != null && !"".equals(newPassword)) {//新密码非空时保存账号和密码
                    manager.change_psd_win_as.updatePassword(manager.change_psd_win_uid, manager.gw_et_pwd_new.getText()
                            .toString());
                } else {
                    //新密码为空时只保存账号
                    manager.change_psd_win_as.savePassword(manager.change_psd_win_uid, manager.gw_et_pwd_new.getText()
                            .toString());
                }
                // Both password fields are cleared before popup 14 is closed.
                manager.gw_et_pwd_new.setText("");
                manager.gw_et_pwd_current.setText("");
                manager. closePopupWindow(14);
                break;

            default:
                String reason1 = (String) msg.obj;
                manager.showMsg(reason1);
                break;
        }
    }
}
