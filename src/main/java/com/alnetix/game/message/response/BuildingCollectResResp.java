/*
 * Holds the reply to collecting resources from a building. decode fills it from a stream in a
 * fixed order, and the setters allow the same fields to be filled by hand.
 */
package com.alnetix.game.message.response;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * 建筑采集资源
 */
public class BuildingCollectResResp extends Message {

	/**状态*/
	private byte type;
	/**提示信息*/
	private String info;
	//建筑ID
	private String buildID;
	//资源量
	private int totalCount;
	
	public byte getType() {
		return type;
	}
	public String getInfo() {
		return info;
	}
	public String getBuildID() {
		return buildID;
	}
	public int getTotalCount() {
		return totalCount;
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
	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
	public BuildingCollectResResp() {
        commandId = 63002;
    }
	
	public void encode(DataOutputStream dos) throws Exception{
	}
    public void decode(DataInputStream dis) throws Exception{
    	// The body is one byte, two length-prefixed strings and a four-byte int. Reading them in
    	// another order would misplace every later value.
    	decodeHeader(dis);
    	this.type = dis.readByte();
    	this.info = dis.readUTF();
    	this.buildID = dis.readUTF();
		this.totalCount = dis.readInt();
    }
}
