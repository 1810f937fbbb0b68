/*
 * Gated click listener for registration: it claims REGIST, closes the account dropdown if it is
 * showing, then calls regist with 10.
 */
package net.velvevo.gameplatform.bridge;

import android.view.View;

import net.velvevo.gameplatform.util.ClickState;
import net.velvevo.gameplatform.util.ScreenUtil;

class PopupWindowManager$14 implements View.OnClickListener {
	final PopupWindowManager manager; 
	PopupWindowManager$14(PopupWindowManager pw) { manager=pw; }
	@Override
	public void onClick(View v) {
		if (ScreenUtil.isFastDoubleClick()) {
			manager.mClickedViews = ClickState.NONE;
		} else if (manager.mClickedViews == ClickState.NONE) {
			manager.mClickedViews = ClickState.REGIST;
			// Dismiss only when the window exists and is showing; a null window is skipped.
			if (manager.mSpinerPopWindow != null
					&& manager.mSpinerPopWindow.isShowing()) {
				manager.mSpinerPopWindow.dismiss();
			}
			manager.mCallback.regist(10);
		}
	}
}
