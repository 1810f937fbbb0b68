/*
 * A write-only recharge request body: order and user ids, server and role, a chargeWay byte, card
 * number and password, two long amounts, a notice URL and an extra string. Each field is set on
 * its own and written by Message.toJson, which sends unset primitives as 0 and leaves out strings
 * that are still null.
 */
package com.alnetix.game.account.message.request;

import com.alnetix.game.account.message.Message;

public class RechargeReqMsg extends Message {

	private String orderId;
	private int userId;
	private String serverId;
	private String roleId;
	private String roleName;
	private byte chargeWay;
	private String cardNo;
	private String cardPwd;
	/**
	 * tokenMoney and realMoney are two separate amounts, and nothing in this class links one to
	 * the other.
	 */
	private long tokenMoney;
	private long realMoney;
	private String noticeUrl;
	private String extra;

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setChargeWay(byte chargeWay) {
		this.chargeWay = chargeWay;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setCardPwd(String cardPwd) {
		this.cardPwd = cardPwd;
	}

	public void setTokenMoney(long tokenMoney) {
		this.tokenMoney = tokenMoney;
	}

	public void setRealMoney(long realMoney) {
		this.realMoney = realMoney;
	}

	public void setNoticeUrl(String noticeUrl) {
		this.noticeUrl = noticeUrl;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}
}
