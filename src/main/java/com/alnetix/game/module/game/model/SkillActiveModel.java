/*
 * Holds one level of an active skill read from a SkillActiveDto. parsing copies targeting, range,
 * damage, chance, combo and cost fields, turns the raw attack-type and bonus values into arrays
 * through ModelTool, and raises the maximum range to at least 60. Combat code then asks whether a
 * hero, soldier or building is a valid target (isCanAttNpc, isSkillToTarget,
 * isSkillToTargetBuild), what bonus applies against a defence type (getAttAdd), and which effect
 * and, by a random roll, which buff it brings (getEffectModel, getBuffModel). parsing must come
 * before these queries, since canAttType and the other fields are only set there.
 */
package com.alnetix.game.module.game.model;

import com.alnetix.frame.tool.ToolGame;
import com.alnetix.game.module.game.model.body.AttAddBody;
import com.alnetix.game.module.game.model.body.ResourceBody;
import com.alnetix.game.module.game.model.dto.Bean;
import com.alnetix.game.module.game.model.dto.SkillActiveDto;
import com.alnetix.game.module.game.unit.build.BuildBase;
import com.alnetix.game.module.game.unit.npc.NpcFight;
import com.alnetix.game.module.game.unit.npc.NpcHero;
import com.alnetix.game.module.game.unit.npc.NpcSoldier;

/**
 * 配置模块：主动技能
 */
public class SkillActiveModel extends  BaseModelType {
	/**下一个等级*/
	private String nextId;
	/**名字*/
	private String name;
	/**效果ID（资源ID）*/
	private String effectId;
	/**图标*/
	private String icon;
	/**技能类型*/
	private byte skillType;
	/**攻击类型(单体或群体)*/
	private byte attackType;
	/**作用类型（自己、对方、地点等）*/
	private byte effectType;
	/**可以攻击的类型（英雄？军队？建筑？）*/
	private byte[] canAttType;
	/**战斗类型加成：*/
	private AttAddBody[] fightTypeAdd;
	/**防御类型加成：*/
	private AttAddBody[] defTypeAdd;
	/**最小攻击距离*/
	private int attDisMin;
	/**攻击距离*/
	private int attDisMax;
	/**群攻类型的飞行单位id*/
	private String flyId;
	/**作用半径*/
	private int radius;
	/**技能的数值（药瓶回复或者伤害的血量或者buff值）*/
	private int skillValue;
	/**技能的释放概率*/
	private int chanceValue;
	/**技能的冷却时间：秒*/
	private int timeCD;
	/**连击次数：*/
	private byte count;
	/**连击间隔*/
	private int timeCount;
	/**附带的buff*/
	private String addBuff;
	/**附带buff的概率*/
	private int chanceBuff;
	/**攻击带出来技能*/
	private String addSkill;
	/**技能带出来技能的概率*/
	private int chanceSkill;
	/**附带了技能，释放的报文图标*/
	private String iconFu;
	
	/**技能的释放准备(生产)时间(秒)*/
	private int timeProd;
	/**升级资源*/
	private ResourceBody resourceBody;
	/**技能描述*/
	private String desc;
	
	/**构造*/
	public SkillActiveModel(SkillActiveDto bean){
		super(bean.getId(), bean.getCode(),bean.getLevel());
	}
	
