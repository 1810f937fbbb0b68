/*
 * Response body of a recharge call. Gson decodes it from the reply's data JSON into a user id and
 * two long money amounts, the current one and the total.
 */
package com.alnetix.game.account.message.response;

import com.alnetix.game.account.message.Message;

public class RechargeRespMsg extends Message {

	private long currMoney;
	private long totalMoney;
	private int userId;

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public long getCurrMoney() {
		return currMoney;
	}

	public void setCurrMoney(long currMoney) {
		this.currMoney = currMoney;
	}

	public long getTotalMoney() {
		return totalMoney;
	}

	public void setTotalMoney(long totalMoney) {
		this.totalMoney = totalMoney;
	}

}
