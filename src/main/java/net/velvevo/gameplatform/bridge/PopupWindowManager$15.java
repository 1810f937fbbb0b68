/*
 * Handler that refreshes saved-account data by running the login check task in refresh-only mode.
 */
package net.velvevo.gameplatform.bridge;

import android.os.Handler;
import android.os.Message;

class PopupWindowManager$15 extends Handler {
	final PopupWindowManager manager; 
	PopupWindowManager$15(PopupWindowManager pw) { manager=pw; }
	/**
	 * 更新账号数据
	 */
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The flag must be set before doCheckLoginTask runs, or the task would run as a full login
		// check.
		GWPlatformSelf.getInstance().isOnlyRefreshAccountData = true;
		GWPlatformSelf.getInstance().doCheckLoginTask();
	}
}
