/*
 * Decodes the reply to summoning a hero. heroID, maxExp and maxLevel are public fields, so outside
 * code can read or overwrite them without the getters.
 */
package com.alnetix.game.message.response;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * 召唤武将
 */
public class HeroSummonResp extends Message {

	/**状态*/
	private byte type;
	/**提示信息*/
	private String info;
	/**武将ID*/
	public String heroID;
	/**最高经验*/
	public int maxExp;
	/**最高等级*/
	public int maxLevel;
	
	public byte getType() {
		return type;
	}
	public String getInfo() {
		return info;
	}
	public String getHeroID() {
		return heroID;
	}
	public int getMaxExp() {
		return maxExp;
	}
	public int getMaxLevel() {
		return maxLevel;
	}
	public HeroSummonResp() {
        commandId = 64005;
    }
	
	public void encode(DataOutputStream dos) throws Exception{
	}
    public void decode(DataInputStream dis) throws Exception{
    	decodeHeader(dis);
    	this.type = dis.readByte();
    	this.info = dis.readUTF();
    	// After the two-field head come the hero id string and then two four-byte ints, maxExp
    	// before maxLevel.
    	this.heroID = dis.readUTF();
    	this.maxExp = dis.readInt();
    	this.maxLevel = dis.readInt();
    }
}
