/*
 * An attack target backed by a building. The first target point is the building's fight position,
 * and each query is passed on to the building or its model.
 */
package com.alnetix.game.module.game.unit.npc;

import com.alnetix.game.module.game.buff.BuffBase;
import com.alnetix.game.module.game.model.BuffModel;
import com.alnetix.game.module.game.unit.UnitSprite;
import com.alnetix.game.module.game.unit.build.BuildBase;

public class TargetBuild extends TargetBase{

	private BuildBase build;
	public TargetBuild(BuildBase b){
		build = b;
		targetX = build.getFightRanX();
		targetY = build.getFightRanY();
	}
	@Override
	public UnitSprite getTarget(){
		return build;
	}
	@Override
	public boolean isDie(){
		return build.isDie();
	}
	@Override
	public int getRectBody(){
		// The building's getRectBan size feeds the attack distance in setSkill.
		return build.getRectBan();
	}
	@Override
	public int getFightType(){
		return build.getModel().getFightType();
	}
	@Override
	public int getDefType(){
		return build.getModel().getDefType();
	}
	@Override
	public void offectHp(int hp){
		build.offectHp(hp);
	}
	@Override
	public void addBuff(BuffModel buffModel){
		// The buff is wrapped in a BuffBase bound to this building.
		build.addBuff(new BuffBase(build,buffModel));
	}
	@Override
	public boolean isBuffWuDi(){
		// Always false, so a building is never treated as invincible.
		return false;
	}
	@Override
	public boolean isBuffWu(){
		return build.isBuffWu();
	}
	@Override
	public boolean isHpMax(){
		return build.isMaxHp();
	}
}
