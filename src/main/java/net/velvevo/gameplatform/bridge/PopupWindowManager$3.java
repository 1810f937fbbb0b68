/*
 * Gated click listener that logs in with the first saved account shown in tv_account_text. After
 * the network check and the format check it may run the game-exit step. It then branches on the
 * first list entry's loginType: types 1, 2 and 5 log in directly by account, and any other type
 * goes through multLogin. Failures show a toast and reset mClickedViews to NONE.
 */
package net.velvevo.gameplatform.bridge;

import android.view.View;
import android.widget.Toast;

import net.velvevo.gameplatform.entry.view.CustomerToast;
import net.velvevo.gameplatform.util.ClickState;
import net.velvevo.gameplatform.util.InputValidator;
import net.velvevo.gameplatform.util.NetworkUtil;
import net.velvevo.gameplatform.util.ResourceUtil;
import net.velvevo.gameplatform.util.ScreenUtil;

class PopupWindowManager$3 implements View.OnClickListener {
	final PopupWindowManager manager; 
	PopupWindowManager$3(PopupWindowManager pw) { manager=pw; }
	/**
	 * 用TextView的方式显示账号列表第一行账号，点击登录；
	 * loginType 为 1、2、5 时直接按账号登录，否则走多方式登录；
	 */
	@Override
	public void onClick(View v) {
		// A too-fast repeat only resets the gate; it does not start a login.
		if (ScreenUtil.isFastDoubleClick()) {
			manager.mClickedViews = ClickState.NONE;
		} else if (manager.mClickedViews == ClickState.NONE) {
			manager.mClickedViews = ClickState.LOGIN;
			if (NetworkUtil.isConnected(PopupWindowManager.activity)) {
				// 通过匹配来判断登录帐号是否正确
				String input = manager.tv_account_text.getText().toString();
				if(InputValidator.isValidAccount(input)) {
					// “选择帐号” 到 “已有帐号列表” 选择帐号登录，需要执行退出接口
					if (manager.isUserCenter2AccountList) {
						manager.executeGameExit();
					}
					// Uses the first list entry, not the entry matching the typed text, so
					// curAccountList must be non-empty here.
					String loginType = manager.curAccountList.get(0).getLoginType();
					if(loginType.equals("1") || loginType.equals("2") || loginType.equals("5")) {
						// Only this direct-login path records curAccountBean.
						manager.curAccountBean = manager.curAccountList.get(0);
						manager.mCallback.accountLogin(manager.tv_account_text.getText().toString());
					} else {
						// For example, loginType "0", "3" or "4", or any unknown value, goes to
						// multLogin with 0.
						manager.multLogin(0);
					}
				} else {//账号输入格式非法
					CustomerToast.showToast(PopupWindowManager.activity, PopupWindowManager.activity.getText(
							ResourceUtil.getStringId(PopupWindowManager.activity, "choose_account_login")), 
							Toast.LENGTH_SHORT);
					// Reset so the user can correct the account and tap again.
					manager.mClickedViews = ClickState.NONE;
				}
			} else {// 网络故障
				CustomerToast.showToast(PopupWindowManager.activity, PopupWindowManager.activity.getText(
						ResourceUtil.getStringId(PopupWindowManager.activity, "network_error")), Toast.LENGTH_LONG);
				// Reset here too, so a retry after reconnecting is accepted.
				manager.mClickedViews = ClickState.NONE;
			}
		}
	}
}
