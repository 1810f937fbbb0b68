/*
 * Decodes a top-up response into three ints and an order id string, read right after the header in
 * declaration order. The class only reads, so its package-private fields are exposed through
 * getters.
 */
package com.alnetix.game.message.response;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * 充值指令
 */
public class PayGmyResp extends Message{
	
	int totalGmy;
	int payGmy;
	int rmb;
	String orderId;//订单id
	
	public PayGmyResp(){
		commandId = 68002;
	}
	public int getTotalGmy() {
		return totalGmy;
	}
	public int getPayGmy() {
		return payGmy;
	}
	public int getRmb() {
		return rmb;
	}
	public String getOrderId() {
		return orderId;
	}

	@Override
	public void encode(DataOutputStream dos) throws Exception {
		
	}

	@Override
	public void decode(DataInputStream dis) throws Exception {
		this.decodeHeader(dis);	
		totalGmy = dis.readInt();
		payGmy = dis.readInt();
		rmb = dis.readInt();
		orderId = dis.readUTF();
	}

}