	// 数据解析
	public void parsing(Bean b) {
		SkillActiveDto bean=(SkillActiveDto)b;
		nextId=bean.getNextId();
		name=bean.getName();
		effectId=bean.getEffectId();
		icon=bean.getIcon();
		skillType=bean.getSkillType();
		attackType=bean.getAttackType();
		effectType=bean.getEffectType();
		// canAttType holds the target codes checked by isAttType: 1 for heroes, 2 for soldiers, 3
		// for buildings.
		canAttType=ModelTool.getCanAttackType(bean.getCanAttType());
		fightTypeAdd=ModelTool.getAttAddList(bean.getFightType());
		// getAttAdd accepts a null defTypeAdd and then falls back to 100.
		defTypeAdd=ModelTool.getAttAddList(bean.getDefType());
		attDisMin=bean.getAttDisMin();
		attDisMax=bean.getAttDisMax();
		// 攻击距离最小为60
		attDisMax=(attDisMax>=60?attDisMax:60);
		flyId=bean.getFlyId();
		radius=bean.getRadius();
		skillValue=bean.getSkillValue();
		chanceValue=bean.getChanceValue();
		timeCD=bean.getTimeCD();
		count=bean.getCount();
		timeCount=bean.getTimeCount();
		addBuff=bean.getAddBuff();
		chanceBuff=bean.getChanceBuff();
		addSkill=bean.getAddSkill();
		chanceSkill=bean.getChanceSkill();
		iconFu=bean.getIconFu();
		timeProd=bean.getTimeProd();
		resourceBody=new ResourceBody(bean.getNeedMoney(), bean.getNeedMC(), bean.getNeedSL(), bean.getNeedST(), bean.getNeedBP(), bean.getNeedCY());
		desc=bean.getDesc();
	}
	
	/**其他等级的id*/
	public String getNextId() {
		return nextId;
	}
	/**技能名字*/
	public String getName() {
		return name;
	}
	/** 效果ID（资源ID） */
	public String getEffectId() {
		return effectId;
	}
	/** 技能图标 */
	public String getIcon() {
		return icon;
	}
	/**技能类型*/
	public byte getSkillType() {
		return skillType;
	}
	/**伤害类型：单体、群体*/
	public byte getAttackType() {
		return attackType;
	}
	/**作用类型：自己、队友、敌人等*/
	public byte getEffectType() {
		return effectType;
	}
	/**是否是增加血量*/
	public boolean isAddHp() {
		// Effect types 2 and 4 are the hp-adding ones; getTargetType maps 4 onto 2, so both aim at
		// the same target kind.
		return effectType==4 || effectType==2;
	}
	/**目标类型：作用类型4对应2，5对应1，其余不变*/
	public byte getTargetType() {
		switch(effectType){
		case 4:
			return 2;
		case 5:
			return 1;
		default:
			return effectType;
		}
	}
	/**可以攻击的类型*/
	public byte[] getCanAttType() {
		return canAttType;
	}
	/**对英雄或士兵是否有攻击效果*/
	public boolean isCanAttNpc(NpcFight npc){
		// Heroes need code 1 and soldiers code 2 in canAttType; any other NpcFight subtype is
		// never a valid target.
		if(npc instanceof NpcHero){
			return isAttType(1);
		}else if(npc instanceof NpcSoldier){
			return isAttType(2);
		}
		return false;
	}
	/**对建筑是否有攻击效果*/
	public boolean isCanAttBuild() {
		return isAttType(3);
	}
	/**是否可以攻击该类型*/
	private boolean isAttType(int attType){
		// Linear scan over canAttType; an empty array yields false for every code.
		for(int i=0;i<canAttType.length;i++){
			if(canAttType[i]==attType){
				return true;
			}
		}
		return false;
	}
	/**攻击类型加成：*/
	public AttAddBody[] getFightTypeAdd() {
		return fightTypeAdd;
	}
	/**防御类型加成：*/
	public AttAddBody[] getDefTypeAdd() {
		return defTypeAdd;
	}
	/**
	 * 参数：被攻击目标的防御类型
	 * 返回：加成值，无匹配时为100
	 * */
	public int getAttAdd(int modelFightType,int defType) {
		// Scans defTypeAdd in order and returns the addValue of the first entry whose defType
		// matches. Without a match, or with a null array, the result is 100. E.g. with entries
		// {defType 2, addValue 150} and {defType 5, addValue 80}, defType 5 gives 80 and defType 3
		// gives 100.
		int addVa=-1;
		if(defTypeAdd!=null){
			for(int i=0;i<defTypeAdd.length;i++){
				if(defTypeAdd[i].defType==defType){
					addVa=Math.max(addVa, defTypeAdd[i].addValue);
					return addVa;
					}
				}
			}
		addVa=(addVa==-1?100:addVa);
		return addVa;
	}
	/** 最小攻击距离 */
	public int getAttDisMin() {
		return attDisMin;
	}
	/**攻击距离*/
	public int getAttDisMax() {
		return attDisMax;
	}
	/** 群攻类型的飞行单位id */
	public String getFlyId() {
		return flyId;
	}
	/** 作用半径 */
	public int getRadius() {
		return radius;
	}
	/** 技能的数值（药瓶回复或者伤害的血量或者buff值）*/
	public int getSkillValue() {
		return skillValue;
	}
	/**技能的释放概率*/
	public int getChanceValue() {
		return chanceValue;
	}
	/** 技能的冷却时间：秒 */
	public int getTimeCD() {
		return timeCD;
	}
	/** 连击次数： */
	public byte getCount() {
		return count;
	}
	/** 连击间隔 */
	public int getTimeCount() {
		return timeCount;
	}
	/** 附带的Buff */
	public String getAddBuff() {
		return addBuff;
	}
	/** 带buff的概率 */
	public int getChanceBuff() {
		return chanceBuff;
	}
	/** 带出动态技能 */
	public String getAddSkill() {
		return addSkill;
	}
	/** 动态技能的释放概率 */
	public int getChanceSkill() {
		return chanceSkill;
	}
	/** 伤害生效时带出的图标（类似于报文） */
	public String getIconFu() {
		return iconFu;
	}
	/**技能的释放准备(生产)时间(秒)*/
	public int getTimeProd() {
		return timeProd;
	}
	/**升级资源*/
	public ResourceBody getResourceBody() {
		return resourceBody;
	}
	/**技能描述*/
	public String getDesc() {
		return desc;
	}
	
