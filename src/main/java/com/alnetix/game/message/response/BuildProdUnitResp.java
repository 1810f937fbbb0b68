/*
 * Holds the reply to a unit-production request. decode fills every field from the stream, the
 * getters read them back, and the setters let code fill the same fields by hand. decode reads the
 * inherited header first and then six fields in a fixed order, so a field added or moved here must
 * match the sender's byte layout exactly.
 */
package com.alnetix.game.message.response;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * 建造兵种
 */
public class BuildProdUnitResp extends Message {

	/**状态*/
	private byte state;
	/**建造类型*/
	private byte type;
	/**提示信息*/
	private String info;
	/**建筑ID*/
	private String buildID;
	/**兵种模板ID*/
	private String prodUnitID;
	/**兵种数量*/
	private int prodUnitNum;

	public byte getState() {
		return state;
	}
	public byte getType() {
		return type;
	}
	public String getInfo() {
		return info;
	}
	public String getBuildID() {
		return buildID;
	}
	public String getProdUnitID() {
		return prodUnitID;
	}
	public int getProdUnitNum() {
		return prodUnitNum;
	}
	public void setState(byte state) {
		this.state = state;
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
	
	public BuildProdUnitResp() {
        commandId = 63003;
    }
	
	public void encode(DataOutputStream dos) throws Exception{
	}
    public void decode(DataInputStream dis) throws Exception{
    	// decodeHeader reads from the same stream first, so the body reads begin where the header
    	// ends.
    	decodeHeader(dis);
    	this.state = dis.readByte();
    	this.type = dis.readByte();
    	// Each readUTF takes a two-byte length and then that many bytes, so the three strings sit
    	// back to back with no separator.
    	this.info = dis.readUTF();
    	this.buildID = dis.readUTF();
    	this.prodUnitID = dis.readUTF();
		// Four bytes, big-endian, closing the layout.
		this.prodUnitNum = dis.readInt();
    }
	public void setProdUnitID(String prodUnitID) {
		this.prodUnitID = prodUnitID;
	}
	public void setProdUnitNum(int prodUnitNum) {
		this.prodUnitNum = prodUnitNum;
	}
}
