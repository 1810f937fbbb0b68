/*
 * Decodes a reply with a status byte, a message string and a ballId byte, exposed read-only
 * through getters.
 */
package com.alnetix.game.message.response;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * 副本战
 */
public class FightingFirePVEResp extends Message {

	/**状态*/
	private byte type;
	/**提示信息*/
	private String info;
	/**地图球ID*/
	private byte ballId;
	
	public byte getType() {
		return type;
	}
	public String getInfo() {
		return info;
	}
	public byte getBallId() {
		return ballId;
	}
	public FightingFirePVEResp() {
        commandId = 65002;
    }
	
	public void encode(DataOutputStream dos) throws Exception{
	}
    public void decode(DataInputStream dis) throws Exception{
    	decodeHeader(dis);
    	this.type = dis.readByte();
    	this.info = dis.readUTF();
    	// ballId is one signed byte, read last, and ranges from -128 to 127.
    	this.ballId = dis.readByte();
    }
}
