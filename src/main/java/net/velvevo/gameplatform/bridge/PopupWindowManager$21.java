/*
 * Gated click listener that claims REGIST and calls regist with 3. It does not close the account
 * dropdown first, unlike the listener that calls regist with 10.
 */
package net.velvevo.gameplatform.bridge;

import android.view.View;

import net.velvevo.gameplatform.util.ClickState;
import net.velvevo.gameplatform.util.ScreenUtil;

class PopupWindowManager$21 implements View.OnClickListener {
	final PopupWindowManager manager; 
	PopupWindowManager$21(PopupWindowManager pw) { manager=pw; }
	@Override
	public void onClick(View v) {
		if (ScreenUtil.isFastDoubleClick()) {
			manager.mClickedViews = ClickState.NONE;
		} else if (manager.mClickedViews == ClickState.NONE) {
			manager.mClickedViews = ClickState.REGIST;
			manager.mCallback.regist(3);
		}
	}
}
