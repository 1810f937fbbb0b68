/*
 * Request with command id 5007 that has a one-byte body, type. The constructor accepts any byte,
 * and encode writes it unchanged after the header.
 */
package com.alnetix.game.message.request;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class PVERefreshReq extends Message{
	
	/**刷新金币或者钻石  1=金币 2=钻石*/
	private byte type;
	
	public PVERefreshReq(byte type){
		this.commandId=5007;
		this.type=type;
	}
	
	@Override
	public void encode(DataOutputStream dos) throws Exception {
		encodeHeader(dos);
		dos.writeByte(type);
	}

	@Override
	public void decode(DataInputStream dis) throws Exception {
	}
}
