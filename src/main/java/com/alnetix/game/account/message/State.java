package com.alnetix.game.account.message;

/**
 * Reply state; code 100 is success, otherwise msg is shown to the user.
 */
public class State {

	private int code;
	private String msg;

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}
}
