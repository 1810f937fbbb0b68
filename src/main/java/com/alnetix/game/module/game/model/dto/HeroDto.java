/*
 * Holds one hero record parsed from a 33-column '#'-separated line. build validates the column
 * count, then assigns the columns in a fixed order through a running index, parsing byte and int
 * columns and keeping ids, resource names and the description as text. The getters and setters
 * expose each field. The count check and the assignment sequence must change together whenever the
 * column layout changes.
 */
package com.alnetix.game.module.game.model.dto;

/**
 * 本地主角数据
 * 
 *
 */
public class HeroDto extends Bean{

	/**
	 id#名字#模型资源#头像资源#特性1副官2统领3锐气#可招募地点#限制时间#金币#木材#石料#铁#黑火药#醋#品质#生命#最大等级#顶级等级#移动速度#攻击方式#防御方式#攻击技能1#攻击动画ID#攻击动画帧#生效动画ID#生效动画帧#基础攻击力#攻速#攻击范围#攻击力评分#攻击技能2#飞行体类型#死亡音效#描述
	 */
	private String id;
	private String name;
	private String avata;
	private String head;
	
	/**
	 * race, fightType, defType and flyType are bytes, so their columns must parse within
	 * -128..127. For example, "128" throws.
	 */
	private byte race;
	private String limitBuild;
	/**
	 * limitSW is parsed as an int, while limitBuild, just before it, stays text.
	 */
	private int limitSW;

	private int needMoney;
	private int needMC;
	private int needSL;
	private int needST;
	private int needBP;
	private int needCY;
	
	/**
	 * quality, hp, levelMax, levelDest and moveSP are read consecutively from zero-based columns
	 * 13 to 17.
	 */
	private int quality;
	private int hp;
	private int levelMax;
	private int levelDest;
	private int moveSP;
	
	private byte fightType;//攻击类型
	private byte defType;//防御类型
	private String skillId1;
	private int attAction;
	private int attFrame;
	private int skillAction;
	private int skillFrame;
	private int attValue;
	private int attSP;
	private int lookRect;
	private int fightValue;
	
	/**
	 * skillId2 and flyType sit at zero-based columns 29 and 30, after fightValue and before
	 * soundDie, rather than beside skillId1.
	 */
	private String skillId2;
	private byte flyType;
	/**
	 * soundDie is assigned only by build, and it has no setter.
	 */
	private int soundDie;
	
