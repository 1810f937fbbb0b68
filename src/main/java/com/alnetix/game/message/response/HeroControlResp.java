/*
 * Decodes the reply to a hero operation: a status, a message, a hero id, a controlType byte and a
 * building id. The getters expose each field.
 */
package com.alnetix.game.message.response;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * 武将操作
 */
public class HeroControlResp extends Message {

	/**状态*/
	private byte type;
	/**提示信息*/
	private String info;
	/**武将ID*/
	private String heroId;
	/**操作类型*/
	private byte controlType;
	/**建筑ID*/
	private String buildId;
	public byte getType() {
		return type;
	}
	public String getInfo() {
		return info;
	}
	public String getHeroId() {
		return heroId;
	}
	public String getBuildId() {
		return buildId;
	}
	public byte getControlType() {
		return controlType;
	}
	
	public HeroControlResp() {
        commandId = 64003;
    }
	
	public void encode(DataOutputStream dos) throws Exception{
	}
    public void decode(DataInputStream dis) throws Exception{
    	decodeHeader(dis);
    	this.type = dis.readByte();
    	this.info = dis.readUTF();
    	this.heroId = dis.readUTF();
    	// controlType sits between heroId and buildId on the wire, although buildId is declared
    	// after it. The read order, not the declaration order, defines the layout.
    	this.controlType = dis.readByte();
    	this.buildId = dis.readUTF();
    }
}
