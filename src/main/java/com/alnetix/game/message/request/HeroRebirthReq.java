/*
 * Request with command id 4008 that carries one hero id, written after the header as two length
 * bytes plus modified UTF-8. A null id makes encode throw.
 */
package com.alnetix.game.message.request;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/** 重生
 * @param heroID
 * */
public class HeroRebirthReq extends Message{
	
	private String heroID;
	
	public HeroRebirthReq(String heroID){
		this.commandId=4008;
		this.heroID=heroID;
	}

	@Override
	public void encode(DataOutputStream dos) throws Exception {
		encodeHeader(dos);
		dos.writeUTF(heroID);
	}

	@Override
	public void decode(DataInputStream dis) throws Exception {
	}
}
