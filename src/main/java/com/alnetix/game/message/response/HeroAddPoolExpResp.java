/*
 * Decodes the reply to adding a hero to an experience pool: a status, a message, a hero id and
 * three ints (exp, maxExp, clvl). The getters are final, and decode is the only code that fills
 * the fields.
 */
package com.alnetix.game.message.response;

import com.alnetix.frame.message.Message;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * 武将加入经验池
 */
public class HeroAddPoolExpResp extends Message {

	/**状态*/
	private byte type;
	/**提示信息*/
	private String info;
	/**武将ID*/
	private String heroID;
	/**武将经验*/
	private int exp;
	/**最大经验值*/
	private int maxExp;
	/**等级*/
	private int clvl;
	
	public final byte getType() {
		return type;
	}
	public final String getInfo() {
		return info;
	}
	public final String getHeroID() {
		return heroID;
	}
	public final int getExp() {
		return exp;
	}
	public final int getMaxExp() {
		return maxExp;
	}
	public final int getClvl() {
		return clvl;
	}
	public void encode(DataOutputStream dos) throws Exception {
	}
	public void decode(DataInputStream dis) throws Exception {
		decodeHeader(dis);
		this.type = dis.readByte();
		this.info = dis.readUTF();
		this.heroID = dis.readUTF();
		// Read in the order exp, maxExp, clvl, four bytes each, which matches the field
		// declarations.
		this.exp = dis.readInt();
		this.maxExp = dis.readInt();
		this.clvl = dis.readInt();
	}
	public HeroAddPoolExpResp() {
        commandId = 64010;
    }
}
