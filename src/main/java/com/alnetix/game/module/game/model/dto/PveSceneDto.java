/*
 * Holds one PvE scene configuration row, which build parses from a '#'-separated string and which
 * the getters and setters then expose. The stored fightLevel drives two derived values.
 * getFightLevelLogic gives the level used for combat, and the private getFightLevelRes gives the
 * multiplier that every reward getter applies to its stored base amount. isHasFighter reports
 * whether any of the five fighter slots holds a value. Setters write raw values, so the reward
 * getters go on scaling whatever was set.
 */
package com.alnetix.game.module.game.model.dto;

import com.alnetix.game.module.game.model.ModelTool;
import com.alnetix.game.module.game.unit.build.BuildBase;

/******************************************************
pve场景配置
******************************************************/
public class PveSceneDto extends Bean {
		private String	id;			//系统ID
		private String	name;		//名称
		private String	icon;		//图标Id
		private String	levelVal;	//怪物名称及等级

		private int		fightLevel;	//战斗等级，<=0时取主殿等级

		private String	sceneId;	//pve场景
		/**
		 * money through GMY hold unscaled base amounts; only their getters apply the multiplier,
		 * so the fields themselves never change with level.
		 */
		private int		money;		//金钱
		private int		MU;			//木材
		private int		SHI;		//石料
		private int		YU;			//玉石
		private int		BU;			//布匹
		private int		CAO;		//草药
		private int		EXP;		//经验
		private int		GMY;		//贡马玉
		private String	prodType;	//产出类型
		private String	prodNum;	//产出数量
		private int		fightTime;	//战斗时间
		/**
		 * The fighter slots stay raw strings; the only use the code makes of them is the emptiness
		 * check in isHasFighter.
		 */
		private String	fighter1;	//战士id，多个
		private String	fighter2;	//战士id，多个
		private String	fighter3;	//战士id，多个
		private String	fighter4;	//战士id，多个
		private String	fighter5;	//战士id，多个
		private String	desc;		//描述

		/**
		 * Needs exactly 23 fields in the fixed order below, and null, empty or miscounted input
		 * throws IllegalArgumentException. String.split drops trailing empty strings, so a row
		 * whose last fields are empty falls short of 23 and is rejected. Integer.parseInt throws
		 * NumberFormatException on blank or non-numeric text, and fields assigned before that
		 * point stay set.
		 */
		@Override
		public void build(String value) {
				if(value==null || value.isEmpty()){
						throw new IllegalArgumentException("value is empty");
				}
				String [] args=value.split("#");
				if(args.length!=23){
						throw new IllegalArgumentException("length is not match");
				}
				this.id=args[0];
				this.name=args[1];
				this.icon=args[2];
				this.levelVal=args[3];
				this.fightLevel=Integer.parseInt(args[4]);
				this.sceneId=args[5];
				this.money=Integer.parseInt(args[6]);
				this.MU=Integer.parseInt(args[7]);
				this.SHI=Integer.parseInt(args[8]);
				this.YU=Integer.parseInt(args[9]);
				this.BU=Integer.parseInt(args[10]);
				this.CAO=Integer.parseInt(args[11]);
				this.EXP=Integer.parseInt(args[12]);
				this.GMY=Integer.parseInt(args[13]);
				this.prodType=args[14];
				this.prodNum=args[15];
				this.fightTime=Integer.parseInt(args[16]);
				this.fighter1=args[17];
				this.fighter2=args[18];
				this.fighter3=args[19];
				this.fighter4=args[20];
				this.fighter5=args[21];
				this.desc=args[22];
		}

		public String getId() {
				return id;
		}

		public void setId(String id) {
				this.id = id;
		}

		public String getName() {
				return name;
		}

		public void setName(String name) {
				this.name = name;
		}

		public String getIcon() {
				return icon;
		}

		public void setIcon(String icon) {
				this.icon = icon;
		}

		public String getLevelVal() {
				return levelVal;
		}

		public void setLevelVal(String levelVal) {
				this.levelVal = levelVal;
		}

