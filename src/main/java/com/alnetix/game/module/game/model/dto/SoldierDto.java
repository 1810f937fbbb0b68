/*
 * Holds one soldier-type record read from a single line of 33 '#'-separated pieces, taken in the
 * order the fields are declared. build fills the fields from that line, reading numeric pieces as
 * byte or int. The getters and setters then read or replace single values. soundDie has no setter,
 * so it keeps whatever build gave it.
 */
package com.alnetix.game.module.game.model.dto;

/**
 * 兵种对象
 */
public class SoldierDto extends Bean {
	/** 兵种ID */
	private String id;
	/** 大类型 */
	private byte code;
	/** 兵等级 */
	private int level;
	/** 下个等级兵ID */
	private String nextID;
	/** 名字 */
	private String name;
	/** 资源名字 --兵种npc图片 */
	private String avata;
	/** 资源名字 --头像 */
	private String head;
	/** 生命值 */
	private int hp;
	/** 募兵所 等级 */
	private byte buildLevel;
	/** 兵种所需科技 */
	private String limitScience;
	/** 募兵需要金钱 */
	private int needMoney;
	/** 木材 */
	private int needMC;
	/**石料*/
	private int needSL;
	/** 石头 */
	private int needST;
	/** 铁 */
	private int needBP;
	/**粮食*/
	private int needCY;
	/** 时间 */
	private int timeProd;
	/** 人口 */
	private int population;
	/** 移动 */
	private int moveSP;
	/** 功防 属性 -有攻无防 无功有防 攻防一体*/
	private byte fightType;
	/** 防御是枪 盾战 弓 通常 */
	private byte defType;
	/** 攻击使用技能id 如果无则0 */
	private String skillId;
	/**数值--攻击前摇动作*/
	private int attAction;
	/**数值--攻击前摇帧数*/
	private int attFrame;
	/**数值--攻击帧--技能--前摇动作*/
	private int skillAction;
	/**数值--攻击帧--技能--前摇帧数*/
	private int skillFrame;
	/**数值--攻击力**/
	private int attValue;
	/**数值--攻击距离**/
	private int attSP;
	/**数值--搜索范围**/
	private int lookRect;
	/**数值--战力到系统给出战力数值需要 战力*系数 得出系统数值**/
	private int fightValue;
	/**飞行类型**/
	private byte flyType;
	/**死亡音效**/
	private int soundDie;
	/**描述*/
	private String desc;
	/**
	 * Rejects null or empty input, splits on '#', requires exactly 33 pieces and then assigns them
	 * by position. If a numeric piece does not parse, the parse call throws NumberFormatException.
	 * Fields assigned before that piece keep their new values, and later fields keep their old
	 * ones.
	 */
	@Override
	public void build(String value) {
		if(value==null||value.isEmpty()){
			throw new IllegalArgumentException("value is empty");
		}
		// String.split drops trailing empty strings. A line whose last pieces are empty, for
		// example an empty description, therefore gives fewer than 33 pieces and fails the check
		// below.
		String[] args=value.split("#");
		// A line of 33 pieces passes this check. A line of 32 or 34 pieces throws
		// IllegalArgumentException before any field changes.
		if(args.length!=33){
			throw new IllegalArgumentException("length is not match");
		}
		id=args[0];
		// Byte.parseByte accepts only -128 to 127, so a piece such as "200" here throws
		// NumberFormatException. The same limit applies to buildLevel, fightType, defType and
		// flyType.
		code=Byte.parseByte(args[1]);
		level=Integer.parseInt(args[2]);
		// Stored as raw text, and nothing here checks that another record has this id.
		nextID=args[3];
		name=args[4];
		avata=args[5];
		head=args[6];
		hp=Integer.parseInt(args[7]);
		buildLevel=Byte.parseByte(args[8]);
		limitScience=args[9];
		needMoney=Integer.parseInt(args[10]);
		needMC=Integer.parseInt(args[11]);
		needSL=Integer.parseInt(args[12]);
		needST=Integer.parseInt(args[13]);
		needBP=Integer.parseInt(args[14]);
		needCY=Integer.parseInt(args[15]);
		timeProd=Integer.parseInt(args[16]);
		population=Integer.parseInt(args[17]);
		moveSP=Integer.parseInt(args[18]);
		fightType=Byte.parseByte(args[19]);
		defType=Byte.parseByte(args[20]);
		// Kept as text, so a skill id written as "0" is stored as the string "0", not as null.
		skillId=args[21];
		attAction=Integer.parseInt(args[22]);
		attFrame=Integer.parseInt(args[23]);
		skillAction=Integer.parseInt(args[24]);
		skillFrame=Integer.parseInt(args[25]);
		attValue=Integer.parseInt(args[26]);
		attSP=Integer.parseInt(args[27]);
		lookRect=Integer.parseInt(args[28]);
		fightValue=Integer.parseInt(args[29]);
		flyType=Byte.parseByte(args[30]);
		soundDie=Integer.parseInt(args[31]);
		// The description must be the last piece, index 32. Anything after it breaks the count of
		// 33.
		desc=args[32];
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

	public String getNextID() {
		return nextID;
	}
	public void setNextID(String nextID) {
		this.nextID = nextID;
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

	public int getHp() {
		return hp;
	}

	public void setHp(int hp) {
		this.hp = hp;
	}

	public byte getBuildLevel() {
		return buildLevel;
	}

	public void setBuildLevel(byte buildLevel) {
		this.buildLevel = buildLevel;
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

	public int getTimeProd() {
		return timeProd;
	}

	public void setTimeProd(int timeProd) {
		this.timeProd = timeProd;
	}

	public int getPopulation() {
		return population;
	}

	public void setPopulation(int population) {
		this.population = population;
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

	public byte getFlyType() {
		return flyType;
	}

	public void setFlyType(byte flyType) {
		this.flyType = flyType;
	}
	/**
	 * This getter is final and the field has no setter, so build is the only place that assigns
	 * soundDie.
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
