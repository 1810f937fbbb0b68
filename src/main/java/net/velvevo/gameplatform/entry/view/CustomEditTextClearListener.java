/*
 * Click listener that empties the text of the input field held by the given CustomEditText.
 */
package net.velvevo.gameplatform.entry.view;

import android.view.View;

/**
 * 清空输入框的点击监听.
 */
final class CustomEditTextClearListener implements View.OnClickListener {

	final CustomEditText editText;
	
	CustomEditTextClearListener(CustomEditText editText) {
		this.editText = editText; 
	}
	
	@Override
	public final void onClick(View v) {
		/** 清空EditText文本内容. **/  
		editText.input.setText("");
	}
}
