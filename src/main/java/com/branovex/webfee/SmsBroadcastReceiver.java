/*
 * Turns the send-result broadcast into a single message on a shared handler.
 */
package com.branovex.webfee;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 短信发送结果（com.branovex.webfee.sent），交给SmsSendHandler
 */
public class SmsBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// RESULT_OK becomes what 100; any other result code becomes 101.
		EgameFee.mHandler.sendEmptyMessage(getResultCode() == Activity.RESULT_OK ? 100 : 101);
	}
}
