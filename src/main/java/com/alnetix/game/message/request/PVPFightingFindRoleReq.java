/*
 * Request with command id 5009 that carries no fields; encode writes only the header, so the body
 * is empty.
 */
package com.alnetix.game.message.request;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class PVPFightingFindRoleReq extends Message{
	public PVPFightingFindRoleReq(){
		this.commandId=5009;
	}
	@Override
	public void encode(DataOutputStream dos) throws Exception {
		encodeHeader(dos);
	}
	@Override
	public void decode(DataInputStream dis) throws Exception {
	}
}
