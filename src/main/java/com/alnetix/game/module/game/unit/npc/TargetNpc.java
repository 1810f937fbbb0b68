/*
 * An attack target backed by a fighting NPC. It passes health, types, buffs, invincibility and
 * damage on to that NPC and reports isNpc as true.
 */
package com.alnetix.game.module.game.unit.npc;

import com.alnetix.game.module.game.buff.BuffBase;
import com.alnetix.game.module.game.model.BuffModel;
import com.alnetix.game.module.game.unit.UnitSprite;

public class TargetNpc extends TargetBase{
	//攻击目标
	private NpcFight npc;
	
	public TargetNpc(NpcFight npc){
		this.npc = npc;
		targetX = npc.getFightRanX();
		targetY = npc.getFightRanY();
	}
	/**
	 * Only the NPC is swapped here. targetX and targetY keep the values from the constructor until
	 * setSkill runs.
	 */
	public void setNpc(NpcFight npc){
		this.npc = npc;
	}
	//获取攻击目标
	@Override
	public UnitSprite getTarget(){
		return npc;
	}
	@Override
	public boolean isNpc(){
		return true;
	}
	@Override
	public boolean isDie(){
		return npc.isDie();
	}
	@Override
	public int getRectBody(){
		// A zero body size means setSkill's distance depends only on skill range and spz.
		return 0;
	}
	@Override
	public int getFightType(){
		return npc.getModelFightType();
	}
	@Override
	public int getDefType(){
		return npc.getModelDefType();
	}
	
	@Override
	public void offectHp(int hp){
		npc.offectHp(hp);
	}
	@Override
	public void addBuff(BuffModel buffModel){
		npc.addBuff(new BuffBase(npc,buffModel));
	}
	@Override
	public boolean isBuffWuDi(){
		return npc.isBuffWuDi();
	}
	@Override
	public boolean isBuffWu(){
		return npc.isBuffWu();
	}
	@Override
	public boolean isHpMax(){
		return npc.isMaxHp();
	}
}
