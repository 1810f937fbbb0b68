package com.alnetix.game.account.message.response.loop;

/**
 * One game server of the SERVER reply; url is "host:port".
 */
public class ServerRespLoop {

	private String id;
	private String name;
	private String url;
	private int sort;
	private int roleCount;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}

	public int getSort() {
		return sort;
	}

	public int getRoleCount() {
		return roleCount;
	}
}
