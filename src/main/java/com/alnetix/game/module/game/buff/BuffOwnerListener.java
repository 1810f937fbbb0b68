/*
 * Callbacks a buff uses to read and change its owner's hit points, on top of the effect callbacks.
 */
package com.alnetix.game.module.game.buff;

import com.alnetix.game.module.game.effect.EffectOwnerListener;

public interface BuffOwnerListener extends EffectOwnerListener{

	public void offectHp(int offHp);
	
	public int getHpMaxBase();
	
	public int getHp();

}
