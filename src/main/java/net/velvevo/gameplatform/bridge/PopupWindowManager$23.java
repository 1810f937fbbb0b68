/*
 * Back listener for the login form: it empties the account and password fields that exist, then
 * calls back with 4.
 */
package net.velvevo.gameplatform.bridge;

import android.view.View;

class PopupWindowManager$23 implements View.OnClickListener {
	final PopupWindowManager manager; 
	PopupWindowManager$23(PopupWindowManager pw) { manager=pw; }
	@Override
	public void onClick(View v) {
		// 重置账号密码输入框内容
		if(manager.gw_self_et_account_login != null) manager.gw_self_et_account_login.setText("");
		// Each field is null-checked on its own, so a form with only one of them still clears.
		if(manager.gw_self_et_password_login != null) manager.gw_self_et_password_login.setText("");
		// Runs after clearing, so the fields are already empty when the form is shown again.
		manager.mCallback.back(4);
	}
}
