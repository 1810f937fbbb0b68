/*
 * Request with command id 4005 that carries a hero id and a building id. They are written as two
 * consecutive UTF strings after the header, hero id first and building id second, matching the
 * constructor order.
 */
package com.alnetix.game.message.request;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/** 英雄召唤
 * @param heroID 英雄id
 * @param buildId 召唤建筑id 
 * */
public class HeroSummonReq extends Message{
	
	private String heroID;
	private String buildId;
	
	public HeroSummonReq(String heroID,String buildId){
		this.commandId=4005;
		this.heroID=heroID;
		this.buildId=buildId;
	}

	@Override
	public void encode(DataOutputStream dos) throws Exception {
		encodeHeader(dos);
		dos.writeUTF(heroID);
		dos.writeUTF(buildId);
	}

	@Override
	public void decode(DataInputStream dis) throws Exception {
	}
}
