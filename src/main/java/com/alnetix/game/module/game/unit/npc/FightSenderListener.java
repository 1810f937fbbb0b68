/*
 * Callbacks a skill uses on the unit casting it: checking skill events and effects against a
 * target, adding effects, and giving the cast point.
 */
package com.alnetix.game.module.game.unit.npc;

import com.alnetix.game.module.game.effect.EffectBase;
import com.alnetix.game.module.game.skill.SkillBody;

public interface FightSenderListener {
    public void checkSkillEvent(SkillBody skill, TargetBase target);

    public void checkSkillEffect(SkillBody skill, TargetBase target);

    public void addEffect(EffectBase effect);

    /** 技能释放点x */
    public int getSkillX();

    /** 技能释放点y */
    public int getSkillY();
}
