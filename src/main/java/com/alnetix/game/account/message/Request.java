/*
 * Wraps an account service request as header, data and sign; Message.toJson writes all three,
 * although sign has only a setter.
 */
package com.alnetix.game.account.message;

public class Request extends Message {

	private Header header;
	private String data;
	private String sign;

	public Header getHeader() {
		return header;
	}

	public void setHeader(Header header) {
		this.header = header;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}
}