	private String desc;
	/*** 
	 * 构建
	 */
	@Override
	public void build(String value) {
		// null and "" are rejected here, while other malformed input surfaces as a count mismatch
		// or NumberFormatException.
		if(value == null || value.isEmpty()){
			throw new IllegalArgumentException("value is empty");
		}
		// String.split drops trailing empty strings, so a record with an empty desc at the end
		// yields 32 parts and is rejected below. Empty middle columns remain "".
		String[] args = value.split("#");
		// Exactly 33 parts match the 33 assignments, so i runs from 0 to 33 without leaving the
		// array.
		if(args.length != 33){
			throw new IllegalArgumentException("length is not match");
		}
		// Each i++ consumes one column, so swapping two of the lines below silently shifts every
		// later field.
		int i = 0;
		this.id = args[i++];
		this.name = args[i++];
		this.avata = args[i++];
		this.head = args[i++];
		this.race =Byte.parseByte(args[i++]);
		this.limitBuild = args[i++];
		// parseInt does not trim whitespace, and a failure here leaves the earlier fields assigned
		// while later ones keep their previous values.
		this.limitSW = Integer.parseInt(args[i++]);
		
		this.needMoney =Integer.parseInt(args[i++]);
		this.needMC =Integer.parseInt(args[i++]);
		this.needSL =Integer.parseInt(args[i++]);
		this.needST =Integer.parseInt(args[i++]);
		this.needBP =Integer.parseInt(args[i++]);
		this.needCY =Integer.parseInt(args[i++]);
		
		this.quality =Integer.parseInt(args[i++]);
		this.hp =Integer.parseInt(args[i++]);
		this.levelMax =Integer.parseInt(args[i++]);
		this.levelDest =Integer.parseInt(args[i++]);
		this.moveSP =Integer.parseInt(args[i++]);
		this.fightType =Byte.parseByte(args[i++]);
		this.defType =Byte.parseByte(args[i++]);
		this.skillId1 = args[i++];
		this.attAction = Integer.parseInt(args[i++]);
		this.attFrame = Integer.parseInt(args[i++]);
		this.skillAction = Integer.parseInt(args[i++]);
		this.skillFrame = Integer.parseInt(args[i++]);
		this.attValue =Integer.parseInt(args[i++]);
		this.attSP =Integer.parseInt(args[i++]);
		this.lookRect =Integer.parseInt(args[i++]);
		this.fightValue =Integer.parseInt(args[i++]);
		this.skillId2 = args[i++];
		this.flyType =Byte.parseByte(args[i++]);
		this.soundDie =Integer.parseInt(args[i++]);
		this.desc =args[i++];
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

	public String getAvata() {
		return avata;
	}

	public void setAvata(String avata) {
		this.avata = avata;
	}

	public String getHead() {
		return head;
	}

	public void setHead(String head) {
		this.head = head;
	}

	public byte getRace() {
		return race;
	}

	public void setRace(byte race) {
		this.race = race;
	}

	public String getLimitBuild() {
		return limitBuild;
	}

	public void setLimitBuild(String limitBuild) {
		this.limitBuild = limitBuild;
	}

	public int getLimitSW() {
		return limitSW;
	}

	public void setLimitSW(int limitSW) {
		this.limitSW = limitSW;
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

	public int getQuality() {
		return quality;
	}

	public void setQuality(int quality) {
		this.quality = quality;
	}

	public int getHp() {
		return hp;
	}

	public void setHp(int hp) {
		this.hp = hp;
	}

	public int getLevelMax() {
		return levelMax;
	}

	public void setLevelMax(int levelMax) {
		this.levelMax = levelMax;
	}

	public int getLevelDest() {
		return levelDest;
	}

	public void setLevelDest(int levelDest) {
		this.levelDest = levelDest;
	}

	public int getMoveSP() {
		return moveSP;
	}

	public void setMoveSP(int moveSP) {
		this.moveSP = moveSP;
	}

	public byte getFightType() {
		return fightType;
	}

	public void setFightType(byte fightType) {
		this.fightType = fightType;
	}

	public byte getDefType() {
		return defType;
	}

	public void setDefType(byte defType) {
		this.defType = defType;
	}

	public String getSkillId1() {
		return skillId1;
	}

	public void setSkillId1(String skillId1) {
		this.skillId1 = skillId1;
	}

	public int getAttAction() {
		return attAction;
	}

	public void setAttAction(int attAction) {
		this.attAction = attAction;
	}

	public int getAttFrame() {
		return attFrame;
	}

	public void setAttFrame(int attFrame) {
		this.attFrame = attFrame;
	}

	public int getSkillAction() {
		return skillAction;
	}

	public void setSkillAction(int skillAction) {
		this.skillAction = skillAction;
	}

	public int getSkillFrame() {
		return skillFrame;
	}

	public void setSkillFrame(int skillFrame) {
		this.skillFrame = skillFrame;
	}

	public int getAttValue() {
		return attValue;
	}

	public void setAttValue(int attValue) {
		this.attValue = attValue;
	}

	public int getAttSP() {
		return attSP;
	}

	public void setAttSP(int attSP) {
		this.attSP = attSP;
	}

	public int getLookRect() {
		return lookRect;
	}

	public void setLookRect(int lookRect) {
		this.lookRect = lookRect;
	}

	public int getFightValue() {
		return fightValue;
	}

	public void setFightValue(int fightValue) {
		this.fightValue = fightValue;
	}

	public String getSkillId2() {
		return skillId2;
	}

	public void setSkillId2(String skillId2) {
		this.skillId2 = skillId2;
	}

	public byte getFlyType() {
		return flyType;
	}

	public void setFlyType(byte flyType) {
		this.flyType = flyType;
	}

	/**
	 * The final modifier stops subclasses from overriding this getter, which the other getters
	 * allow.
	 */
	public final int getSoundDie() {
		return soundDie;
	}
	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
	
}
