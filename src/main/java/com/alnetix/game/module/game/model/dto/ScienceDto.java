/*
 * Holds one science configuration row, which build parses from a 15-field '#'-separated string.
 * Each field is then exposed through a plain getter and setter, with no derived values. nextId is
 * stored only as text, and nothing here looks it up as another row. The six need* costs are
 * returned exactly as configured, with no scaling.
 */
package com.alnetix.game.module.game.model.dto;

/******************************************************
		科技配置
******************************************************/
public class ScienceDto extends Bean {
		private String	id;				//系统ID
		private byte	code;			//科技类型编号
		private int		level;			//等级
		private String	nextId;			//升级Id
		private int		limitBuild;		//限制建筑等级
		private byte	type;			//类型
		private byte	modelCode;		//模块编号
		private int		timeLevelUp;	//升级时间
		/**
		 * Upgrade costs come straight from fields 8 to 13 of the row, in the order money, MC, SL,
		 * ST, BP, CY.
		 */
		private int		needMoney;		//升级需要的金钱
		private int		needMC;			//升级需要的木材
		private int		needSL;			//升级需要的石料
		private int		needST;			//升级需要的玉石
		private int		needBP;			//升级需要的布匹
		private int		needCY;			//升级需要的草药
		private String	desc;			//描述

		/**
		 * Rejects null or empty input, and any field count other than 15, with
		 * IllegalArgumentException. code, type and modelCode go through Byte.parseByte, so values
		 * outside -128..127 throw NumberFormatException, as does non-numeric text in any int
		 * field. Fields parsed before such a failure stay assigned. split drops trailing empty
		 * strings, so an empty desc makes the count 14 and the row fails.
		 */
		@Override
		public void build(String value) {
				if(value==null || value.isEmpty()){
						throw new IllegalArgumentException("value is empty");
				}
				String [] args=value.split("#");
				if(args.length!=15){
						throw new IllegalArgumentException("length is not match");
				}
				this.id=args[0];
				this.code=Byte.parseByte(args[1]);
				this.level=Integer.parseInt(args[2]);
				this.nextId=args[3];
				this.limitBuild=Integer.parseInt(args[4]);
				this.type=Byte.parseByte(args[5]);
				this.modelCode=Byte.parseByte(args[6]);
				this.timeLevelUp=Integer.parseInt(args[7]);
				this.needMoney=Integer.parseInt(args[8]);
				this.needMC=Integer.parseInt(args[9]);
				this.needSL=Integer.parseInt(args[10]);
				this.needST=Integer.parseInt(args[11]);
				this.needBP=Integer.parseInt(args[12]);
				this.needCY=Integer.parseInt(args[13]);
				this.desc=args[14];
		}

		public String getId() {
				return id;
		}

		public void setId(String id) {
				this.id = id;
		}

		public byte getCode() {
				return code;
		}

		public void setCode(byte code) {
				this.code = code;
		}

		public int getLevel() {
				return level;
		}

		public void setLevel(int level) {
				this.level = level;
		}

		public String getNextId() {
				return nextId;
		}

		public void setNextId(String nextId) {
				this.nextId = nextId;
		}

		public int getLimitBuild() {
				return limitBuild;
		}

		public void setLimitBuild(int limitBuild) {
				this.limitBuild = limitBuild;
		}

		public byte getType() {
				return type;
		}

		public void setType(byte type) {
				this.type = type;
		}

		public byte getModelCode() {
				return modelCode;
		}

		public void setModelCode(byte modelCode) {
				this.modelCode = modelCode;
		}

		public int getTimeLevelUp() {
				return timeLevelUp;
		}

		public void setTimeLevelUp(int timeLevelUp) {
				this.timeLevelUp = timeLevelUp;
		}

		public int getNeedMoney() {
				return needMoney;
		}

		public void setNeedMoney(int needMoney) {
				this.needMoney = needMoney;
		}

		public int getNeedMC() {
				return needMC;
		}

		public void setNeedMC(int needMC) {
				this.needMC = needMC;
		}

		public int getNeedSL() {
				return needSL;
		}

		public void setNeedSL(int needSL) {
				this.needSL = needSL;
		}

		public int getNeedST() {
				return needST;
		}

		public void setNeedST(int needST) {
				this.needST = needST;
		}

		public int getNeedBP() {
				return needBP;
		}

		public void setNeedBP(int needBP) {
				this.needBP = needBP;
		}

		public int getNeedCY() {
				return needCY;
		}

		public void setNeedCY(int needCY) {
				this.needCY = needCY;
		}

		public String getDesc() {
				return desc;
		}

		public void setDesc(String desc) {
				this.desc = desc;
		}
}
