/*
 * Decodes the plainest reply here, a status byte and a message string, and offers them through
 * getters.
 */
package com.alnetix.game.message.response;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * 开战
 */
public class FightingFireResp extends Message {

	/**状态*/
	private byte type;
	/**提示信息*/
	private String info;
	
	public byte getType() {
		return type;
	}
	public String getInfo() {
		return info;
	}
	public FightingFireResp() {
        commandId = 65001;
    }
	
	public void encode(DataOutputStream dos) throws Exception{
	}
    /**
     * Nothing follows info, so the message ends after the second string.
     */
    public void decode(DataInputStream dis) throws Exception{
    	decodeHeader(dis);
    	this.type = dis.readByte();
    	this.info = dis.readUTF();
    }
}
