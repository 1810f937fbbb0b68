/*
 * Holds one order record as thirteen String fields, each with a getter and a setter. Nothing is
 * converted, checked or defaulted, so each value comes back exactly as it was set.
 */
package com.velvevo.gameplatform.statistic.bean;

public class OrderBean {
	private String account;

	/**
	 * The accessors keep the underscore name as well: getOrder_number and setOrder_number.
	 */
	private String order_number;
	private String gamename;
	private String payname;
	/**
	 * amount is text rather than a number, and unit is a separate field, so any arithmetic must
	 * parse the amount outside this class.
	 */
	private String amount;
	private String unit;
	private String state;
	/**
	 * create_time and state are likewise plain text, with no parsing and no enforced format.
	 */
	private String create_time;
	private String logopic;
	/**
	 * email and mail are two independent fields with their own accessors, and setting one leaves
	 * the other unchanged.
	 */
	private String email;
	private String mail;
	private String gameid;
	private String servername;
	public String getAccount() {
		return account;
	}
	public String getAmount() {
		return amount;
	}
	public String getCreate_time() {
		return create_time;
	}
	public String getEmail() {
		return email;
	}
	public String getGameid() {
		return gameid;
	}
	public String getGamename() {
		return gamename;
	}
	public String getLogopic() {
		return logopic;
	}
	public String getMail() {
		return mail;
	}
	public String getOrder_number() {
		return order_number;
	}
	public String getPayname() {
		return payname;
	}
	public String getServername() {
		return servername;
	}
	public String getState() {
		return state;
	}
	public String getUnit() {
		return unit;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setGameid(String gameid) {
		this.gameid = gameid;
	}
	public void setGamename(String gamename) {
		this.gamename = gamename;
	}
	public void setLogopic(String logopic) {
		this.logopic = logopic;
	}
	public void setMail(String mail) {
		this.mail = mail;
	}
	public void setOrder_number(String order_number) {
		this.order_number = order_number;
	}
	public void setPayname(String payname) {
		this.payname = payname;
	}
	public void setServername(String servername) {
		this.servername = servername;
	}
	public void setState(String state) {
		this.state = state;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
}
