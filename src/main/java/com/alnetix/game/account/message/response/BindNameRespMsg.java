/*
 * A read-only reply body with getters for userId, userName and passWord; it has no setters, so its
 * values come only from deserialization.
 */
package com.alnetix.game.account.message.response;

import com.alnetix.game.account.message.Message;

public class BindNameRespMsg extends Message {

	private int userId;
	private String userName;
	private String passWord;

	public int getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getPassWord() {
		return passWord;
	}
}
