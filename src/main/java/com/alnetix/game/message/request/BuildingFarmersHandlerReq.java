/*
 * Request with command id 3004 that sends a building id and then a farmer count. Because the count
 * is a Java byte, any value sent lies between -128 and 127.
 */
package com.alnetix.game.message.request;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class BuildingFarmersHandlerReq extends Message{
	/**建筑id*/
	private String buildID;
	/**带回农民数量*/
	private byte farmers;
	
	public BuildingFarmersHandlerReq(String buildID,byte farmers){
		this.commandId=3004;
		this.buildID=buildID;
		this.farmers=farmers;
	}
	
	@Override
	public void encode(DataOutputStream dos) throws Exception {
		encodeHeader(dos);
		dos.writeUTF(buildID);
		dos.writeByte(farmers);
	}

	@Override
	public void decode(DataInputStream dis) throws Exception {
	}
}
