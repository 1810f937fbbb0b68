/*
 * Handles both buttons of the change-password form in a single listener, telling them apart by
 * view id. Back clears the two password fields, closes popup 14, clears the static change_pwd_tag
 * and nulls the manager's indicator. Submit sends the current and new passwords to
 * doChangePWDTask, but only after checkInfo approves them.
 */
package net.velvevo.gameplatform.bridge;

import android.view.View;
import android.widget.Button;

import net.velvevo.gameplatform.entry.UserCenterActivity;

class PopupWindowManager$26 implements
		android.view.View.OnClickListener {
	/**
	 * Held only to read its id when a click comes in.
	 */
	private final Button backButton;
	private final Button submitButton;

	PopupWindowManager$26(PopupWindowManager pw, Button backButton,
			Button submitButton) {
		this.manager = pw;
		this.backButton = backButton;
		this.submitButton = submitButton;
	}
	final PopupWindowManager manager; 
	@Override
	public void onClick(View btn) {
		// If both buttons shared one id, every click would take this back branch.
		if (btn.getId() == this.backButton.getId()) {
			// 重置账号密码输入框内容
			if(manager.gw_et_pwd_current != null) manager.gw_et_pwd_current.setText("");
			if(manager.gw_et_pwd_new != null) manager.gw_et_pwd_new.setText("");
			manager.closePopupWindow(14);
			UserCenterActivity.change_pwd_tag = false;
			// Nulled on back, so back-key listeners that read indicator later get null.
			manager.indicator=null;
		} else if (btn.getId() == this.submitButton.getId()) {
			// The fields are read only after checkInfo passes; if it fails, nothing is sent.
			if (manager.checkInfo()) {
				manager.mCallback.doChangePWDTask(
						manager.gw_et_pwd_current.getText()
								.toString(),
						manager.gw_et_pwd_new.getText()
								.toString());
			}
		}
	}
}
