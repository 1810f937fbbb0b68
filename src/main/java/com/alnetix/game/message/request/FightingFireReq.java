/*
 * Request with command id 5001 that sends a type byte and then an id string. Nothing limits type
 * to 0 or 1, so any byte passed in is written unchanged.
 */
package com.alnetix.game.message.request;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class FightingFireReq extends Message{
	
	/**0.到达通知  1.调兵*/
	private byte type;
	/**建筑id*/
	private String enemyID;
	
	public FightingFireReq(byte type,String enemyID){
		this.commandId=5001;
		
		this.type=type;
		this.enemyID=enemyID;
	}
	
	@Override
	public void encode(DataOutputStream dos) throws Exception {
		encodeHeader(dos);
		dos.writeByte(type);
		dos.writeUTF(enemyID);
	}

	@Override
	public void decode(DataInputStream dis) throws Exception {
	}
}
