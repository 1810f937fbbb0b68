/*
 * Request with command id 4006 that carries one hero id, written as UTF after the header. Its body
 * has the same layout as HeroRebirthReq.
 */
package com.alnetix.game.message.request;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/** 培养
 * @param heroID
 * */
public class HeroRaiseReq extends Message{
	
	private String heroID;
	
	public HeroRaiseReq(String heroID){
		this.commandId=4006;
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
