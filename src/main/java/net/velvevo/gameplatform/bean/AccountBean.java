/*
 * Holds one remembered account; several getter and setter names are aliases over the same five
 * fields, so callers using either name see the same value.
 */
package net.velvevo.gameplatform.bean;

/**
 * 登录过的账号。type即account_mark:0游客,1邮箱,2手机,3/4第三方,5用户名,-1占位。
 */
public class AccountBean {

	private String accountName;
	private String nickName;
	private String type;
	private String uid;
	private String password;

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	/** 显示和登录用的账号名 */
	public String getName() {
		return accountName;
	}

	/**
	 * getName, getUserName and getAccountName all return accountName.
	 */
	public String getUserName() {
		return accountName;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	/**
	 * Spelling alias of setNickName.
	 */
	public void setNickname(String nickName) {
		setNickName(nickName);
	}

	public String getType() {
		return type;
	}

	public String getLoginType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Writes type, which getType and getLoginType both return.
	 */
	public void setAccountMark(String type) {
		setType(type);
	}

	public String getUid() {
		return uid;
	}

	/**
	 * Same value as getUid.
	 */
	public String getAccountId() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
