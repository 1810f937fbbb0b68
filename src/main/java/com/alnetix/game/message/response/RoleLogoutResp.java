/*
 * Decodes a logout response into a status byte, a type byte and a text message, read in that order
 * after the header. encode is empty, so the class is used only for incoming data.
 */
package com.alnetix.game.message.response;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class RoleLogoutResp extends Message {
	
	byte state;//操作状态 0 成功
	byte type;//类型
	String info;
	
	public RoleLogoutResp(){
		commandId = 61004;
	}
	
	public final byte getState() {
		return state;
	}

	public final byte getType() {
		return type;
	}

	public final String getInfo() {
		return info;
	}

	@Override
	public void encode(DataOutputStream dos) throws Exception {
		
	}

	@Override
	public void decode(DataInputStream dis) throws Exception {
		this.decodeHeader(dis);
		state = dis.readByte();
		type = dis.readByte();
		info = dis.readUTF();
	}

}
