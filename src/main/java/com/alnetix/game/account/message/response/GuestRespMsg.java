/*
 * A read-only guest reply body: the account created for the guest (userId, userName, passWord)
 * plus sessionId and loginCode. Its values come only from deserialization, and a missing userId
 * reads as 0.
 */
package com.alnetix.game.account.message.response;

import com.alnetix.game.account.message.Message;

public class GuestRespMsg extends Message {

	private int userId;
	private String userName;
	private String passWord;
	private String sessionId;
	private String loginCode;

	public int getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getPassWord() {
		return passWord;
	}

	public String getSessionId() {
		return sessionId;
	}

	public String getLoginCode() {
		return loginCode;
	}
}
