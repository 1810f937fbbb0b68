/*
 * A write-only request body for rebinding an account: the current userId, userName and passWord
 * plus newName and newPass. Message.toJson sends userId even when unset, as 0.
 */
package com.alnetix.game.account.message.request;

import com.alnetix.game.account.message.Message;

public class BindNameReqMsg extends Message {

	private int userId;
	private String userName;
	private String passWord;
	private String newName;
	private String newPass;

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}

	public void setNewName(String newName) {
		this.newName = newName;
	}

	public void setNewPass(String newPass) {
		this.newPass = newPass;
	}
}
