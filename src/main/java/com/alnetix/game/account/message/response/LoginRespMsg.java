/*
 * A read-only login reply body: userId, userName, sessionId, loginCode and a param string. Values
 * come only from deserialization, and a missing string reads as null.
 */
package com.alnetix.game.account.message.response;

import com.alnetix.game.account.message.Message;

public class LoginRespMsg extends Message {

	private int userId;
	private String userName;
	private String sessionId;
	private String loginCode;
	private String param;

	public int getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getSessionId() {
		return sessionId;
	}

	public String getLoginCode() {
		return loginCode;
	}

	public String getParam() {
		return param;
	}
}
