/*
 * Request with command id 4004 that sends a type byte, a hero id and a soldier list. The list goes
 * out as one UTF string, so its encoded form must fit in 65535 bytes.
 */
package com.alnetix.game.message.request;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class HeroSoldiersReq extends Message{
	
	/**修改类型*/
	private byte type;
	/**英雄id*/
	private String heroId;
	/**修改英雄,逗号分隔*/
	private String soldiers;
	
	public HeroSoldiersReq(byte type,String heroId,String soldiers){
		this.commandId=4004;
		this.type=type;
		this.heroId=heroId;
		this.soldiers=soldiers;
	}
	
	@Override
	public void encode(DataOutputStream dos) throws Exception {
		encodeHeader(dos);
		dos.writeByte(type);
		dos.writeUTF(heroId);
		dos.writeUTF(soldiers);
	}

	@Override
	public void decode(DataInputStream dis) throws Exception {
	}
}
