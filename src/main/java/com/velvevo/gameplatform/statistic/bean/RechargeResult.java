/*
 * A Serializable pair of a recharge amount kept as text and an int result that reads 0 until it is
 * set.
 */
package com.velvevo.gameplatform.statistic.bean;

import java.io.Serializable;

public class RechargeResult implements Serializable{
	private String amount;
	private int result;

	public String getAmount() {
		return amount;
	}

	public int getResult() {
		return result;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}
	public void setResult(int result) {
		this.result = result;
	}
}
