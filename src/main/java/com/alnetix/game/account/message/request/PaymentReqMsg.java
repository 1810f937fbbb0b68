/*
 * A write-only payment request body: the server, user and role making the purchase, a payType
 * byte, the item id and count, and a long money amount. The primitive fields userId, payType,
 * itemNum and money always appear in Message.toJson output, as 0 when unset, while unset strings
 * are left out.
 */
package com.alnetix.game.account.message.request;

import com.alnetix.game.account.message.Message;

public class PaymentReqMsg extends Message {

	private String serverId;
	private int userId;
	private String roleId;
	private String roleName;
	private byte payType;
	private String itemId;
	private int itemNum;
	private long money;

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setPayType(byte payType) {
		this.payType = payType;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public void setItemNum(int itemNum) {
		this.itemNum = itemNum;
	}

	public void setMoney(long money) {
		this.money = money;
	}
}
