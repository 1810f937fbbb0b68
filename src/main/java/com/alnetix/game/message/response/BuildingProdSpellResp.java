/*
 * Holds the reply to a building spell production request. decode reads the header, two bytes,
 * three strings and a four-byte spellNum, in that order. The values are read through getters only.
 */
package com.alnetix.game.message.response;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * 建筑生产或加速法力
 */
public class BuildingProdSpellResp extends Message {

	/**状态*/
	private byte state;
	/**建造类型*/
	private byte type;
	/**提示信息*/
	private String info;
	/**建筑ID*/
	private String buildID;
	/**法术模板ID*/
	private String spellModelID;
	/**法术数量*/
	private int spellNum;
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
	public String getSpellModelID() {
		return spellModelID;
	}
	public int getSpellNum() {
		return spellNum;
	}
	
	public BuildingProdSpellResp() {
        commandId = 63009;
    }
	
	public void encode(DataOutputStream dos) throws Exception{
	}
    public void decode(DataInputStream dis) throws Exception{
    	decodeHeader(dis);
    	// state is read before type here, so the two bytes must not be swapped.
    	this.state = dis.readByte();
    	this.type = dis.readByte();
    	this.info = dis.readUTF();
    	this.buildID = dis.readUTF();
    	this.spellModelID = dis.readUTF();
		this.spellNum = dis.readInt();
    }
}
