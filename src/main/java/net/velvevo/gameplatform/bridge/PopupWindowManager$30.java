/*
 * Back listener for the registration form: it clears the account and password fields that exist,
 * then calls back with 2.
 */
package net.velvevo.gameplatform.bridge;

import android.view.View;

class PopupWindowManager$30 implements View.OnClickListener {
	final PopupWindowManager manager; 
	PopupWindowManager$30(PopupWindowManager pw) { manager=pw; }
	@Override
	public void onClick(View v) {
		// 重置账号密码输入框内容
		if(manager.gw_self_et_account_regist != null) manager.gw_self_et_account_regist.setText("");
		// Null-checked on its own, so clearing still works if only one field was created.
		if(manager.gw_self_et_password_regist != null) manager.gw_self_et_password_regist.setText("");
		// Called after clearing, so a return to this form starts with empty fields.
		manager.mCallback.back(2);
	}
}
