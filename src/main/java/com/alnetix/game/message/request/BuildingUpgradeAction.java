/*
 * Request with command id 3008 that carries one building id. encode writes the header and then the
 * id as a length-prefixed UTF string, with two length bytes before the text.
 */
package com.alnetix.game.message.request;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/** 奇迹法术 使用
 * @param buildID 建筑ID    
 */
public class BuildingUpgradeAction extends Message {
	
	String buildID;
	
	public BuildingUpgradeAction(String buildID){
		this.commandId=3008;
		this.buildID=buildID;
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
