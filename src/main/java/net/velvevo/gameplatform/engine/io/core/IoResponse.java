/*
 * Holds the result of an IO request: the request it belongs to, a timeout that defaults to 10000,
 * and a message that builds up as setTimeoutWithMessage is called. finish is an empty hook that
 * subclasses can override.
 */
package net.velvevo.gameplatform.engine.io.core;

import net.velvevo.gameplatform.engine.io.IoRequest;

/**
 * 负责容纳IO引擎处理之后的各种返回值。
 */
public class IoResponse {
	
	private IoRequest context;
	
	private String message;
	
	/** 超时值。 */
	private int timeout = 10000;
	
	/**
	 * 设置超时值。
	 */
	public final void setTimeout(int param) {

		timeout = param;
	}

	
	/**
	 * 设置超时值，并追加信息。
	 */
	public final void setTimeoutWithMessage(int param, String msg) {

		timeout = param;
		// The first message is stored as given; each later one is appended, so "a" then "b" gives
		// "a; and, b".
		if (message == null) {
			message = msg;
		} else {
			message += "; and, " + msg;
		}
	}
	
	/**
	 * 设置对应的Context。
	 */
	public final void setContext(IoRequest request) {
		
		context = request;
	}
	
	/**
	 * 完成回调。
	 */
	public void finish() {}
	

	/**
	 * 获得对应的Context。
	 */
	public final IoRequest getContext() {

		return context;
	}

	/**
	 * 获得超时时间。
	 */
	public final int getTimeout() {
		
		return timeout;
	}

	/**
	 * 获得信息。
	 */
	public final String getMessage() {
		
		return message;
	}
	
}
