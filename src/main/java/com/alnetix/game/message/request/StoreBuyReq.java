/*
 * Store purchase request with command id 8000. Encode writes the header, then the goods id as a
 * UTF string, then the quantity as a 4-byte big-endian int.
 */
package com.alnetix.game.message.request;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**商城购买
 * 
 */
public class StoreBuyReq extends Message{
	String goodsId;
	int num;
	public StoreBuyReq(String goodsId, int num){
		commandId = 8000;
		this.goodsId = goodsId;
		this.num = num;
	}

	@Override
	public void encode(DataOutputStream dos) throws Exception {
		encodeHeader(dos);
		dos.writeUTF(goodsId);
		dos.writeInt(num);
	}

	@Override
	public void decode(DataInputStream dis) throws Exception {
		
	}

}
