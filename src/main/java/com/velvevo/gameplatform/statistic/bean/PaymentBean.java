/*
 * Holds an account, an email and four game-related String fields, plus a raw paymentModes list
 * whose element type nothing here fixes.
 */
package com.velvevo.gameplatform.statistic.bean;

import java.util.ArrayList;
import java.util.List;

public class PaymentBean {
	private String account;
	private String email;
	private String gameName;
	private String gameId;
	private String gameIcon;
	/**
	 * gameRate is text, so any rate arithmetic has to parse it elsewhere.
	 */
	private String gameRate;
	private List paymentModes;
	public String getAccount() {
		return account;
	}
	public String getEmail() {
		return email;
	}
	public String getGameIcon() {
		return gameIcon;
	}
	public String getGameId() {
		return gameId;
	}
	public String getGameName() {
		return gameName;
	}
	public String getGameRate() {
		return gameRate;
	}
	public List getPaymentModes() {
		if(paymentModes==null){
			// Creates and stores an empty list when the field is null, so this getter never
			// returns null, even after setPaymentModes(null). Callers that add items add them to
			// the stored list itself.
			paymentModes=new ArrayList<>();
		}
		return paymentModes;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setGameIcon(String gameIcon) {
		this.gameIcon = gameIcon;
	}
	public void setGameId(String gameId) {
		this.gameId = gameId;
	}
	public void setGameName(String gameName) {
		this.gameName = gameName;
	}
	public void setGameRate(String gameRate) {
		this.gameRate = gameRate;
	}
	public void setPaymentModes(List paymentModes) {
		this.paymentModes = paymentModes;
	}
}
