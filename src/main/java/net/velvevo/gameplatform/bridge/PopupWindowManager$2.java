/*
 * Handler that runs after the account list changes. It prints each account name and marks the
 * static hasAccountDeleted flag. When more than one account remains, it shows the first entry's
 * name and sets the password field's visibility from that entry's login type.
 */
package net.velvevo.gameplatform.bridge;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import net.velvevo.gameplatform.bean.AccountBean;

class PopupWindowManager$2 extends Handler {
	final PopupWindowManager manager; 
	PopupWindowManager$2(PopupWindowManager pw) { manager=pw; }
	/**
	 * 账号列表更新后，设置登录账号为账号列表第一行账号，并按其登录方式显示或隐藏密码框；
	 */
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		for(AccountBean ab : manager.curAccountList) {
			System.out.println("更新后的用户列表： "+ab.getAccountName());
		}
		// Set on every message, even when the list has one account or none.
		PopupWindowManager.hasAccountDeleted = true;
		// 账号列表已更新，不只剩一个账号
		if(manager.curAccountList != null && manager.curAccountList.size() > 1) {
			manager.tv_account_text.setText(manager.curAccountList.get(0).getAccountName());
			String loginType = manager.curAccountList.get(0).getLoginType();
			// 按第一个账号的loginType切换登录方式
			if(loginType.equals("0") || loginType.equals("3") || loginType.equals("4")) {
				manager.gw_self_et_password_account.setVisibility(View.GONE);
			} else 	if(loginType.equals("1") || loginType.equals("2") || loginType.equals("5")) {
				manager.gw_self_et_password_account.setVisibility(View.VISIBLE);
			}
		}
	}
}
