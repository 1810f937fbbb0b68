/*
 * Request with command id 4001 that takes no arguments and has no body; encode writes only the
 * header.
 */
package com.alnetix.game.message.request;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class FightingUnitListReq extends Message{
	
	public FightingUnitListReq(){
		this.commandId=4001;
	}
	
	@Override
	public void encode(DataOutputStream dos) throws Exception {
		encodeHeader(dos);
	}

	@Override
	public void decode(DataInputStream dis) throws Exception {
	}
}
