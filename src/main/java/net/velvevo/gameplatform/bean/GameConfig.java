/*
 * Holds the order form data for the chosen payment channel: game and account details, payment ids,
 * status, a captcha address, and lists of servers, amounts and countries. Only game id, status,
 * captcha, pay id, channel id and the amount list are read back here.
 */
package net.velvevo.gameplatform.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 所选渠道的下单信息(/order/add/)。
 */
public class GameConfig {

	private String logoPic;
	private String gameId;
	private String gameName;
	private String account;
	private String email;
	private String unit;
	private String status;
	private String captchaUrl;
	private String payId;
	private String payName;
	private String channelId;
	private String mold;
	/**
	 * The lists are raw types and start empty, so getAmountItems returns an empty list, not null,
	 * until setAmounts replaces it.
	 */
	private List servers = new ArrayList();
	private List amounts = new ArrayList();
	private List countries = new ArrayList();

	public void setLogoPic(String logoPic) {
		this.logoPic = logoPic;
	}

	public String getGameId() {
		return gameId;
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

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCaptcha() {
		return captchaUrl;
	}

	public void setCaptchaUrl(String captchaUrl) {
		this.captchaUrl = captchaUrl;
	}

	public String getPayId() {
		return payId;
	}

	public void setPayId(String payId) {
		this.payId = payId;
	}

	public void setPayName(String payName) {
		this.payName = payName;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public void setMold(String mold) {
		this.mold = mold;
	}

	public void setServers(List servers) {
		this.servers = servers;
	}

	/** AmountItem列表 */
	public List getAmountItems() {
		return amounts;
	}

	public void setAmounts(List amounts) {
		// Stores the caller's list itself, not a copy, so later changes to that list show through
		// getAmountItems.
		this.amounts = amounts;
	}

	public void setCountries(List countries) {
		this.countries = countries;
	}
}
