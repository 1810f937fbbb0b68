/*
 * Gated click listener for quick login: it claims QUICK_LOGIN and calls the callback's quickLogin.
 */
package net.velvevo.gameplatform.bridge;

import android.view.View;

import net.velvevo.gameplatform.util.ClickState;
import net.velvevo.gameplatform.util.ScreenUtil;

class PopupWindowManager$20 implements View.OnClickListener {
	final PopupWindowManager manager; 
	PopupWindowManager$20(PopupWindowManager pw) { manager=pw; }
	@Override
	public void onClick(View v) {
		if (ScreenUtil.isFastDoubleClick()) {
			manager.mClickedViews = ClickState.NONE;
		} else if (manager.mClickedViews == ClickState.NONE) {
			// Unlike the ungated quick-login listener, repeated or overlapping taps are ignored
			// here until the state returns to NONE.
			manager.mClickedViews = ClickState.QUICK_LOGIN;
			manager.mCallback.quickLogin();
		}
	}
}
