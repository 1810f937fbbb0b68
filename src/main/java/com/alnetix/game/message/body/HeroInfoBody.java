/*
 * Holds one hero's template id, state, current experience, experience needed for the next level
 * and a level value, all filled only by decode.
 */
package com.alnetix.game.message.body;

import com.alnetix.frame.message.Body;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class HeroInfoBody  implements Body{
	/**英雄模板*/
	private String heroID;
	/**英雄状态*/
	private byte state;
	/**当前经验*/
	private int exp;
	/**英雄升下个级需要的总经验*/
	private int maxExp;
	/**集合等级*/
	private int clvl;
	
	public String getHeroID() {
		return heroID;
	}

	public byte getState() {
		return state;
	}
	
	public int getExp() {
		return exp;
	}

	public int getMaxExp() {
		return maxExp;
	}
	
	public int getClvl() {
		return clvl;
	}
	
	@Override 
	public void encode(DataOutputStream dos) throws Exception{
		
	}
	@Override
	public void decode(DataInputStream dis) throws Exception {
		// Reads a UTF id, one byte, then three ints, matching field order.
		this.heroID = dis.readUTF();
		this.state = dis.readByte();
		this.exp = dis.readInt();
		this.maxExp = dis.readInt();
		this.clvl = dis.readInt();
	}

}
