/*
 * Request with command id 3007 that carries a single building id, written as UTF after the header.
 * An id longer than 65535 UTF-8 bytes makes writeUTF throw UTFDataFormatException.
 */
package com.alnetix.game.message.request;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/** 建筑升级立刻完成
 * @param buildID 建筑ID */
public class BuildingUpgradeImmdFinishedReq extends Message {
	
	String buildID;
	
	public BuildingUpgradeImmdFinishedReq(String buildID){
		this.commandId=3007;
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
