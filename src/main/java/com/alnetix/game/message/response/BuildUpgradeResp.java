/*
 * Decodes the reply to a building upgrade into a status byte, a type byte and three strings, which
 * are then read through getters. decode is the only code that sets the fields.
 */
package com.alnetix.game.message.response;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * 建筑升级
 */
public class BuildUpgradeResp extends Message {

	/**状态*/
	private byte state;
	/**建造类型*/
	private byte type;
	/**提示信息*/
	private String info;
	/**建筑ID*/
	private String buildID;
	/**建筑模板ID*/
	private String buildModelID;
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
	public String getBuildModelID() {
		return buildModelID;
	}
	
	public BuildUpgradeResp() {
        commandId = 63001;
    }
	
	public void encode(DataOutputStream dos) throws Exception{
	}
    public void decode(DataInputStream dis) throws Exception{
    	// The header comes first. Reordering any later read would shift every following field,
    	// because DataInputStream reads strictly in sequence.
    	decodeHeader(dis);
    	this.state = dis.readByte();
    	this.type = dis.readByte();
    	this.info = dis.readUTF();
    	this.buildID = dis.readUTF();
    	this.buildModelID = dis.readUTF();
    }
}
