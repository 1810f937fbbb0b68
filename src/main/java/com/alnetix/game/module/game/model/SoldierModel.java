/*
 * Holds one level of a soldier type read from a SoldierDto. parsing copies the stats and loads
 * both head bitmaps at once. It turns the science limits into LimitBody entries through ModelTool,
 * groups the costs into a ResourceBody and the combat data into a UnitFightBody, and reduces the
 * fly type to a boolean. Getters return these values, while getNameLv, getFightValue and the two
 * need-resource getters derive from them.
 */
package com.alnetix.game.module.game.model;

import android.graphics.Bitmap;

import com.alnetix.game.module.game.model.body.LimitBody;
import com.alnetix.game.module.game.model.body.ResourceBody;
import com.alnetix.game.module.game.model.body.UnitFightBody;
import com.alnetix.game.module.game.model.dto.Bean;
import com.alnetix.game.module.game.model.dto.SoldierDto;
import com.alnetix.game.module.resources.ResourcesModel;

/**
 * 配置模块：Soldier兵种配置
 */
public class SoldierModel extends BaseModelType{
	/**下一个软等级的兵种id*/
	private String nextId;
	/**兵种名字*/
	public String name;
	/**兵种头像*/
	private String avata;
	/**兵种小头像*/
	private Bitmap head;
	/**兵种大头像*/
	private Bitmap headx;
	/**最大生命*/
	private int hp;
	/**需要建筑等级*/
	private byte buildLevel;
	/**需要科技研究*/
	private LimitBody[] limitScience;
	/**需要资源*/
	private ResourceBody needResourct;
	/**生成时间*/
	private int timeProd;
	/**占用人口*/
	private int population;
	/**移动步数*/
	private int moveSP;
	/**战斗信息*/
	private UnitFightBody fightBody;
	/**战斗类型*/
	private int fightType;
	/**防御类型*/
	private int defType;
	/**是否是飞行兵种*/
	private boolean isFlyUnit;
	/**声音:死亡*/
	private int soundDie;
	/**备注*/
	private String desc;
	
	/**构造*/
	public SoldierModel(SoldierDto bean){
		super(bean.getId(),bean.getCode(),bean.getLevel());
	}
	
	// 数据解析
	public void parsing(Bean b) {
		SoldierDto bean=(SoldierDto)b;
		nextId=bean.getNextID();
		name=bean.getName();
		avata=bean.getAvata();
		// Both bitmaps come from the same head value, the large one with an "x" suffix: a head of
		// "101" loads head/101.png and head/101x.png. Unlike SpellModel, loading happens here
		// during parsing rather than on first use.
		head=ResourcesModel.getInstance().loadBitmap("head/"+bean.getHead()+".png");
		headx=ResourcesModel.getInstance().loadBitmap("head/"+bean.getHead()+"x.png");
		hp=bean.getHp();
		buildLevel=bean.getBuildLevel();
		limitScience=ModelTool.getLimitList(bean.getLimitScience());
		needResourct=new ResourceBody(bean.getNeedMoney(), bean.getNeedMC(), bean.getNeedSL(), bean.getNeedST(), bean.getNeedBP(), bean.getNeedCY());
		timeProd=bean.getTimeProd();
		population=bean.getPopulation();
		moveSP=bean.getMoveSP();
		fightType=bean.getFightType();
		defType=bean.getDefType();
		// fightBody bundles the skill id, attack and skill animations with their frames, attack
		// value, attack speed, sight rectangle and fight value.
		fightBody=new UnitFightBody(bean.getSkillId(),
				bean.getAttAction(),bean.getAttFrame(),bean.getSkillAction(),bean.getSkillFrame(),bean.getAttValue(),bean.getAttSP(),
				bean.getLookRect(),bean.getFightValue());
		// Only flyType 1 marks a flying unit; 0, 2 or any other value gives false.
		isFlyUnit=(bean.getFlyType()==1?true:false);
		soundDie=bean.getSoundDie();
		desc=bean.getDesc();
	}
	
	/*****************************************get And Set****************************************/
	/**下一个软等级的兵种id*/
	public String getNextId() {
		return nextId;
	}
	/**兵种名字*/
	public String getName() {
		return name;
	}
	/**兵种名字和等级 漩涡[Lv.1]*/
	public String getNameLv() {
		// E.g. name "Guard" at level 3 gives "Guard[Lv.3]".
		return this.getName()+"[Lv."+this.getLevel()+"]";
	}
	/**兵种头像*/
	public String getAvata() {
		return avata;
	}
	/**最大生命*/
	public int getHp() {
		return hp;
	}
	/**需要建筑等级*/
	public byte getBuildLevel() {
		return buildLevel;
	}
	/**需要科技研究*/
	public final LimitBody[] getLimitScience() {
		return limitScience;
	}
	/**生成时间*/
	public final int getTimeProd() {
		return timeProd;
	}
	/**占用人口*/
	public int getPopulation() {
		return population;
	}
	/**移动步数*/
	public final int getMoveSP() {
		return moveSP;
	}
	/**战斗信息*/
	public UnitFightBody getFightBody() {
		return fightBody;
	}
	/**需要资源*/
	public ResourceBody getNeedResourct() {
		return needResourct;
	}
	/**获得战斗力数值*/
	public int getFightValue() {
		// Reads through fightBody, which is only created in parsing, so calling this before
		// parsing throws NullPointerException.
		return fightBody.getFightValue();
	}
	/**兵种攻击类型*/
	public int getFightType() {
		return fightType;
	}
	/**兵种防御类型*/
	public int getDefType() {
		return defType;
	}
	/**是否是飞行兵种*/
	public boolean isFlyUnit() {
		return isFlyUnit;
	}
	/**声音:死亡*/
	public final int getSoundDie() {
		return soundDie;
	}
	/**备注*/
	public String getDesc() {
		return desc;
	}
	/**兵种头像*/
	public Bitmap getHead() {
		return head;
	}
	/**兵种大头像*/
	public Bitmap getHeadx() {
		return headx;
	}
	
	/**获取所需资源类型*/
	public int getNeedResType() {
		// parsing always creates needResourct, so the fallback type 5 and value 0 apply only to a
		// model whose parsing has not run.
		return needResourct!=null?needResourct.getResType():5;
	}
	/**所需资源数值*/
	public int getNeedResValue() {
		return needResourct!=null?needResourct.getResValue():0;
	}
}
