/*
 * Holds a chargeable item's name, description, price and consume code as strings, each filled by a
 * setter with no getter here.
 */
package net.velvevo.gameplatform.bean;

/**
 * 计费道具。
 */
public class ConsumeItem {

	private String name;
	private String desc;
	private String price;
	private String consumeCode;

	public void setName(String name) {
		this.name = name;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setConsumeCode(String consumeCode) {
		this.consumeCode = consumeCode;
	}
}
