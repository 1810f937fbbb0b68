/*
 * Decodes the reply to assigning soldiers to a hero. The soldiers value arrives as one string that
 * holds the whole combination, and the caller reads it through getSoldiers.
 */
package com.alnetix.game.message.response;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * 武将带兵
 */
public class HeroSoldiersResp extends Message {

	/**状态*/
	private byte type;
	/**提示信息*/
	private String info;
	/**操作状态*/
	private byte state;
	/**武将ID*/
	private String heroId;
	/**兵种ID组合字符串*/
	private String soldiers;

	public byte getType() {
		return type;
	}
	public String getInfo() {
		return info;
	}
	public byte getState() {
		return state;
	}
	public String getHeroId() {
		return heroId;
	}
	public String getSoldiers() {
		return soldiers;
	}
	
	public HeroSoldiersResp() {
        commandId = 64004;
    }
	
	public void encode(DataOutputStream dos) throws Exception{
	}
    public void decode(DataInputStream dis) throws Exception{
    	decodeHeader(dis);
    	this.type = dis.readByte();
    	this.info = dis.readUTF();
    	// Here the state byte follows info, whereas in the production replies it comes first. The
    	// read order must match the sender for this message.
    	this.state = dis.readByte();
    	this.heroId = dis.readUTF();
    	this.soldiers = dis.readUTF();
    }
}
