/*
 * Request with command id 4003 that tells the server what to do with a hero. It sends the hero id,
 * then a control type byte, then a building id.
 */
package com.alnetix.game.message.request;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class HeroControlReq extends Message{
	
	/**英雄id*/
	private String heroId;
	
	/**操作指令，0待机 1停留水晶，2追随军团，3禁卫军团  4随军*/
	private byte controlType;
	/**操作指令建筑ID 停留水晶 军团建筑id*/
	private String buildID;
	
	public HeroControlReq(String heroId,byte controlType,String buildID){
		this.commandId=4003;
		this.heroId=heroId;
		this.controlType=controlType;
		this.buildID=buildID;
	}
	
	@Override
	public void encode(DataOutputStream dos) throws Exception {
		encodeHeader(dos);
		dos.writeUTF(heroId);
		dos.writeByte(controlType);
		// buildID is written whatever controlType is, so it must be non-null for every control
		// type, or writeUTF throws.
		dos.writeUTF(buildID);
	}

	@Override
	public void decode(DataInputStream dis) throws Exception {
	}
}
