/*
 * Request with command id 4002 that has an empty body; encode writes only the shared header.
 */
package com.alnetix.game.message.request;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**获取英雄列表*/
public class HeroListReq extends Message{
	public HeroListReq(){
		this.commandId=4002;
	}

	@Override
	public void encode(DataOutputStream dos) throws Exception {
		encodeHeader(dos);
	}

	@Override
	public void decode(DataInputStream dis) throws Exception {
	}
}
