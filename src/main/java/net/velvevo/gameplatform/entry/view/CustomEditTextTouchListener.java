/*
 * Touch listener that calls the owner's clickEdittext callback, when one is set, on each touch
 * event; returning false leaves the touch unconsumed, so the field still handles it normally.
 */
package net.velvevo.gameplatform.entry.view;

import android.view.MotionEvent;
import android.view.View;

final class CustomEditTextTouchListener implements View.OnTouchListener {

	final CustomEditText editText;

	CustomEditTextTouchListener(CustomEditText editText) {
		this.editText = editText;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		/** 支持点击EditText的响应事件. **/
		if(editText.clickEdittext != null){
			editText.clickEdittext.onClickForEdittext();
		}
		return false;
	}
}
