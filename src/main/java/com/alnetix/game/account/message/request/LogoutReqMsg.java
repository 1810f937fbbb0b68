/*
 * A write-only logout request body with channel, batch, userId and sessionId; userId is a
 * primitive int, so an unset id is sent as 0 rather than left out.
 */
package com.alnetix.game.account.message.request;

import com.alnetix.game.account.message.Message;

public class LogoutReqMsg extends Message {

	private String channelId;
	private String batchId;
	private int userId;
	private String sessionId;

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public void setBatchId(String batchId) {
		this.batchId = batchId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
}
