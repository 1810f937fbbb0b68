/*
 * Decodes the reply to an order request (command 68001): a result byte, a message, an item ID, a
 * pay channel, an order number and an int price, all returned through getters. Only decode does
 * any work; encode writes nothing.
 */
package com.alnetix.game.message.response;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class StoreGetOrderResp extends Message {

	/** 类型 0：成功  1：失败 */
	byte type;
	// 成功返回信息，失败:失败原因
	String info;
	// 物品ID
	String storeID;

	// 支付渠道
	String payChannel;
	// 订单号
	String orderNo;
	// 价格
	int money;

	public StoreGetOrderResp() {
		commandId = 68001;
	}

	public byte getType() {
		return type;
	}

	public String getInfo() {
		return info;
	}

	public String getStoreID() {
		return storeID;
	}

	public String getPayChannel() {
		return payChannel;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public int getMoney() {
		return money;
	}

	@Override
	public void encode(DataOutputStream dos) throws Exception {
	}

	@Override
	public void decode(DataInputStream dis) throws Exception {
		// Reads run strictly in wire order after the shared header, because DataInputStream has no
		// field markers and reordering any read would misalign every later field.
		decodeHeader(dis);
		type = dis.readByte();
		info = dis.readUTF();
		storeID = dis.readUTF();
		payChannel=dis.readUTF();
		orderNo=dis.readUTF();
		money=dis.readInt();
	}

}
