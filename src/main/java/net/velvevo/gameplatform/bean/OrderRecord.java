/*
 * Holds one row of recharge history; several getters use other names than their fields: getOrderNo
 * returns orderNumber, getTitle returns paymentName and getUrl returns icon.
 */
package net.velvevo.gameplatform.bean;

/**
 * 充值记录(/order/history/)。paymentname为Base64文本。
 */
public class OrderRecord {

	private String amount;
	private String orderNumber;
	private String createTime;
	private String status;
	/**
	 * gameName, payId and channelId can be set but have no getter here.
	 */
	private String gameName;
	private String payId;
	private String channelId;
	private String monthTotalAmount;
	private String paymentName;
	private String icon;

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getOrderNo() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public String getCreateTime() {
		return createTime;
	}

	/**
	 * Same value as getCreateTime.
	 */
	public String getTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * Status and amounts stay strings; nothing here parses them.
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public void setPayId(String payId) {
		this.payId = payId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getMonthTotalAmount() {
		return monthTotalAmount;
	}

	public void setMonthTotalAmount(String monthTotalAmount) {
		this.monthTotalAmount = monthTotalAmount;
	}

	public String getTitle() {
		// Returned as stored; nothing here decodes the Base64 text.
		return paymentName;
	}

	public void setPaymentName(String paymentName) {
		this.paymentName = paymentName;
	}

	public String getUrl() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}
}
