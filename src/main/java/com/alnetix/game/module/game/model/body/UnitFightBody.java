/*
 * Holds a unit's combat values, fixed at construction with no setters, plus a skill ID. The skill
 * ID is resolved through ModelManager on every call. The attacker-type and defender-type bonus
 * arrays are not stored here; they are read from that active skill model each time.
 */
package com.alnetix.game.module.game.model.body;

import com.alnetix.game.module.game.model.ModelManager;
import com.alnetix.game.module.game.model.SkillActiveModel;

/**
 * 兵种战斗属性-结构体
 */
public class UnitFightBody {
	//技能ID
	private String skillID;
	//攻击时动画
	private int attAction;
	//攻击暂停动画帧
	private int attFrame;
	//技能时动画
	private int skillAction;
	//技能暂停动画帧
	private int skillFrame;
	//攻击值
	private int attValue;
	//攻击怒气
	private int attSp;
	//侦查范围
	private int lookRect;
	//战斗力，评估值
	private int fightValue;
	
	/**
	 * Arguments are stored exactly as given, with no range or null checks.
	 */
	public UnitFightBody(String skillID,int attAction,int attFrame,int skillAction,int skillFrame,int attValue,int attSp,int lookRect,int fightValue){
		this.skillID = skillID;
		this.attAction = attAction;
		this.attFrame = attFrame;
		this.skillAction = skillAction;
		this.skillFrame = skillFrame;
		this.attValue = attValue;
		this.attSp = attSp;
		this.lookRect = lookRect;
		this.fightValue = fightValue;
	}
	
	//技能ID
	public String getSkillID(){
		return skillID;
	}
	
	//攻击时动画
	public int getAttAction(){
		return attAction;
	}
	
	//攻击暂停动画帧
	public int getAttFrame(){
		return attFrame;
	}
	//技能时动画
	public int getSkillAction(){
		return skillAction;
	}
	
	//技能暂停动画帧
	public int getSkillFrame(){
		return skillFrame;
	}
	
	//攻击值
	public int getAttValue(){
		return attValue;
	}
	
	//攻击怒气
	public int getAttSp(){
		return attSp;
	}
	//侦查范围
	public int getLookRect(){
		return lookRect;
	}
	//兵种加成-攻击方兵种，取自技能属性
	public AttAddBody[] getFightTypeAdd(){
		return getSkillModel().getFightTypeAdd();
	}
	
	//兵种加成-防御方兵种，取自技能属性
	public AttAddBody[] getDefTypeAdd(){
		return getSkillModel().getDefTypeAdd();
	}
	
	//战斗力，评估值
	public int getFightValue(){
		return fightValue;
	}
	//技能属性
	public SkillActiveModel getSkillModel(){
		// The model is looked up on every call rather than cached, so getFightTypeAdd and
		// getDefTypeAdd see whatever ModelManager currently holds for skillID.
		return ModelManager.getInstance().getModelSkillActive(skillID);
	}
}
