/*
 * Request with command id 4007 that holds one hero id. The constructor sets the command id, and
 * encode sends the id as UTF after the header.
 */
package com.alnetix.game.message.request;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class HeroDismissReq extends Message{
	private String heroID;
	
	public HeroDismissReq(String heroID){
		this.commandId=4007;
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
