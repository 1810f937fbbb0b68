/*
 * A request body that holds only userId; an unset id is written as 0.
 */
package com.alnetix.game.account.message.request;

import com.alnetix.game.account.message.Message;

public class ServerReqMsg extends Message {

	private int userId;

	public void setUserId(int userId) {
		this.userId = userId;
	}
}
