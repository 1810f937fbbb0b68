/*
 * A write-only guest request body made of device and build details: channelId, batchId, version,
 * model and phone. Gson's default settings leave any field still null out of the JSON.
 */
package com.alnetix.game.account.message.request;

import com.alnetix.game.account.message.Message;

public class GuestReqMsg extends Message {

	private String channelId;
	private String batchId;
	private String version;
	private String model;
	private String phone;

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public void setBatchId(String batchId) {
		this.batchId = batchId;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
