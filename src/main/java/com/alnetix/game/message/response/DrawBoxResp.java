/*
 * Decodes the result of opening a box into a status, a message, a flag, a draw count, five
 * resource-style ints, hero experience and a hero id. Every getter and setter is final, so a
 * subclass cannot change how these fields are read or set. The setters allow a reply to be built
 * by hand with the same values that decode would read.
 */
package com.alnetix.game.message.response;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * 打开宝箱
 */
public class DrawBoxResp extends Message {

	/**状态*/
	private byte type;
	/**提示信息*/
	private String info;
	/**是否有额外奖励*/
	private byte flag;
	/**获取的个数*/
	private int drawNum;
	/**
	 * gmy, smy, wd, jad and rpt are read as consecutive four-byte ints, in this order, right after
	 * drawNum.
	 */
	private int gmy;
	private int smy;
	private int wd;
	private int jad;
	private int rpt;
	/**英雄经验*/
	private int heroExp;
	/**英雄ID*/
	private String heroID;
	
	public final byte getType() {
		return type;
	}
	public final String getInfo() {
		return info;
	}
	public final byte getFlag() {
		return flag;
	}
	public final int getDrawNum() {
		return drawNum;
	}
	public final int getGmy() {
		return gmy;
	}
	public final int getSmy() {
		return smy;
	}
	public final int getWd() {
		return wd;
	}
	public final int getJad() {
		return jad;
	}
	public final int getRpt() {
		return rpt;
	}
	public final int getHeroExp() {
		return heroExp;
	}
	public final String getHeroID() {
		return heroID;
	}
	public void encode(DataOutputStream dos) throws Exception {
	}
	public void decode(DataInputStream dis) throws Exception {
		// After the header, the body is a byte, a string, a byte, seven ints and a closing string.
		// heroID is last, so a short stream fails only on this final read.
		decodeHeader(dis);
		this.type = dis.readByte();
		this.info = dis.readUTF();
		this.flag = dis.readByte();
		this.drawNum = dis.readInt();
		this.gmy = dis.readInt();
		this.smy = dis.readInt();
		this.wd = dis.readInt();
		this.jad = dis.readInt();
		this.rpt = dis.readInt();
		this.heroExp = dis.readInt();
		this.heroID = dis.readUTF();
	}
	/** 状态*/
	public final void setType(byte type) {
		this.type = type;
	}
	/** 提示信息*/
	public final void setInfo(String info) {
		this.info = info;
	}
	/** 是否有额外奖励*/
	public final void setFlag(byte flag) {
		this.flag = flag;
	}
	public final void setDrawNum(int drawNum) {
		this.drawNum = drawNum;
	}
	public final void setGmy(int gmy) {
		this.gmy = gmy;
	}
	public final void setSmy(int smy) {
		this.smy = smy;
	}
	public final void setWd(int wd) {
		this.wd = wd;
	}
	public final void setJad(int jad) {
		this.jad = jad;
	}
	public final void setRpt(int rpt) {
		this.rpt = rpt;
	}
	public final void setHeroExp(int heroExp) {
		this.heroExp = heroExp;
	}
	public final void setHeroID(String heroID) {
		this.heroID = heroID;
	}
	/**
	 * The only constructor, which sets commandId so the instance is tagged before any decode call.
	 */
	public DrawBoxResp() {
        commandId = 67100;
    }
}
