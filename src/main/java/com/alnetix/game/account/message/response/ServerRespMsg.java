/*
 * Response body of a server-list call. Gson fills the list from the data JSON, and the list stays
 * null when that JSON has no servers member.
 */
package com.alnetix.game.account.message.response;

import com.alnetix.game.account.message.Message;
import com.alnetix.game.account.message.response.loop.ServerRespLoop;

import java.util.List;

public class ServerRespMsg extends Message {
	private List<ServerRespLoop> servers;

	public List<ServerRespLoop> getServers() {
		return servers;
	}

	public void setServers(List<ServerRespLoop> servers) {
		this.servers = servers;
	}
}
