/*
 * Request with command id 3010 that carries only a building id, written as UTF right after the
 * header. A null id makes encode throw NullPointerException.
 */
package com.alnetix.game.message.request;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class BuildingImmdProdSpellFinishedReq extends Message{
	/**建筑id*/
	private String buildID;
	
	public BuildingImmdProdSpellFinishedReq(String buildid){
		this.commandId=3010;
		buildID=buildid;
	}
	
	@Override
	public void encode(DataOutputStream dos) throws Exception {
		encodeHeader(dos);
		dos.writeUTF(buildID);
	}

	@Override
	public void decode(DataInputStream dis) throws Exception {
	}
}
