/*
 * Reads one defending hero entry: hero id, garrisoned building id, level, star grade and skill id.
 */
package com.alnetix.game.message.body;

import com.alnetix.frame.message.Body;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**防守英雄信息列表体*/
public class DefHeroListBody implements Body{

	private String heroID;			//英雄ID
	private String buildID;			//驻守建筑ID
	private int  level;				//英雄等级
	private byte   star;			//英雄品阶
	private String skillID;			//英雄技能

	public String getHeroID() {
		return heroID;
	}

	public String getBuildID() {
		return buildID;
	}

	public int getLevel() {
		return level;
	}

	public byte getStar() {
		return star;
	}
	public String getSkillID() {
		return skillID;
	}

	@Override
	public void encode(DataOutputStream dos) throws Exception {

	}
	@Override  
	public void decode(DataInputStream dis) throws Exception{

		// Wire order is UTF, UTF, int, one byte, UTF; reordering any of these reads shifts every
		// later field, so it must match the sender exactly.
		this.heroID=dis.readUTF();
		this.buildID=dis.readUTF();
		this.level=dis.readInt();
		this.star=dis.readByte();
		this.skillID=dis.readUTF();
	}
}
