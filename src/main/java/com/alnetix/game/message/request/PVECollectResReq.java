/*
 * Request with command id 5008 whose body is the single byte ballID, written right after the
 * header, so the body is one byte long.
 */
package com.alnetix.game.message.request;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class PVECollectResReq extends Message{
	
	/**地图格子*/
	private byte ballID;
	
	public PVECollectResReq(byte ballID){
		this.commandId=5008;
		this.ballID=ballID;
	}
	
	@Override
	public void encode(DataOutputStream dos) throws Exception {
		encodeHeader(dos);
		dos.writeByte(ballID);
	}

	@Override
	public void decode(DataInputStream dis) throws Exception {
	}
}
