/*
 * Decodes one hero's full record: availability state, map position, revive cooldown, garrison
 * building, combat value, level cap, star, experience, and skill with its star. The fields have no
 * setters, so decode is the only way they are filled.
 */
package com.alnetix.game.message.body;

import com.alnetix.frame.message.Body;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**英雄信息*/
public class HeroListBody implements Body {
	/**英雄主键*/
	private String heroID;
	private byte deadState;		//英雄可用状态，0为可用，1为军中，2为城中，3为出征中，4为防守建筑中
	
	private int x;				//英雄坐标x
	private int y;				//英雄坐标y
	
	private int heroLivedCD;	//英雄存活CD,0表示存活，大于0表示冷却中，单位毫秒

	private String buildID;		//驻守建筑ID
									
	private int clvl;			//具体战力
	
	private int maxLevel;       //可升级的最大等级
	
	private byte star;			//英雄星级
	
	private int exp;			//英雄当前经验
	
	private int maxExp;			//升到下一级所需要的经验
	
	private String skillID;			//英雄技能
	
	private int sstar;				//技能星级
	
	
	public String getHeroID() {
		return heroID;
	}
	public byte getDeadState() {
		return deadState;
	}

	public int getHeroLivedCD() {
		return heroLivedCD;
	}
	
	public int getX() {
		return x;
	}
	
	public int getY() {
		return y;
	}
	
	public String getBuildID() {
		return buildID;
	}

	public int getClvl() {
		return clvl;
	}
	
	public int getMaxLevel() {
		return maxLevel;
	}
	
	
	public byte getStar() {
		return star;
	}
	
	public int getExp() {
		return exp;
	}
	
	public int getMaxExp() {
		return maxExp;
	}
	
	public String getSkillID() {
		return skillID;
	}
	public final int getSstar() {
		return sstar;
	}
	
	@Override
	public void encode(DataOutputStream dos) throws Exception {
		
	}

	@Override
	public void decode(DataInputStream dis) throws Exception {
		// Sender order is: UTF id; byte state; ints x, y and cooldown; UTF building id; ints clvl
		// and maxLevel; byte star; ints exp and maxExp; UTF skill id; int skill star. Any mismatch
		// shifts all later fields.
		this.heroID = dis.readUTF();
		this.deadState = dis.readByte();
		this.x = dis.readInt();
		this.y = dis.readInt();
		this.heroLivedCD = dis.readInt();
		this.buildID = dis.readUTF();
		this.clvl=dis.readInt();
		this.maxLevel = dis.readInt();
		this.star=dis.readByte();
		this.exp=dis.readInt();
		this.maxExp=dis.readInt();
		this.skillID=dis.readUTF();
		this.sstar=dis.readInt();
	}

}
