/*
 * Click listener for the register button. It rejects user names that contain Chinese characters
 * with a toast; otherwise it calls regist with 1.
 */
package net.velvevo.gameplatform.bridge;

import android.view.View;

import net.velvevo.gameplatform.entry.view.CustomerToast;
import net.velvevo.gameplatform.util.InputValidator;

class PopupWindowManager$17 implements View.OnClickListener {
	final PopupWindowManager manager; 
	PopupWindowManager$17(PopupWindowManager pw) { manager=pw; }
	@Override
	public void onClick(View v) {
		// 用户名包含汉字时不允许注册
		if(InputValidator.containsChinese(manager.gw_self_et_account_regist.getInput().getText().toString())) {
			// A duration of 0 equals Toast.LENGTH_SHORT; the early return keeps regist from
			// running.
			CustomerToast.showToast(PopupWindowManager.activity, "用户名不能包含汉字", 0);
			return;
		}
		manager.mCallback.regist(1);
	}
}
