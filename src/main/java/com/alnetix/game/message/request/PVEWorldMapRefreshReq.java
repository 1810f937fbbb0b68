/*
 * Request with command id 2003, in the 2000 range rather than the 5000 range of the other PVE
 * requests here. It sends one control type byte after the header.
 */
package com.alnetix.game.message.request;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/** 主城 刷新世界地图
 * @param controlType 军团操作类型  
 */
public class PVEWorldMapRefreshReq extends Message {
	private byte controlType;
	
	/** 刷新世界地图 */
	public PVEWorldMapRefreshReq(byte controlType) {
		this.commandId=2003;
		this.controlType=controlType;
	}

	@Override
	public void encode(DataOutputStream dos) throws Exception {
		encodeHeader(dos);
		dos.writeByte(controlType);
	}

	@Override
	public void decode(DataInputStream dis) throws Exception {
	}
}
