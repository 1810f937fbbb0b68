/*
 * Store order request with command id 8001 built from a store id and a pay channel, which encode
 * writes after the header as two UTF strings in that order.
 */
package com.alnetix.game.message.request;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**商城获取订单
 *
 */
public class StoreGetOrderReq extends Message{
	String storeID;
	String payChannel;
	public StoreGetOrderReq(String storeID, String payChannel){
		commandId = 8001;
		this.storeID = storeID;
		this.payChannel = payChannel;
	}

	@Override
	public void encode(DataOutputStream dos) throws Exception {
		encodeHeader(dos);
		dos.writeUTF(storeID);
		dos.writeUTF(payChannel);
	}

	@Override
	public void decode(DataInputStream dis) throws Exception {

	}

}
