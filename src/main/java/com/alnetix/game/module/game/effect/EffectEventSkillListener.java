/*
 * Extends the effect callback with a skill variant that also receives the active skill model.
 */
package com.alnetix.game.module.game.effect;

import com.alnetix.game.module.game.model.SkillActiveModel;

/**
 * 监听技能事件
 */

public interface EffectEventSkillListener extends EffectEventListener {
    public void dealSkillEvent(EffectOwnerListener owner, SkillActiveModel skill);

}
