package com.alnetix.game.account.sdk.service;

import com.alnetix.game.account.message.Message;
import com.alnetix.game.account.message.State;

/**
 * What a Service call returns: the reply state and the typed reply body.
 */
public class Result {

	private State state;
	private Message message;

	public State getState() {
		return state;
	}

	public void setState(State state) {
		this.state = state;
	}

	public Message getMessage() {
		return message;
	}

	public void setMessage(Message message) {
		this.message = message;
	}
}
