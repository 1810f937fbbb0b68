/*
 * Gated click listener for password recovery that claims FIND_PASSWORD and calls findPassword. It
 * does not dismiss the account dropdown, unlike the other find-password listener.
 */
package net.velvevo.gameplatform.bridge;

import android.view.View;

import net.velvevo.gameplatform.util.ClickState;
import net.velvevo.gameplatform.util.ScreenUtil;

class PopupWindowManager$22 implements View.OnClickListener {
	final PopupWindowManager manager; 
	PopupWindowManager$22(PopupWindowManager pw) { manager=pw; }
	@Override
	public void onClick(View v) {
		if (ScreenUtil.isFastDoubleClick()) {
			manager.mClickedViews = ClickState.NONE;
		} else if (manager.mClickedViews == ClickState.NONE) {
			manager.mClickedViews = ClickState.FIND_PASSWORD;
			manager.mCallback.findPassword();
		}
	}
}
