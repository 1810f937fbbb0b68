/*
 * Gated click listener that claims the LOGIN state and opens popup 4 instead of logging in
 * directly.
 */
package net.velvevo.gameplatform.bridge;

import android.view.View;

import net.velvevo.gameplatform.util.ClickState;
import net.velvevo.gameplatform.util.ScreenUtil;

class PopupWindowManager$19 implements View.OnClickListener {
	final PopupWindowManager manager; 
	PopupWindowManager$19(PopupWindowManager pw) { manager=pw; }
	@Override
	public void onClick(View v) {
		if (ScreenUtil.isFastDoubleClick()) {
			manager.mClickedViews = ClickState.NONE;
		} else if (manager.mClickedViews == ClickState.NONE) {
			manager.mClickedViews = ClickState.LOGIN;
			// The state stays LOGIN after the popup opens; this listener does not reset it.
			manager.showPopupWindow(4);
		}
	}
}
