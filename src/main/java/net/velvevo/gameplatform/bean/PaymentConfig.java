/*
 * Payment settings holding a list of PayGroup entries. getRates and getMinMoney return the raw
 * rate and allow strings without parsing them, and getGroups and getPaymentModes return the same
 * stored list.
 */
package net.velvevo.gameplatform.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付配置(/order/payment/)。rate形如"1,元,10,元宝";allow为最低充值金额。
 */
public class PaymentConfig {

	private String rate;
	private String allow;
	private String gameId;
	private String gameName;
	private String logoPic;
	private String account;
	private String email;
	private List groups = new ArrayList();

	public String getRates() {
		return rate;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	public String getMinMoney() {
		return allow;
	}

	public void setAllow(String allow) {
		this.allow = allow;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public void setLogoPic(String logoPic) {
		this.logoPic = logoPic;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	/** PayGroup列表 */
	public List getGroups() {
		return groups;
	}

	public List getPaymentModes() {
		return groups;
	}

	public void setGroups(List groups) {
		this.groups = groups;
	}

	/** 各组的PayChannel */
	public List getChannels() {
		// Builds a fresh flat list on each call: the channels of every group, in group order and
		// then channel order. Example: groups with 2 and 3 channels give 5 entries; no groups give
		// an empty list.
		List channels = new ArrayList();
		for (Object group : groups) {
			// Each element of groups must be a PayGroup, or this throws ClassCastException.
			channels.addAll(((PayGroup) group).getChannels());
		}
		return channels;
	}
}
