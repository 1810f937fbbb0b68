/*
 * Only logs a warning when the logout broadcast arrives; it changes no state and calls no
 * callback.
 */
package com.velvevo.anysdk.standard.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * 
 * 说明: 注销当前activity的广播接收者
 * 
 */
public class LogoutReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.w("LogoutReceiver", "接收到了去注销当前activity的广播...");
	}

}
