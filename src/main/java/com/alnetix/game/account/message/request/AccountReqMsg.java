/*
 * A request body of userName, passWord and destUserName; it has setters only, so its values are
 * read out only through Message.toJson.
 */
package com.alnetix.game.account.message.request;

import com.alnetix.game.account.message.Message;

public class AccountReqMsg extends Message {

	private String userName;
	private String passWord;
	private String destUserName;

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}

	public void setDestUserName(String destUserName) {
		this.destUserName = destUserName;
	}
}
