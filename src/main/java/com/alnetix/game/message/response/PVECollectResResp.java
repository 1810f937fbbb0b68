/*
 * Decodes one server response into a status byte, a text message and a ball identifier. Only the
 * inbound direction does any work, so instances are filled by decode and then read through the
 * getters.
 */
package com.alnetix.game.message.response;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class PVECollectResResp extends Message{
	
	private byte type;
	private String info;
	private byte ballID;
	
	public PVECollectResResp(){
		commandId = 65008;
	}
	
	public byte getType() {
		return type;
	}

	public String getInfo() {
		return info;
	}

	public byte getBallID() {
		return ballID;
	}

	@Override
	public void encode(DataOutputStream dos) throws Exception {
		
	}

	@Override
	public void decode(DataInputStream dis) throws Exception {
		decodeHeader(dis);
		type = dis.readByte();
		info = dis.readUTF();
		ballID = dis.readByte();
	}

}
