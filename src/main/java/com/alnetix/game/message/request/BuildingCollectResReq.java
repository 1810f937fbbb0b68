/*
 * Request with command id 3002 that holds one building id. encode writes the header and then the
 * id with writeUTF, which throws NullPointerException if the id is null.
 */
package com.alnetix.game.message.request;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class BuildingCollectResReq extends Message{
	/**建筑id*/
	private String buildID;
	
	public BuildingCollectResReq(String buildid){
		this.commandId=3002;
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
