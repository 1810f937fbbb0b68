/*
 * Decodes a short reply made of a status byte, a message string and a building id. The getters
 * give read-only access, since this class has no setters.
 */
package com.alnetix.game.message.response;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * 建筑加速法术冷却完成
 */
public class BuildingImmdProdSpellFinishedResp extends Message {

	/**状态*/
	private byte type;
	/**提示信息*/
	private String info;
	//建筑ID
	private String buildID;
	
	public byte getType() {
		return type;
	}
	public String getInfo() {
		return info;
	}
	public String getBuildID() {
		return buildID;
	}
	public BuildingImmdProdSpellFinishedResp() {
        commandId = 63010;
    }
	
	public void encode(DataOutputStream dos) throws Exception{
	}
    public void decode(DataInputStream dis) throws Exception{
    	// Header first, then the three body fields in the order the sender writes them.
    	decodeHeader(dis);
    	this.type = dis.readByte();
    	this.info = dis.readUTF();
    	this.buildID = dis.readUTF();
    }
}
