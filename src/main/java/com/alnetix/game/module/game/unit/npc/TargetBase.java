/*
 * An abstract attack target that gives a building or an NPC one interface for attackers.
 * Subclasses supply the underlying sprite plus health, type, buff and damage calls, and position
 * is read through getTarget. setSkill picks a random landing point for a skill near the target and
 * stores it in targetX and targetY. An arrow path string can also be attached.
 */
package com.alnetix.game.module.game.unit.npc;

import com.alnetix.frame.tool.ToolGame;
import com.alnetix.game.module.game.effect.EffectOwnerListener;
import com.alnetix.game.module.game.model.BuffModel;
import com.alnetix.game.module.game.model.SkillActiveModel;
import com.alnetix.game.module.game.unit.UnitSprite;

/**
 * 攻击目标对象
 */
public abstract class TargetBase implements EffectOwnerListener{
	//目标最终位置
	protected int targetX;
	protected int targetY;
	//箭头路径
	private String path;
	
	/**设置技能*/
	public void setSkill(SkillActiveModel skillModel
			,int spx,int spy,int spz){
		//计算角度
		int rote = (int)ToolGame.getInstance().getAngle(getX(), getY()
				,spx, spy);
		//由于选择的是右方向的角，左边的技能则为 180-角度
		if(spx < getX()){
			// The angle is mirrored for casters on the left, so that rote still points from the
			// target toward the caster's side.
			rote = 180-rote;
		}
		// The angle is then spread at random by up to 50 either way.
		rote = ToolGame.getInstance().getRandomNum(rote-50,rote+50);
		//计算攻击距离
		int attDis = skillModel.getAttDisMax()
				+getRectBody()-spz;
		// For example, with attDisMax 100, body 20 and spz 40, the distance is (100+20-40)/2 = 40
		// units from the target.
		attDis/=2;
		//计算最终坐标
		targetX = getX()+ToolGame.getInstance().getArcX(attDis,rote);
		targetY = getY()+ToolGame.getInstance().getArcY(attDis,rote);
	}
	/**是不是npc*/
	public boolean isNpc(){
		return false;
	}
	/**
	 * 获取箭头路径
	 * @return
	 */
	public String getPath() {
		return path;
	}
	/**
	 * 设置箭头路径
	 * @param path
	 */
	public void setPath(String path) {
		this.path = path;
	}
	/**
	 * 获取目标位置
	 * @return
	 */
	public int getTargetX(){
		return targetX;
	}
	/**
	 * 获取目标位置
	 * @return
	 */
	public int getTargetY(){
		return targetY;
	}
	//获取攻击目标
	public abstract UnitSprite getTarget();
	/**目标是不是死了*/
	public abstract boolean isDie();
	/**目标是否满血*/
	public abstract boolean isHpMax();
	/**目标的占地范围*/
	public abstract int getRectBody();
	/**目标的攻击类型*/
	public abstract int getFightType();
	/**目标的防御类型*/
	public abstract int getDefType();
	/**添加buff*/
	public abstract void addBuff(BuffModel buffModel);
	/**是否无敌*/
	public abstract boolean isBuffWuDi();
	public abstract boolean isBuffWu();
	/***扣 血*/
	public abstract void offectHp(int hp);
	@Override
	public int getX(){
		return getTarget().getX();
	}
	@Override
	public int getY(){
		return getTarget().getY();
	}
}
