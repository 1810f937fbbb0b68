/*
 * Holds the reply to a farmer operation on a building. decode reads the header and then type,
 * info, buildID and farmers. Getters and setters expose each field.
 */
package com.alnetix.game.message.response;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * 农民处理
 */
public class BuildingFarmersHandlerResp extends Message {

	/**状态*/
	private byte type;
	/**提示信息*/
	private String info;
	//建筑ID
	private String buildID;
	//农民数量
	private byte farmers;

	public byte getType() {
		return type;
	}
	public String getInfo() {
		return info;
	}
	public String getBuildID() {
		return buildID;
	}
	public byte getFarmers() {
		return farmers;
	}
	public void setType(byte type) {
		this.type = type;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public void setBuildID(String buildID) {
		this.buildID = buildID;
	}
	public void setFarmers(byte farmers) {
		this.farmers = farmers;
	}
	public BuildingFarmersHandlerResp() {
        commandId = 63004;
    }
	
	public void encode(DataOutputStream dos) throws Exception{
	}
    public void decode(DataInputStream dis) throws Exception{
    	decodeHeader(dis);
    	this.type = dis.readByte();
    	this.info = dis.readUTF();
    	this.buildID = dis.readUTF();
    	// farmers is a single signed byte, so only values from -128 to 127 can be carried.
    	this.farmers = dis.readByte();
    }
}
