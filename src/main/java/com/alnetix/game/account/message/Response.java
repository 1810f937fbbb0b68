package com.alnetix.game.account.message;

/**
 * Reply body of the account service: {"state":{"code":100,"msg":""},"data":"<json>"}.
 */
public class Response extends Message {

	private State state;
	private String data;

	public State getState() {
		return state;
	}

	public String getData() {
		return data;
	}
}
