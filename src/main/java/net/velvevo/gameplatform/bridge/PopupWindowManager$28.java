/*
 * Key listener that sends the back key to the callback with an indicator fixed when the listener
 * is built.
 */
package net.velvevo.gameplatform.bridge;

import android.view.KeyEvent;
import android.view.View;

class PopupWindowManager$28 implements View.OnKeyListener {
	final PopupWindowManager manager;
	/**
	 * Copied at construction, so later changes to the manager's indicator do not affect this
	 * listener.
	 */
	private final int indicator;
	PopupWindowManager$28(PopupWindowManager pw, int indicator) { 
		manager=pw;
		this.indicator = indicator;
	}
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if(event.getAction()==KeyEvent.ACTION_DOWN && keyCode==KeyEvent.KEYCODE_BACK) {
			manager.mCallback.back(indicator);
		}
		// The event is not consumed, so default back handling still runs.
		return false;
	}
}