		/**
		 * A positive fightLevel wins; zero or below falls back to BuildBase.getZhuDianLevel(). For
		 * example, fightLevel 4 gives 4, and fightLevel 0 with that call returning 7 gives 7.
		 */
		public int getFightLevelLogic() {
				return this.fightLevel>0?this.fightLevel:BuildBase.getZhuDianLevel();
		}

		//资源倍数：配置了战斗等级时为1，否则按主殿等级
		private int getFightLevelRes() {
				return this.fightLevel>0?1:BuildBase.getZhuDianLevel();
		}
		/**
		 * Switching between a positive and a non-positive value flips both getFightLevelLogic and
		 * every reward getter between fixed values and ones read from BuildBase.
		 */
		public void setFightLevel(int fightLevel) {
				this.fightLevel = fightLevel;
		}

		public String getSceneId() {
				return sceneId;
		}

		public void setSceneId(String sceneId) {
				this.sceneId = sceneId;
		}

		/**
		 * The multiplier is read again on each call. Example: base 100 with fightLevel 0 and
		 * BuildBase.getZhuDianLevel() returning 5 gives 500; with fightLevel 3 it gives 100,
		 * because the multiplier is then 1.
		 */
		public int getMoney() {
				return money*getFightLevelRes();
		}

		public void setMoney(int money) {
				this.money = money;
		}

		public int getMU() {
				return MU*getFightLevelRes();
		}

		public void setMU(int MU) {
				this.MU = MU;
		}

		public int getSHI() {
				return SHI*getFightLevelRes();
		}

		public void setSHI(int SHI) {
				this.SHI = SHI;
		}

		public int getYU() {
				return YU*getFightLevelRes();
		}

		public void setYU(int YU) {
				this.YU = YU;
		}

		public int getBU() {
				return BU*getFightLevelRes();
		}

		public void setBU(int BU) {
				this.BU = BU;
		}

		public int getCAO() {
				return CAO*getFightLevelRes();
		}

		public void setCAO(int CAO) {
				this.CAO = CAO;
		}

		public int getEXP() {
				return EXP*getFightLevelRes();
		}

		public void setEXP(int EXP) {
				this.EXP = EXP;
		}

		public int getGMY() {
				return GMY*getFightLevelRes();
		}

		public void setGMY(int GMY) {
				this.GMY = GMY;
		}

		public String getProdType() {
				return prodType;
		}

		public void setProdType(String prodType) {
				this.prodType = prodType;
		}

		public String getProdNum() {
				return prodNum;
		}

		public void setProdNum(String prodNum) {
				this.prodNum = prodNum;
		}

		public int getFightTime() {
				return fightTime;
		}

		public void setFightTime(int fightTime) {
				this.fightTime = fightTime;
		}

		public String getFighter1() {
				return fighter1;
		}

		public void setFighter1(String fighter1) {
				this.fighter1 = fighter1;
		}

		public String getFighter2() {
				return fighter2;
		}

		public void setFighter2(String fighter2) {
				this.fighter2 = fighter2;
		}

		public String getFighter3() {
				return fighter3;
		}

		public void setFighter3(String fighter3) {
				this.fighter3 = fighter3;
		}

		public String getFighter4() {
				return fighter4;
		}

		public void setFighter4(String fighter4) {
				this.fighter4 = fighter4;
		}

		public String getFighter5() {
				return fighter5;
		}

		public void setFighter5(String fighter5) {
				this.fighter5 = fighter5;
		}

		public String getDesc() {
				return desc;
		}

		public void setDesc(String desc) {
				this.desc = desc;
		}

		/**
		 * True as soon as any one slot is non-empty according to ModelTool.isEmptyValue; false
		 * only when all five are empty.
		 */
		public boolean isHasFighter(){
				if(!ModelTool.isEmptyValue(this.fighter1) || !ModelTool.isEmptyValue(this.fighter2) || !ModelTool.isEmptyValue(this.fighter3)
					|| !ModelTool.isEmptyValue(this.fighter4) || !ModelTool.isEmptyValue(this.fighter5)){
						return true;
				}
				return false;
		}
}
