/*
 * Click listener that calls quickLogin directly, with none of the double-click or click-state
 * gating used by most other listeners here.
 */
package net.velvevo.gameplatform.bridge;

import android.view.View;

class PopupWindowManager$16 implements View.OnClickListener {
	final PopupWindowManager manager; 
	PopupWindowManager$16(PopupWindowManager pw) { manager=pw; }
	@Override
	public void onClick(View v) {
		manager.mCallback.quickLogin();
	}
}
