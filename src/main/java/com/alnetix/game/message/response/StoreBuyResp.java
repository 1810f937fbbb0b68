/*
 * Decodes a purchase result (command 68000): after the header come a type byte, an info string, an
 * item ID string and an int count, read in that fixed order. Encode writes nothing, so the message
 * is only received.
 */
package com.alnetix.game.message.response;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class StoreBuyResp extends Message {
	
	/** 类型 0：购买成功  1：购买失败 */
	byte type;
	// 成功返回信息，失败:失败原因
	String info;
	// 物品ID
	String storeID;
	// 物品数量
	int count;
	
	public StoreBuyResp(){
		commandId = 68000;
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

	public int getCount() {
		return count;
	}

	@Override
	public void encode(DataOutputStream dos) throws Exception {
	}

	@Override
	public void decode(DataInputStream dis) throws Exception {
		// The read order must match the sender byte for byte, and each readUTF expects a two-byte
		// length prefix.
		decodeHeader(dis);
		type = dis.readByte();
		info = dis.readUTF();
		storeID = dis.readUTF();
		count = dis.readInt();
	}

}
