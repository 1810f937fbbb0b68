/*
 * Ties a skill's model to the fight sender and forwards its two callbacks there: an effect event
 * goes to checkSkillEvent, and a finished projectile, reported by SkillFly.flyFinish, goes to
 * checkSkillEffect.
 */
package com.alnetix.game.module.game.skill;

import com.alnetix.game.module.game.effect.EffectEventListener;
import com.alnetix.game.module.game.effect.EffectOwnerListener;
import com.alnetix.game.module.game.model.SkillActiveModel;
import com.alnetix.game.module.game.unit.npc.FightSenderListener;
import com.alnetix.game.module.game.unit.npc.TargetBase;

/*
技能本体，将技能事件与效果交给战斗发送者处理
 */
public class SkillBody implements EffectEventListener {
    /** 战斗发送者 */
    private FightSenderListener sender;
    /** 技能的model */
    private SkillActiveModel model;

    public SkillBody(FightSenderListener sender,SkillActiveModel model) {
        this.sender = sender;
        this.model = model;
    }

    /** 获取技能Model */
    public SkillActiveModel getModel(){
        return model;
    }

    /** 切换技能 */
    public void setSkillModel(SkillActiveModel model){
        this.model = model;
    }

    @Override
    public void dealEffectEvent(EffectOwnerListener target) {
        // The owner is cast to TargetBase, so an effect owner of another type throws
        // ClassCastException here.
        sender.checkSkillEvent(this,(TargetBase) target);
    }

    public void dealSkillEvent(TargetBase target){
        sender.checkSkillEffect(this,target);
    }
}
