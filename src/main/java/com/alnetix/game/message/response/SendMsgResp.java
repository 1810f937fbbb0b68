/*
 * Decodes a message-send reply into a status byte and a counted list of strings, each read with
 * readUTF.
 */
package com.alnetix.game.message.response;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * 消息发送回复 
 */
public class SendMsgResp extends Message{
	
	byte state;//0 接收到  <0 未收到
	String[] msg;
	
	public SendMsgResp(){
		commandId = 67300;
	}

	public final byte getState() {
		return state;
	}

	public final String[] getMsg() {
		return msg;
	}

	@Override
	public void encode(DataOutputStream dos) throws Exception {
		
	}

	@Override
	public void decode(DataInputStream dis) throws Exception {
		
		this.decodeHeader(dis);
		
		state = dis.readByte();
		// The count is a signed byte. Zero or a negative value leaves msg null; otherwise up to
		// 127 strings are read in order.
		byte num = dis.readByte();
		if(num>0){
			msg = new String[num];
			for(int i=0;i<num;i++){
				msg[i] = dis.readUTF();
			}
		}
	}

}