	/**
	 * 判断技能的目标npc是否是个有效的目标
	 * 例如：加血技能针对满血英雄就没意义
	 * */
	public boolean isSkillToTarget(NpcFight npc,int attValue){
		// Fails first when canAttType does not cover the npc's kind. For an hp-adding skill, the
		// target is refused only when it is at full HP and its base attack value is zero or less.
		// Every other attackable npc is accepted.
		if(isCanAttNpc(npc)){
		}else{
			//不能攻击这个npc
			return false;
		}
		if(isAddHp()){
			//加血是否有效
			return !(npc.isMaxHp() && npc.getAttackValueBase()<=0);
		}
		return true;
	}
	
	/**判断技能的目标是否是个有效的目标：可攻击、可加血*/
	public boolean isSkillToTargetBuild(BuildBase build,int attValue) {
		// A non-negative attValue counts as damage and is always accepted. A negative one counts
		// as healing and is refused only for a building already at full HP.
		if(attValue>=0) {
			//伤害有效
			return true;
		}
		if(build.isMaxHp()) {
			//满血加血无效
			return false;
		}
		return true;
	}
	
	/**
	 * 获取技能效果模块
	 * 部分技能没有效果，比如士兵、法术所带技能
	 * */
	public EffectModel getEffectModel(){
		// Resolves the effect by effectId on every call; nothing is cached here.
		return ModelManager.getInstance().getModelEffect(effectId);
	}
	/**
	 * 获取技能效果所带来的buff模块:为效果作用方增加Buff
	 * 部分技能没有buff，比如士兵、法术所带技能
	 * */
	public BuffModel getBuffModel(){
		// Each call rolls again: with chanceBuff 30, the buff model is returned when
		// getRandomNum(0, 100) yields a number below 30, otherwise null. An empty addBuff, as
		// judged by ModelTool.isEmptyValue, skips the roll and returns null.
		if(!ModelTool.isEmptyValue(addBuff)){
			if(ToolGame.getInstance().getRandomNum(0, 100)<this.chanceBuff){
				//生成概率成功
				return ModelManager.getInstance().getModelBuff(addBuff);
			}
		}
		return null;
	}
}
