/*
 * Click listener that logs in with the account shown in tv_account_text. Like the other listeners
 * in this package, it is gated by a fast-double-click check and the shared mClickedViews state,
 * and it acts only when that state is NONE. Before calling accountLogin it checks the network and
 * the account format. On either failure it shows a toast and resets the state so the user can tap
 * again.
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

class PopupWindowManager$10 implements View.OnClickListener {
	final PopupWindowManager manager; 
	PopupWindowManager$10(PopupWindowManager pw) { manager=pw; }
	/**
	 * 校验当前显示的账号，合法则直接按账号登录；
	 */
	@Override
	public void onClick(View v) {
		// A too-fast second tap does not act; it only reopens the gate to NONE, so the next normal
		// tap is accepted.
		if (ScreenUtil.isFastDoubleClick()) {
			manager.mClickedViews = ClickState.NONE;
		} else if (manager.mClickedViews == ClickState.NONE) {
			manager.mClickedViews = ClickState.LOGIN;

			if (NetworkUtil.isConnected(PopupWindowManager.activity)) {
				String accountIdOrPhone = manager.tv_account_text.getText().toString();
				// 通过匹配来判断登录帐号是否正确
				if(InputValidator.isValidAccount(accountIdOrPhone)) {
					// On success the state stays LOGIN, which blocks further taps until something
					// else sets it back to NONE.
					manager.mCallback.accountLogin(manager.tv_account_text.getText().toString());
				} else {//账号输入格式非法
					CustomerToast.showToast(PopupWindowManager.activity, PopupWindowManager.activity.getText(
							ResourceUtil.getStringId(PopupWindowManager.activity, "choose_account_login")),
							Toast.LENGTH_SHORT);
					manager.mClickedViews = ClickState.NONE;
				}
			} else {// 网络故障
				CustomerToast.showToast(PopupWindowManager.activity, PopupWindowManager.activity.getText(
						ResourceUtil.getStringId(PopupWindowManager.activity, "network_error")),
						Toast.LENGTH_LONG);
				manager.mClickedViews = ClickState.NONE;
			}
		}
	}
}
