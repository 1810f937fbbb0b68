/*
 * Decodes the reply sent when a fight continues. It carries the status, a message, a screen id, a
 * round count and six four-byte stat values, exposed through getters. The decode order (byte, two
 * strings, byte, six ints) is the wire layout and must stay as it is.
 */
package com.alnetix.game.message.response;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * 战斗继续返回
 */
public class FightingContResp extends Message {
	/**状态*/
	private byte type;
	/**提示信息*/
	private String info;
	/**关卡ID或对方玩家ID*/
	private String screenId;
	/**回合数*/
	private byte warNum;
	/**兵力*/
	private int smy;
	/**武艺*/
	private int wd;
	/**内政*/
	private int jad;
	/**防御*/
	private int dak;
	/**暴击率*/
	private int cth;
	/**暴击伤害*/
	private int hert;
	
	
	public byte getType() {
		return type;
	}
	public String getInfo() {
		return info;
	}
	public String getScreenId() {
		return screenId;
	}
	public byte getWarNum() {
		return warNum;
	}
	public int getSmy() {
		return smy;
	}
	public int getWd() {
		return wd;
	}
	public int getJad() {
		return jad;
	}
	public int getDak() {
		return dak;
	}
	public int getCth() {
		return cth;
	}
	public int getHert() {
		return hert;
	}
	public FightingContResp() {
        commandId = 65006;
    }
	
	public void encode(DataOutputStream dos) throws Exception{
	}
    public void decode(DataInputStream dis) throws Exception{
    	decodeHeader(dis);
    	this.type = dis.readByte();
    	this.info = dis.readUTF();
    	this.screenId = dis.readUTF();
    	// warNum is a signed byte, so only values from -128 to 127 fit.
    	this.warNum = dis.readByte();
    	// The six ints that follow arrive in the order smy, wd, jad, dak, cth, hert, which matches
    	// the field declarations.
    	this.smy = dis.readInt();
    	this.wd = dis.readInt();
    	this.jad = dis.readInt();
    	this.dak = dis.readInt();
    	this.cth = dis.readInt();
    	this.hert = dis.readInt();
    }
}
