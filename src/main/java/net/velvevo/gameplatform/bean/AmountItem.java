/*
 * Holds one selectable amount as text; id and order can be set but only amount is read back here.
 */
package net.velvevo.gameplatform.bean;

/**
 * 可选的充值金额。
 */
public class AmountItem {

	private String id;
	private String amount;
	private String order;

	public void setId(String id) {
		this.id = id;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setOrder(String order) {
		this.order = order;
	}
}
