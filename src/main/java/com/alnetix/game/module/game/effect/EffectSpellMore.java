/*
 * Applies the area skill model.getCount() times, once per animation loop. Without a sprite, it
 * applies every remaining use at once.
 */
package com.alnetix.game.module.game.effect;

import com.alnetix.game.module.game.model.SkillActiveModel;

// 按次数多次作用的技能特效
public class EffectSpellMore extends EffectSpellOne {
    private int num;

    public EffectSpellMore(SkillActiveModel model, int hpMax, int x, int y) {
        super(model, hpMax, x, y);
        num = model.getCount();
    }

    @Override
    protected void dealEvent() {
        isEvent = true;
        dealSkill();
        if (sprite == null) {
            // Example with count 3 and no sprite: dealEvent applies once, leaving 2, then this
            // loop applies twice more before ending.
            while (num > 0) {
                dealSkill();
            }
            setOver();
        }
    }

    @Override
    protected void dealSkill() {
        num--;
        super.dealSkill();
    }

    @Override
    public void notifyActionFinish() {
        if (!isEvent) {
            dealSkill();
        }
        // Resetting isEvent lets the next loop trigger again at the event frame.
        if (num > 0) {
            isEvent = false;
            playSound();
        } else {
            setOver();
        }

    }
}
