/*
 * Decodes the reply to raising a hero's star: a status, a message, a hero id, a one-byte star and
 * a four-byte maxLevel, all read through getters.
 */
package com.alnetix.game.message.response;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * 武将升星
 */
public class HeroRaiseResp extends Message {

	/**状态*/
	private byte type;
	/**提示信息*/
	private String info;
	/**武将ID*/
	private String heroID;
	/**目前星级*/
	private byte star;
	/**最高等级*/
	private int maxLevel;
	
	public byte getType() {
		return type;
	}
	
	public String getInfo() {
		return info;
	}
	
	public String getHeroID() {
		return heroID;
	}
	
	public byte getStar() {
		return star;
	}
	
	public int getMaxLevel() {
		return maxLevel;
	}
	
	public HeroRaiseResp() {
        commandId = 64006;
    }
	
	public void encode(DataOutputStream dos) throws Exception{
	}

    public void decode(DataInputStream dis) throws Exception{
    	decodeHeader(dis);
    	this.type = dis.readByte();
    	this.info = dis.readUTF();
    	this.heroID = dis.readUTF();
    	// star is a single signed byte, while maxLevel uses four bytes. Swapping their widths
    	// would misread both values.
    	this.star = dis.readByte();
    	this.maxLevel = dis.readInt();
    }
}
