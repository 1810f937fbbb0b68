/*
 * Records one recharge entry as seven String fields with plain accessors, plus a toString for
 * readable output.
 */
package com.velvevo.gameplatform.statistic.bean;

public class RechargeHistory {
	private String amount;
	private String channelid;
	private String gameName;
	private String orderid;
	private String payid;
	private String state;
	private String time;
	public String getAmount() {
		return amount;
	}
	public String getChannelid() {
		return channelid;
	}
	public String getGameName() {
		return gameName;
	}
	public String getOrderid() {
		return orderid;
	}
	public String getPayid() {
		return payid;
	}
	public String getState() {
		return state;
	}
	public String getTime() {
		return time;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public void setChannelid(String channelid) {
		this.channelid = channelid;
	}
	public void setGameName(String gameName) {
		this.gameName = gameName;
	}
	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}
	public void setPayid(String payid) {
		this.payid = payid;
	}
	public void setState(String state) {
		this.state = state;
	}
	public void setTime(String time) {
		this.time = time;
	}
	@Override
	public String toString() {
		// Prints orderid first, then amount, time, state, gameName, payid and channelid, which is
		// not declaration order, and null fields appear as "null". The separators differ near the
		// end, as in "gameName=g,payid=p,channelid= c]".
		return "RechargeHistory [orderid=" + orderid + ", amount=" + amount
				+ ", time=" + time + ", state=" + state + ", gameName="
				+ gameName + "," + "payid=" + payid + ",channelid= "
				+ channelid + "]";
	}
}
