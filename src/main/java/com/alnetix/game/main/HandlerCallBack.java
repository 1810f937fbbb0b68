/*
 * Callback run for a handler message; the Message overload passes the message's what code on to
 * callBack(int).
 */
package com.alnetix.game.main;

import android.os.Message;

public abstract class HandlerCallBack {
	abstract public void callBack(final int event);
	
	public void callBack(Message msg){
		int event = msg.what;
		callBack(event);
	}
}
