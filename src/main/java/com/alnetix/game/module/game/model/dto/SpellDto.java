/*
 * Turns one '#'-separated config line into a spell definition with 17 fields: identity, display
 * data, the linked skill and its value, the minimum building level, production time and six
 * resource costs. build fills every field in index order and the getters return them unchanged;
 * before build runs, strings are null and numbers 0.
 */
package com.alnetix.game.module.game.model.dto;

/******************************************************
		法术配置
		id#code#level#name#icon#type#skillId#skillValue#limieBuild#prodTime#needMoney#needMC#needSL#needST#needBP#needCY#desc
******************************************************/
public class SpellDto extends Bean {
		private String	id;				//系统ID
		private byte	code;			//法术编号
		private int		level;			//等级
		private String	name;			//名字
		private String	icon;			//图标
		private byte	type;			//类型
		private String	skillId;		//技能ID
		private int		skillValue;		//技能的数值
		private int		limieBuild;		//限制建筑最低等级
		private int		prodTime;		//制作时间(秒)
		private int		needMoney;		//需要的金钱
		private int		needMC;			//需要的木材
		private int		needSL;			//需要的石料
		private int		needST;			//需要的玉石
		private int		needBP;			//需要的布匹
		private int		needCY;			//需要的草药
		private String	desc;			//描述

		@Override
		public void build(String value) {
				if(value==null || value.isEmpty()){
						throw new IllegalArgumentException("value is empty");
				}
				String [] args=value.split("#");
				// An empty trailing desc is dropped by split, so a line ending "#5#" gives 16
				// parts and throws; the exact count also rejects an extra '#' inside any text
				// field.
				if(args.length!=17){
						throw new IllegalArgumentException("length is not match");
				}
				this.id=args[0];
				// code and type go through Byte.parseByte, so values above 127 throw
				// NumberFormatException, and a failure part-way leaves the fields assigned so far
				// changed.
				this.code=Byte.parseByte(args[1]);
				this.level=Integer.parseInt(args[2]);
				this.name=args[3];
				this.icon=args[4];
				this.type=Byte.parseByte(args[5]);
				this.skillId=args[6];
				this.skillValue=Integer.parseInt(args[7]);
				this.limieBuild=Integer.parseInt(args[8]);
				this.prodTime=Integer.parseInt(args[9]);
				// The six costs are read in the header's order: money, then MC, SL, ST, BP and CY
				// at indexes 10 to 15.
				this.needMoney=Integer.parseInt(args[10]);
				this.needMC=Integer.parseInt(args[11]);
				this.needSL=Integer.parseInt(args[12]);
				this.needST=Integer.parseInt(args[13]);
				this.needBP=Integer.parseInt(args[14]);
				this.needCY=Integer.parseInt(args[15]);
				this.desc=args[16];
		}

		public String getId() {
				return id;
		}

		public byte getCode() {
				return code;
		}

		public int getLevel() {
				return level;
		}

		public String getName() {
				return name;
		}

		public String getIcon() {
				return icon;
		}

		public byte getType() {
				return type;
		}

		public String getSkillId() {
				return skillId;
		}

		public int getSkillValue() {
				return skillValue;
		}

		public int getLimieBuild() {
				return limieBuild;
		}

		public int getProdTime() {
				return prodTime;
		}

		public int getNeedMoney() {
				return needMoney;
		}

		public int getNeedMC() {
				return needMC;
		}

		public int getNeedSL() {
				return needSL;
		}

		public int getNeedST() {
				return needST;
		}

		public int getNeedBP() {
				return needBP;
		}

		public int getNeedCY() {
				return needCY;
		}

		public String getDesc() {
				return desc;
		}
}
