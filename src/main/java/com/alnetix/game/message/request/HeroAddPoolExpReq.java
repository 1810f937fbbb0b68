/*
 * Request with command id 4010 that carries one hero id, written as a length-prefixed UTF string
 * after the header. A null id makes encode throw.
 */
package com.alnetix.game.message.request;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/** 加入经验池
 * @param heroId 英雄id
 */
public class HeroAddPoolExpReq extends Message {
	String heroId;
	public HeroAddPoolExpReq(String heroId) {
		this.commandId=4010;
		this.heroId=heroId;
	}
	@Override
	public void decode(DataInputStream dis) throws Exception {
	}
	@Override
	public void encode(DataOutputStream dos) throws Exception {
		encodeHeader(dos);
		dos.writeUTF(heroId);
	}
}
