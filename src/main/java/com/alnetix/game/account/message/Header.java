/*
 * Holds the request header values cmd, cpId and productId; Gson writes it inside Request under
 * these field names.
 */
package com.alnetix.game.account.message;

public class Header {

	private String cmd;
	private String cpId;
	private String productId;

	public String getCmd() {
		return cmd;
	}

	public void setCmd(String cmd) {
		this.cmd = cmd;
	}

	public String getCpId() {
		return cpId;
	}

	public void setCpId(String cpId) {
		this.cpId = cpId;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}
}
