/*
 * Request with command id 5006 that carries one scene id string. The constructor stores it, and
 * encode writes it with writeUTF right after the header.
 */
package com.alnetix.game.message.request;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class FightingContReq extends Message{
	/**结束前一场*/
	private String sceneId;
	
	public FightingContReq(String sceneId){
		this.commandId=5006;
		this.sceneId=sceneId;
	}
	
	@Override
	public void encode(DataOutputStream dos) throws Exception {
		encodeHeader(dos);
		dos.writeUTF(sceneId);
	}

	@Override
	public void decode(DataInputStream dis) throws Exception {
	}
}
