/*
 * Holds one building record read from a single '#'-separated text line. build checks the line,
 * splits it into exactly 38 columns and assigns them in a fixed positional order with a running
 * index. Byte and int columns are parsed, and the rest are kept as text. The getters and setters
 * then expose each field. Only that order ties the record to the fields, so a column added to or
 * removed from the data must be matched here in both the count check and the assignment sequence.
 */
package com.alnetix.game.module.game.model.dto;

/**
 * 建筑数据
 * 
 *
 */
public class BuildDto extends Bean{

	/**
	 id#建筑编码ID#等级#下级id#名称#名字不选中#空地#建造中#普通取色#序章ICON#单位占用#建造时序#前置需求建筑#前置需求科技#金钱#木材#石料#铁#黑火药#醋#生命值#功能类型#产出资源#产出单位数量#生产上限#攻击方式(0没有1单体2群攻)#防御方式#攻击技能#攻击动画ID#攻击动画帧#生效动画ID#生效动画帧#基础攻击力#攻击范围#瞭望塔视野(大于0有效)#攻击力评分#死亡音效#描述
	 */
	private String id;
	/**
	 * code, rect, functionType, fightType and defType are bytes, so Byte.parseByte rejects
	 * anything outside -128..127. For example, "200" throws NumberFormatException here, where an
	 * int column would accept it.
	 */
	private byte code;
	private int level;
	/**
	 * nextId is stored as raw text and is not resolved to another record here. An empty column
	 * gives an empty string, not null.
	 */
	private String nextId;
	
	private String name;
	private String avataNone;
	private String avataCreate;
	private String avataLevelup;
	private String avataDie;
	private String icon;
	private byte rect;
	private int timeBuild;
	/**
	 * limitBuild and limitScience keep the column text unchanged, and any inner list format is
	 * left to callers to split.
	 */
	private String limitBuild;
	private String limitScience;

	/**
	 * The six need* fields are read in declaration order from zero-based columns 14 to 19 of the
	 * record.
	 */
	private int needMoney;
	private int needMC;
	private int needSL;
	private int needST;
	private int needBP;
	private int needCY;
	
	
	private int hp;
	private byte functionType;
	/**
	 * prodList is stored unparsed, while prodValue and prodMax are separate int columns that
	 * follow it.
	 */
	private String prodList;
	private int prodValue;
	private int prodMax;
	
	private byte fightType;
	private byte defType;
	private String skillId;
	private int attAction;
	private int attFrame;
	private int skillAction;
	private int skillFrame;
	private int attValue;
	private int attSP;
	private int lookRect;
	private int fightValue;
	/**
	 * soundDie is assigned only by build, because it has a getter but no setter.
	 */
	private int soundDie;
	
	/**
	 * desc is the last column (index 37), which makes it the one affected when split drops
	 * trailing empty strings.
	 */
	private String desc;
	/*** 
	 * 构建
	 */
	@Override
	public void build(String value) {
		// A null or zero-length value is rejected before splitting. A blank line such as " "
		// passes this check and is then rejected by the count check.
		if(value == null || value.isEmpty()){
			throw new IllegalArgumentException("value is empty");
		}
		// String.split drops trailing empty strings, so a record ending in "#" with an empty desc
		// yields 37 parts and is rejected below. Empty columns in the middle are kept as "".
		String[] args = value.split("#");
		// The count must match the 38 assignments below exactly, so once this passes, args[i++]
		// stays in bounds and i ends at 38.
		if(args.length != 38){
			throw new IllegalArgumentException("length is not match");
		}
		int i = 0;
		this.id = args[i++];
		// Numeric parsing does not trim, so " 3" or an empty column throws NumberFormatException.
		// Fields assigned before the failing column keep their new values.
		this.code = Byte.parseByte(args[i++]);
		this.level = Integer.parseInt(args[i++]);
		this.nextId = args[i++];
		this.name = args[i++];
		this.avataNone = args[i++];
		this.avataCreate = args[i++];
		this.avataLevelup = args[i++];
		this.avataDie = args[i++];
		this.icon = args[i++];
		this.rect = Byte.parseByte(args[i++]);
		this.timeBuild = Integer.parseInt(args[i++]);
		this.limitBuild = args[i++];
		this.limitScience = args[i++];

		this.needMoney =Integer.parseInt(args[i++]);
		this.needMC =Integer.parseInt(args[i++]);
		this.needSL =Integer.parseInt(args[i++]);
		this.needST =Integer.parseInt(args[i++]);
		this.needBP =Integer.parseInt(args[i++]);
		this.needCY =Integer.parseInt(args[i++]);
		
		this.hp =Integer.parseInt(args[i++]);
		this.functionType =Byte.parseByte(args[i++]);
		this.prodList =args[i++];
		this.prodValue =Integer.parseInt(args[i++]);
		this.prodMax =Integer.parseInt(args[i++]);
		
		this.fightType =Byte.parseByte(args[i++]);
		this.defType =Byte.parseByte(args[i++]);
		this.skillId =args[i++];
		this.attAction = Integer.parseInt(args[i++]);
		this.attFrame = Integer.parseInt(args[i++]);
		this.skillAction = Integer.parseInt(args[i++]);
		this.skillFrame = Integer.parseInt(args[i++]);
		this.attValue =Integer.parseInt(args[i++]);
		this.attSP =Integer.parseInt(args[i++]);
		this.lookRect =Integer.parseInt(args[i++]);
		this.fightValue =Integer.parseInt(args[i++]);
		this.soundDie =Integer.parseInt(args[i++]);
		this.desc =args[i++];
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

	public String getAvataNone() {
		return avataNone;
	}

	public void setAvataNone(String avataNone) {
		this.avataNone = avataNone;
	}

	public String getAvataCreate() {
		return avataCreate;
	}

	public void setAvataCreate(String avataCreate) {
		this.avataCreate = avataCreate;
	}

	public String getAvataLevelup() {
		return avataLevelup;
	}

	public void setAvataLevelup(String avataLevelup) {
		this.avataLevelup = avataLevelup;
	}

	public String getAvataDie() {
		return avataDie;
	}

	public void setAvataDie(String avataDie) {
		this.avataDie = avataDie;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public byte getRect() {
		return rect;
	}

	public void setRect(byte rect) {
		this.rect = rect;
	}

	public int getTimeBuild() {
		return timeBuild;
	}

	public void setTimeBuild(int timeBuild) {
		this.timeBuild = timeBuild;
	}

	public String getLimitBuild() {
		return limitBuild;
	}

	public void setLimitBuild(String limitBuild) {
		this.limitBuild = limitBuild;
	}

	public String getLimitScience() {
		return limitScience;
	}

	public void setLimitScience(String limitScience) {
		this.limitScience = limitScience;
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

	public int getHp() {
		return hp;
	}

	public void setHp(int hp) {
		this.hp = hp;
	}

	public byte getFunctionType() {
		return functionType;
	}

	public void setFunctionType(byte functionType) {
		this.functionType = functionType;
	}

	public String getProdList() {
		return prodList;
	}

	public void setProdList(String prodList) {
		this.prodList = prodList;
	}

	public int getProdValue() {
		return prodValue;
	}

	public void setProdValue(int prodValue) {
		this.prodValue = prodValue;
	}

	public int getProdMax() {
		return prodMax;
	}

	public void setProdMax(int prodMax) {
		this.prodMax = prodMax;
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

	public String getSkillId() {
		return skillId;
	}

	public void setSkillId(String skillId) {
		this.skillId = skillId;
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

	/**
	 * The getter is final, so unlike the other getters a subclass cannot override it.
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
