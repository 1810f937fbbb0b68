/*
 * Click listener that stops automatic login and swaps popup 11 for popup 10.
 */
package net.velvevo.gameplatform.bridge;

import android.view.View;

class PopupWindowManager$25 implements android.view.View.OnClickListener {
	final PopupWindowManager manager;
	PopupWindowManager$25(PopupWindowManager pw) { manager=pw; }
	@Override
	public void onClick(View v) {
		// Set before the windows change, so the flag is already set when popup 11 closes.
		manager.isinterruptAutoLogin=true;
		manager.closePopupWindow(11);
		manager.showPopupWindow(10);
	}	
}
