/*
 * Sets EgameFee.SEND_SMS to true for message code 100 and to false for 101, and ignores every
 * other code.
 */
package com.branovex.webfee;

import android.os.Handler;
import android.os.Message;

final class SmsSendHandler extends Handler {

    @Override
	public final void handleMessage(Message msg) {
    	super.handleMessage(msg);
    	switch (msg.what) {
        	case 100:
        		EgameFee.SEND_SMS = true;
        		break;
        	case 101:
        		EgameFee.SEND_SMS = false;
        		break;
        }
	}
}
