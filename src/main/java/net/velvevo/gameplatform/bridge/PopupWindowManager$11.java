/*
 * Click listener that opens the saved-account dropdown. It uses the same double-click and
 * mClickedViews gate and claims the ACCOUNT_LIST state. It then hides the soft keyboard, if one is
 * active, before showing the spinner anchored to lv_account_list_rl.
 */
package net.velvevo.gameplatform.bridge;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import net.velvevo.gameplatform.util.ClickState;
import net.velvevo.gameplatform.util.ScreenUtil;

class PopupWindowManager$11 implements View.OnClickListener {
	final PopupWindowManager manager; 
	PopupWindowManager$11(PopupWindowManager pw) { manager=pw; }
	@Override
	public void onClick(final View v) {
		if (ScreenUtil.isFastDoubleClick()) {
			manager.mClickedViews = ClickState.NONE;
		} else if (manager.mClickedViews == ClickState.NONE) {
			// The state is not reset here, so other gated buttons stay blocked after the list
			// opens.
			manager.mClickedViews = ClickState.ACCOUNT_LIST;
			InputMethodManager imm = (InputMethodManager) PopupWindowManager.activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Uses the clicked view's window token, so it can only hide a keyboard attached to
			// that window.
			if (imm != null && imm.isActive()) { // 收起键盘
				imm.hideSoftInputFromWindow(v.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
			// 显示下拉账号列表
			manager.showSpinWindow(manager.lv_account_list_rl);
		}
	}
}
