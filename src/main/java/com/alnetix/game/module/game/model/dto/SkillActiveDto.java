/*
 * Holds one active-skill configuration row. build splits a '#'-separated string into 35 fields and
 * assigns them in fixed order; the rest are plain getters and setters with no derived values. On a
 * wrong field count the raw row is printed through LogInfo.println before the exception is thrown.
 * Five fields are bytes. Strings such as the buff id, the companion-skill id and the target-group
 * types are kept as raw text that nothing here parses further.
 */
package com.alnetix.game.module.game.model.dto;

import com.alnetix.game.debug.LogInfo;

/******************************************************
		技能配置
******************************************************/
public class SkillActiveDto extends Bean {
		private String	id;				//系统ID
		private byte	code;			//技能编码
		private int		level;			//等级
		private String	nextId;			//升级Id
		private String	name;			//名称
		/**
		 * flyId, effectId, icon and iconFu are kept as strings exactly as they appear in the row.
		 */
		private String	flyId;			//飞行物特效
		private String	effectId;		//命中特效
		private String	icon;			//图标Id
		private byte	skillType;		//技能类型
		private byte	attackType;		//攻击类型
		private byte	effectType;		//效果类型
		private String	canAttType;		//可发起攻击人群类型
		private String	fightType;		//范围内敌方人群类型
		private String	defType;		//可攻击人群
		/**
		 * Stored as given; build does not enforce any ordering between attDisMin and attDisMax.
		 */
		private int		attDisMin;		//最小攻击距离
		private int		attDisMax;		//最大攻击距离
		private int		radius;			//范围半径
		private int		skillValue;		//技能系数
		/**
		 * chanceValue, chanceBuff and chanceSkill are plain ints, and build applies no range check
		 * to them.
		 */
		private int		chanceValue;	//概率
		private int		timeCD;			//技能冷却时间
		/**
		 * Byte-typed, so the configured attack count must fit -128..127, or build throws.
		 */
		private byte	count;			//攻击次数
		private int		timeCount;		//多次攻击的间隔
		/**
		 * Paired with chanceBuff, just as addSkill pairs with chanceSkill; both ids stay unparsed
		 * strings.
		 */
		private String	addBuff;		//添加的Buff
		private int		chanceBuff;		//Buff概率
		private String	addSkill;		//搭配技能
		private int		chanceSkill;	//搭配技能概率
		private String	iconFu;			//辅助图标Id
		private int		timeProd;		//产生时间
		private int		needMoney;		//升级需要的金钱
		private int		needMC;			//升级需要的木材
		private int		needSL;			//升级需要的石料
		private int		needST;			//升级需要的玉石
		private int		needBP;			//升级需要的布匹
		private int		needCY;			//升级需要的草药
		private String	desc;			//描述
		/**
		 * Null or empty input throws IllegalArgumentException before splitting. Exactly 35 fields
		 * are needed, and split drops trailing empty strings, so a row with an empty desc yields
		 * 34 and fails. Non-numeric text in any int or byte field throws NumberFormatException
		 * from the parse call, leaving earlier fields already assigned on this object.
		 */
		@Override
		public void build(String value) {
				if(value==null || value.isEmpty()){
						throw new IllegalArgumentException("value is empty");
				}
				String [] args=value.split("#");
				// The whole row is logged before the throw, because the exception carries only a
				// generic message.
				if(args.length!=35){
						LogInfo.println("SkillActionDto - build - " + value);
						throw new IllegalArgumentException("length is not match");
				}
				this.id=args[0];
				// Byte.parseByte accepts only -128..127; code, skillType, attackType, effectType
				// and count all go through it.
				this.code=Byte.parseByte(args[1]);
				this.level=Integer.parseInt(args[2]);
				this.nextId=args[3];
				this.name=args[4];
				this.flyId=args[5];
				this.effectId=args[6];
				this.icon=args[7];
				this.skillType=Byte.parseByte(args[8]);
				this.attackType=Byte.parseByte(args[9]);
				this.effectType=Byte.parseByte(args[10]);
				this.canAttType=args[11];
				this.fightType=args[12];
				this.defType=args[13];
				// Distances, radius and timings are parsed as int, with no unit or range
				// conversion.
				this.attDisMin=Integer.parseInt(args[14]);
				this.attDisMax=Integer.parseInt(args[15]);
				this.radius=Integer.parseInt(args[16]);
				this.skillValue=Integer.parseInt(args[17]);
				this.chanceValue=Integer.parseInt(args[18]);
				this.timeCD=Integer.parseInt(args[19]);
				this.count=Byte.parseByte(args[20]);
				this.timeCount=Integer.parseInt(args[21]);
				this.addBuff=args[22];
				this.chanceBuff=Integer.parseInt(args[23]);
				this.addSkill=args[24];
				this.chanceSkill=Integer.parseInt(args[25]);
				this.iconFu=args[26];
				this.timeProd=Integer.parseInt(args[27]);
				// Upgrade costs occupy fields 28 to 33, in the same money, MC, SL, ST, BP, CY
				// order that ScienceDto reads from fields 8 to 13.
				this.needMoney=Integer.parseInt(args[28]);
				this.needMC=Integer.parseInt(args[29]);
				this.needSL=Integer.parseInt(args[30]);
				this.needST=Integer.parseInt(args[31]);
				this.needBP=Integer.parseInt(args[32]);
				this.needCY=Integer.parseInt(args[33]);
				this.desc=args[34];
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
		public String getName() {
				return name;
		}
		public void setName(String name) {
				this.name = name;
		}
		public String getFlyId() {
				return flyId;
		}
		public void setFlyId(String flyId) {
				this.flyId = flyId;
		}
		public String getEffectId() {
				return effectId;
		}
		public void setEffectId(String effectId) {
				this.effectId = effectId;
		}
		public String getIcon() {
				return icon;
		}
		public void setIcon(String icon) {
				this.icon = icon;
		}
		public byte getSkillType() {
				return skillType;
		}
		public void setSkillType(byte skillType) {
				this.skillType = skillType;
		}
		public byte getAttackType() {
				return attackType;
		}
		public void setAttackType(byte attackType) {
				this.attackType = attackType;
		}
		public byte getEffectType() {
				return effectType;
		}
		public void setEffectType(byte effectType) {
				this.effectType = effectType;
		}
		public String getCanAttType() {
				return canAttType;
		}
		public void setCanAttType(String canAttType) {
				this.canAttType = canAttType;
		}
		public String getFightType() {
				return fightType;
		}
		public void setFightType(String fightType) {
				this.fightType = fightType;
		}
		public String getDefType() {
				return defType;
		}
		public void setDefType(String defType) {
				this.defType = defType;
		}
		public int getAttDisMin() {
				return attDisMin;
		}
		public void setAttDisMin(int attDisMin) {
				this.attDisMin = attDisMin;
		}
		public int getAttDisMax() {
				return attDisMax;
		}
		public void setAttDisMax(int attDisMax) {
				this.attDisMax = attDisMax;
		}
		public int getRadius() {
				return radius;
		}
		public void setRadius(int radius) {
				this.radius = radius;
		}
		public int getSkillValue() {
				return skillValue;
		}
		public void setSkillValue(int skillValue) {
				this.skillValue = skillValue;
		}
		public int getChanceValue() {
				return chanceValue;
		}
		public void setChanceValue(int chanceValue) {
				this.chanceValue = chanceValue;
		}
		public int getTimeCD() {
				return timeCD;
		}
		public void setTimeCD(int timeCD) {
				this.timeCD = timeCD;
		}
		public byte getCount() {
				return count;
		}
		public void setCount(byte count) {
				this.count = count;
		}
		public int getTimeCount() {
				return timeCount;
		}
		public void setTimeCount(int timeCount) {
				this.timeCount = timeCount;
		}
		public String getAddBuff() {
				return addBuff;
		}
		public void setAddBuff(String addBuff) {
				this.addBuff = addBuff;
		}
		public int getChanceBuff() {
				return chanceBuff;
		}
		public void setChanceBuff(int chanceBuff) {
				this.chanceBuff = chanceBuff;
		}
		public String getAddSkill() {
				return addSkill;
		}
		public void setAddSkill(String addSkill) {
				this.addSkill = addSkill;
		}
		public int getChanceSkill() {
				return chanceSkill;
		}
		public void setChanceSkill(int chanceSkill) {
				this.chanceSkill = chanceSkill;
		}
		public String getIconFu() {
				return iconFu;
		}
		public void setIconFu(String iconFu) {
				this.iconFu = iconFu;
		}
		public int getTimeProd() {
				return timeProd;
		}
		public void setTimeProd(int timeProd) {
				this.timeProd = timeProd;
		}
		/**
		 * Cost getters return the stored amounts directly, unlike PveSceneDto's reward getters,
		 * which scale by a level multiplier.
		 */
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
