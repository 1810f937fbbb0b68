/*
 * Serializable carrier of a login outcome, filled through setters whose names often differ from
 * the fields they write: setCode and setStatus both set resultCode, setPrivacy and setServerNo
 * both set serverNo, setJifen and setServerUrl both set serverUrl, and setSession sets
 * userSession.
 */
package net.velvevo.gameplatform.bean;

import java.io.Serializable;

/**
 * 登录广播(extra "LoginResult")的内容。token、privacy、ming、jifen依次是进入的区服的
 * id、区号、名称、地址。
 */
public class LoginResult implements Serializable {

	/**
	 * Kept fixed so serialized forms stay compatible across compatible field changes; any new
	 * field must also be Serializable.
	 */
	private static final long serialVersionUID = 1L;

	private int resultCode;
	private String flag;
	/**
	 * serverNo and flag have no getter, so readers of this class can't see them.
	 */
	private String serverId;
	private String serverNo;
	private String serverName;
	private String serverUrl;
	private String userId;
	private String userSession;

	/** 0成功 */
	public int getResultCode() {
		return resultCode;
	}

	public void setCode(int code) {
		resultCode = code;
	}

	public void setStatus(int code) {
		resultCode = code;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getServerId() {
		return serverId;
	}

	public void setToken(String serverId) {
		this.serverId = serverId;
	}

	public void setPrivacy(String serverNo) {
		this.serverNo = serverNo;
	}

	public void setServerNo(String serverNo) {
		this.serverNo = serverNo;
	}

	public String getServerName() {
		return serverName;
	}

	public void setMing(String serverName) {
		this.serverName = serverName;
	}

	public String getServerUrl() {
		return serverUrl;
	}

	public void setJifen(String serverUrl) {
		this.serverUrl = serverUrl;
	}

	public void setServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserSession() {
		return userSession;
	}

	public void setSession(String userSession) {
		this.userSession = userSession;
	}
}
