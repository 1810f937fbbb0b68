/*
 * Request with command id 3001 that sends a state byte and then the building id. Here the byte
 * comes before the string, unlike the requests above that start with the id.
 */
package com.alnetix.game.message.request;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class BuildingUpgradeReq extends Message{
	
	/**升级单位*/
	private byte state;
	/**建筑id*/
	private String buildID;
	
	public BuildingUpgradeReq(byte state,String buildid){
		this.commandId=3001;
		this.state=state;
		buildID=buildid;
	}
	
	@Override
	public void encode(DataOutputStream dos) throws Exception {
		encodeHeader(dos);
		dos.writeByte(state);
		dos.writeUTF(buildID);
	}

	@Override
	public void decode(DataInputStream dis) throws Exception {
	}
}
