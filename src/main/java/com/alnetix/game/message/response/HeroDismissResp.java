/*
 * Decodes a hero-dismissal reply made of a status byte, a message string and a hero id, all
 * exposed through getters.
 */
package com.alnetix.game.message.response;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * 解雇武将
 */
public class HeroDismissResp extends Message {

	/**状态*/
	private byte type;
	/**提示信息*/
	private String info;
	/**武将ID*/
	private String heroID;
	
	public byte getType() {
		return type;
	}
	public String getInfo() {
		return info;
	}
	public String getHeroID() {
		return heroID;
	}
	public HeroDismissResp() {
        commandId = 64007;
    }
	
	public void encode(DataOutputStream dos) throws Exception{
	}
    public void decode(DataInputStream dis) throws Exception{
    	decodeHeader(dis);
    	// The strings follow the one-byte status directly, each prefixed by its own two-byte
    	// length.
    	this.type = dis.readByte();
    	this.info = dis.readUTF();
    	this.heroID = dis.readUTF();
    }
}
