/*
 * Click listener that closes popup 10 and opens the user centre through the PlatformRouter
 * singleton, passing that router's exitListener, then calls closePopupWindow with -1. It has no
 * double-click or state gate.
 */
package net.velvevo.gameplatform.bridge;

import android.view.View;

import net.velvevo.gameplatform.bridge.impl.PlatformRouter;

class PopupWindowManager$13 implements View.OnClickListener {
	final PopupWindowManager manager; 
	PopupWindowManager$13(PopupWindowManager pw) { manager=pw; }
	@Override
	public void onClick(View v) {
		manager.closePopupWindow(10);
		PlatformRouter.getInstance().openUserCenter(PopupWindowManager.activity, PlatformRouter.getInstance().exitListener);
		manager.closePopupWindow(-1);
	}
}
