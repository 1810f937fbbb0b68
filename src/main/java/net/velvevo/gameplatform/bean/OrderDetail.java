/*
 * Holds a submitted order's display data; it inherits the order number from OrderIdHolder, so
 * getOrderId works on it, and adds setter-only strings for game, account, payment name, server,
 * amount, unit, mail and creation time.
 */
package net.velvevo.gameplatform.bean;

/**
 * 提交后的订单(/order/submit),订单号由OrderIdHolder读取。
 */
public class OrderDetail extends OrderIdHolder {

	private String logoPic;
	private String gameId;
	private String gameName;
	private String account;
	/**
	 * email and mail are separate fields with separate setters; setting one leaves the other null.
	 */
	private String email;
	private String payName;
	private String serverName;
	private String amount;
	private String unit;
	private String mail;
	private String createTime;

	public void setLogoPic(String logoPic) {
		this.logoPic = logoPic;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setPayName(String payName) {
		this.payName = payName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
}
