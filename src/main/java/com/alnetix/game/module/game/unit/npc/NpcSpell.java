/*
 * Wraps an EffectSpellOne as a sprite placed at the effect's position, so each draw pass advances
 * and paints the effect. Once the effect reports it is over, the sprite drops it and removes
 * itself from UnitManager.
 */
package com.alnetix.game.module.game.unit.npc;

import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.module.game.effect.EffectSpellOne;
import com.alnetix.game.module.game.map.UnitManager;
import com.alnetix.game.module.game.unit.UnitSprite;

/**
 * 技能特效
 */
public class NpcSpell extends UnitSprite{

	private EffectSpellOne effect;
	public NpcSpell(EffectSpellOne e){
		super(null,null
				,e.getX(),e.getY());
		effect = e;
	}
	@Override
	public void onDraw(Drawer canvas, Paint paint, int offx, int offy) {
		try{
			// Clearing the field before removal means a later call would throw, and that exception
			// is caught below.
			if(effect.isOver()){
				effect = null;
				//释放自己
				UnitManager.getInstance().removeSpell(this);
				return;
			}
			effect.onLogic();
			effect.onDraw(canvas,paint);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
}
