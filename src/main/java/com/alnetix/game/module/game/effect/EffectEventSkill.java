/*
 * Skill effect that fires its event up to num times, once per animation loop, handing the owner to
 * the SkillBody. The body is passed in as the listener and the owner as a TargetBase, so both
 * casts in dealEffectEvent hold. After each finished loop it either ends or resets isEvent and
 * replays the sound.
 */
package com.alnetix.game.module.game.effect;

import com.alnetix.game.module.game.model.EffectModel;
import com.alnetix.game.module.game.skill.SkillBody;
import com.alnetix.game.module.game.unit.npc.TargetBase;

public class EffectEventSkill extends EffectEvent {
    public int num;


    public EffectEventSkill(SkillBody body, TargetBase owner, EffectModel model, int num) {
        super(owner, body, model);
        sprite.setSender(this);
        this.num = num;
    }

    @Override
    protected void dealEvent() {
        // Example with num 2: the first loop fires and leaves 1, the finish resets; the second
        // loop fires and leaves 0, and that finish ends the effect.
        if (num > 0) {
            num--;
            dealEffectEvent();
        }
    }

    /**
     * 处理事件
     */
    protected void dealEffectEvent() {
        isEvent = true;
        if (listener != null) {
            ((SkillBody) listener).dealEffectEvent((TargetBase) owner);
        }
    }

    @Override
    public void notifyActionFinish() {
        if (!isEvent) {
            dealEvent();
        }
        // The check follows dealEvent, so the decrement from a late fire is already counted.
        if (num <= 0) {
            setOver();
        } else {
            isEvent = false;
            playSound();
        }

    }
}
