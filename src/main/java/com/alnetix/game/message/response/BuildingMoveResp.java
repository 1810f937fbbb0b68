/*
 * Decodes a building-move reply into three package-private fields.
 */
package com.alnetix.game.message.response;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
* 建筑移动
*/
public class BuildingMoveResp extends Message {
	/**状态*/
	byte type;
	/**提示信息*/
	String info;
	/**建筑ID*/
	String buildId;
	

	public BuildingMoveResp() {
        super();
        commandId = 63005;
    }
	public void encode(DataOutputStream dos) throws Exception {
	}

	/**
	 * With no getters, only classes in this package can read these fields after decode.
	 */
	public void decode(DataInputStream dis) throws Exception {
		decodeHeader(dis);
		this.type = dis.readByte();
		this.info = dis.readUTF();
		this.buildId = dis.readUTF();
	}
}
