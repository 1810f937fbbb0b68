/*
 * Gives the position an effect is drawn at; it is read again on every draw, so the effect follows
 * its owner.
 */
package com.alnetix.game.module.game.effect;

/**
 * 监听动画拥有者方法
 */

public interface EffectOwnerListener {
    public int getX();

    public int getY();


}
