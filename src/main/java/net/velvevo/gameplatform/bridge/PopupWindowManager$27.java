/*
 * Key listener that sends the back key to the callback with the manager's current indicator.
 */
package net.velvevo.gameplatform.bridge;

import android.view.KeyEvent;
import android.view.View;

class PopupWindowManager$27 implements View.OnKeyListener {
	final PopupWindowManager manager;
	PopupWindowManager$27(PopupWindowManager pw) { manager=pw; }
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only ACTION_DOWN counts, so one key press calls back once rather than on both down and
		// up.
		if(event.getAction()==KeyEvent.ACTION_DOWN && keyCode==KeyEvent.KEYCODE_BACK) {
			// Reads indicator at key time, so it follows whatever value the manager holds then.
			manager.mCallback.back(manager.indicator);
		}
		// Returning false leaves the event unconsumed, so other handlers still receive it.
		return false;
	}
}
