/*
 * Starts registration only when the account input has a recognised format; a -1 from
 * InputValidator.getAccountType just shows a toast. Otherwise executeGameExit runs first if
 * isUserCenter2AccountList is set, and then the callback's regist(2) is called.
 */
package net.velvevo.gameplatform.bridge;

import android.view.View;
import android.widget.Toast;

import net.velvevo.gameplatform.entry.view.CustomerToast;
import net.velvevo.gameplatform.util.InputValidator;

/**
 * 包名 ：net.velvevo.gameplatform.bridge
 */
class RegisterButtonClickListener implements View.OnClickListener{
    private final PopupWindowManager manager;

    RegisterButtonClickListener(PopupWindowManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
        String account = manager.gw_self_et_account_regist.getInput().getText().toString();
        int type = InputValidator.getAccountType(PopupWindowManager.activity, account);
        if (type != -1) {
            if (manager.isUserCenter2AccountList) {
                manager.executeGameExit();
            }
            // The account text is not passed along; regist receives only the constant 2.
            manager.mCallback.regist(2);
        } else {
            CustomerToast.showToast(PopupWindowManager.activity, "请输入正确的用户名或格式", Toast.LENGTH_SHORT);
        }
    }
}
