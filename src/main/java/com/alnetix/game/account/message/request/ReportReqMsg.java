package com.alnetix.game.account.message.request;

import com.alnetix.game.account.message.Message;

/**
 * A write-only status report body: a serverId and four int counters, online, memory, cpu and
 * hardisk; Message.toJson sends each counter, as 0 when unset.
 */
public class ReportReqMsg extends Message {

	private String serverId;
	private int online;
	private int memory;
	private int cpu;
	private int hardisk;

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public void setOnline(int online) {
		this.online = online;
	}

	public void setMemory(int memory) {
		this.memory = memory;
	}

	public void setCpu(int cpu) {
		this.cpu = cpu;
	}

	public void setHardisk(int hardisk) {
		this.hardisk = hardisk;
	}
}
