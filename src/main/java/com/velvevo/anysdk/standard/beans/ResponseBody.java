/*
 * Holds the values a login or payment response carries; server id, name and URL can be set but
 * have no getter here, while session, user id, auth token and order id can be read back.
 */
package com.velvevo.anysdk.standard.beans;

public class ResponseBody {
	/**
	 * Each field is null until its setter runs, and nothing here checks that a field fits the
	 * request type.
	 */
	private String loginServerId;
	private String loginServerName;
	private String loginUserSession;
	private String loginUserId;
	private String loginServerUrl;
	private String loginAuthToken;
	private String payAnySdkOrderId;

	public void setLoginServerId(String loginServerId) {
		this.loginServerId = loginServerId;
	}

	public void setLoginServerName(String loginServerName) {
		this.loginServerName = loginServerName;
	}

	public String getLoginUserSession() {
		return loginUserSession;
	}

	public void setLoginUserSession(String loginUserSession) {
		this.loginUserSession = loginUserSession;
	}

	public String getLoginUserId() {
		return loginUserId;
	}

	public void setLoginUserId(String loginUserId) {
		this.loginUserId = loginUserId;
	}

	public void setLoginServerUrl(String loginServerUrl) {
		this.loginServerUrl = loginServerUrl;
	}

	public String getLoginAuthToken() {
		return loginAuthToken;
	}

	public void setLoginAuthToken(String loginAuthToken) {
		this.loginAuthToken = loginAuthToken;
	}

	public String getPayAnySdkOrderId() {
		return payAnySdkOrderId;
	}

	public void setPayAnySdkOrderId(String payAnySdkOrderId) {
		this.payAnySdkOrderId = payAnySdkOrderId;
	}
}
