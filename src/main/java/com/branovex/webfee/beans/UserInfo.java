/*
 * Holds one user's id, account, nickname, IMSI and phone number. The constructor sets them once
 * and getters read them. ApiRequests uses the id and the phone number to build login parameters.
 */
package com.branovex.webfee.beans;

public class UserInfo {

	private int mUserId;
	private String mAccount;
	private String mNickname;
	private String mImsi;
	private String mPhoneNumber;
	
	public UserInfo(int userId, String account, String nickname, String imsi, String phoneNumber) {
		this.mUserId = userId;
		this.mAccount = account;
		this.mNickname = nickname;
		this.mImsi = imsi;
		this.mPhoneNumber = phoneNumber;
	}
	
	public String getAccount() {
		return mAccount;
	}
	
	public String getImsi() {
		return mImsi;
	}
	
	public String getNickname() {
		return mNickname;
	}
	
	public String getPhoneNumber() {
		return mPhoneNumber;
	}
	
	public int getUserID() {
		return mUserId;
	}
}
