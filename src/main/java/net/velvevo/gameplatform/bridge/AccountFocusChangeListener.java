/*
 * Checks the registration account field when it loses focus. InputValidator.getAccountType
 * classifies the text. A recognised type starts an account-existence check through the manager's
 * callback, and -1 shows a format-error toast instead.
 */
package net.velvevo.gameplatform.bridge;

import android.view.View;
import android.widget.Toast;

import net.velvevo.gameplatform.entry.view.CustomerToast;
import net.velvevo.gameplatform.util.InputValidator;
import net.velvevo.gameplatform.util.Logger2;

/**
 * 包名 ：net.velvevo.gameplatform.bridge
 */
class AccountFocusChangeListener implements View.OnFocusChangeListener{
    /**
     * Shared manager that owns the input views and the callback.
     */
    private final PopupWindowManager manager;

    AccountFocusChangeListener(PopupWindowManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        Logger2.log(3, "gw_self_et_account_regist onFocusChange");
        // Gaining focus does nothing; only leaving the field starts the check.
        if (!hasFocus) {
            String account =manager. gw_self_et_account_regist.getInput().getText().toString();
            int type = InputValidator.getAccountType(PopupWindowManager.activity, account);
            if (type != -1) {
                manager.mCallback.docheckAccount(account, type);
            } else {
                CustomerToast.showToast(PopupWindowManager.activity, "请输入正确的用户名格式", Toast.LENGTH_SHORT);
            }
        }
    }
}
