/*
 * Callback an effect uses to report its event, passing the owner it is attached to.
 */
package com.alnetix.game.module.game.effect;

/**
 * 监听事件
 */
public interface EffectEventListener {

    public void dealEffectEvent(EffectOwnerListener owner);
}
