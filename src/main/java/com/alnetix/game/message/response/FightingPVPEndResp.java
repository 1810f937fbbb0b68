/*
 * Decodes the end of a PVP fight into a status, a message and eleven four-byte ints. The first six
 * ints match the stat fields of the fight-continue reply, and the last five are rpt followed by
 * four rw-prefixed values. All values are exposed through getters only.
 */
package com.alnetix.game.message.response;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * 对战战斗结束
 */
public class FightingPVPEndResp extends Message {

	/**状态*/
	private byte type;
	/**提示信息*/
	private String info;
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
	
	/**
	 * rpt, rwSmy, rwWd, rwJad and rwDak have no field comments. They are read in this order after
	 * hert.
	 */
	private int rpt;
	private int rwSmy;
	private int rwWd;
	private int rwJad;
	private int rwDak;
	
	public byte getType() {
		return type;
	}
	public String getInfo() {
		return info;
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
	public int getRpt() {
		return rpt;
	}
	public int getRwSmy() {
		return rwSmy;
	}
	public int getRwWd() {
		return rwWd;
	}
	public int getRwJad() {
		return rwJad;
	}
	public int getRwDak() {
		return rwDak;
	}
	public FightingPVPEndResp() {
        commandId = 65004;
    }
	
	public void encode(DataOutputStream dos) throws Exception{
	}
    public void decode(DataInputStream dis) throws Exception{
    	decodeHeader(dis);
    	// After the two-field head, the body is eleven ints, forty-four bytes in all. One
    	// misplaced read would shift every value after it.
    	this.type = dis.readByte();
    	this.info = dis.readUTF();
    	this.smy = dis.readInt();
    	this.wd = dis.readInt();
    	this.jad = dis.readInt();
    	this.dak = dis.readInt();
    	this.cth = dis.readInt();
    	this.hert = dis.readInt();
    	this.rpt = dis.readInt();
    	this.rwSmy = dis.readInt();
    	this.rwWd = dis.readInt();
    	this.rwJad = dis.readInt();
    	this.rwDak = dis.readInt();
    }
}
