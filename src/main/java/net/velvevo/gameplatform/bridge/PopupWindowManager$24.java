/*
 * Login button listener. When isUserCenter2AccountList is set, it runs the game-exit step and then
 * calls login with 4. It has no double-click gate.
 */
package net.velvevo.gameplatform.bridge;

import android.view.View;

import net.velvevo.gameplatform.util.Logger2;

class PopupWindowManager$24 implements View.OnClickListener {
	final PopupWindowManager manager; 
	PopupWindowManager$24(PopupWindowManager pw) { manager=pw; }
	@Override
	public void onClick(View v) {
		Logger2.log(3, "initLoginInput gw_bt_login onclick");
		// “选择帐号” 到 “已有帐号列表” 选择帐号登录，需要执行退出接口
		if (manager.isUserCenter2AccountList) {
			// Must run before login so that the exit step finishes before the new login starts.
			manager.executeGameExit();
		}
		manager.mCallback.login(4);
	}
}
