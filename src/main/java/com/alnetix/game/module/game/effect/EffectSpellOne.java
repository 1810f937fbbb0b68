/*
 * Skill effect fixed at a map point. When EffectEvent.onLogic sees the event frame, dealSkill
 * runs. It computes one damage value from a percentage of hpMax plus a flat amount. It then scans
 * every NPC and building from UnitManager. Each target within the radius whose type matches the
 * effect type gets the value as adjusted by ModelTool, and the skill's buff if it survives. Owner
 * and listener are null, so the effect draws itself at its own x and y.
 */
package com.alnetix.game.module.game.effect;

import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolGame;
import com.alnetix.game.module.game.buff.BuffBase;
import com.alnetix.game.module.game.map.UnitManager;
import com.alnetix.game.module.game.model.BuffModel;
import com.alnetix.game.module.game.model.ModelTool;
import com.alnetix.game.module.game.model.SkillActiveModel;
import com.alnetix.game.module.game.unit.build.BuildBase;
import com.alnetix.game.module.game.unit.npc.NpcFight;

import java.util.Vector;

// 在固定位置范围内作用一次的技能特效
public class EffectSpellOne extends EffectEvent {
    protected SkillActiveModel model;

    /**
     * Base for the percentage part of the damage, taken from the hpMax argument.
     */
    private int value;

    private int x, y;

    public EffectSpellOne(SkillActiveModel model, int hpMax, int x, int y) {
        super(null, null, model.getEffectModel());
        this.model = model;
        this.value = hpMax;
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }


    @Override
    protected void dealEvent() {
        isEvent = true;
        dealSkill();
        if (sprite == null) {
            setOver();
        }
    }

    @Override
    public void onLogic() {
        super.onLogic();
    }

    private int getSkillValue() {
        // Example: value 1000, chance 20, skill 50 give 1000*20/100+50 = 250, returned as -250;
        // the integer division truncates before the flat part is added.
        int skillValue = value * model.getChanceValue() / 100 + model.getSkillValue();
        //攻击值
        return -skillValue;
    }

    protected void dealSkill() {
        try {
            int shanghai = getSkillValue();
            int num = 0;
            /////////////////////////////////////////////////////////////////////////////NPC
            Vector<NpcFight> list = UnitManager.getInstance().getNpcList();
            NpcFight npc = null;
            for (int i = list.size() - 1; i >= 0; i--) {
                npc = list.elementAt(i);
                if (isCanSkillTarget(model, npc)) {
                    // An invincible NPC still has offectHp called with 0, and can still receive
                    // the buff below.
                    if (npc.isBuffWuDi()) {
                        num = 0;
                    } else {
                        num = ModelTool.checkSkillValue(model, npc.getModelFightType(), npc.getModelDefType(), shanghai);
                    }
                    npc.offectHp(num);
                    // The buff is only added to targets that are still alive after the hit.
                    if (!npc.isDie()) {
                        BuffModel bufModel = model.getBuffModel();
                        if (bufModel != null) {
                            BuffBase buff = new BuffBase(npc, bufModel);
                            npc.addBuff(buff);
                        }
                    }
                }
            }
            /////////////////////////////////////////////////////////////////////////////BUILD
            Vector<BuildBase> listBuild = UnitManager.getInstance().getBuildList();
            BuildBase build = null;
            for (int i = listBuild.size() - 1; i >= 0; i--) {
                build = listBuild.elementAt(i);
                if (isCanSkillTarget(model, build)) {
                    // Buildings have no invincibility check.
                    num = ModelTool.checkSkillValue(model, build.getModel().getFightType(), build.getModel().getDefType(), shanghai);
                    build.offectHp(num);
                    if (!build.isDie()) {
                        BuffModel bufModel = model.getBuffModel();
                        if (bufModel != null) {
                            BuffBase buff = new BuffBase(build, bufModel);
                            build.addBuff(buff);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isCanSkillTarget(SkillActiveModel model, NpcFight target) {
        if (!model.isCanAttNpc(target)) {
            return false;
        }
        if (!isSkillRect(model, target)) {
            return false;
        }
        boolean isCan = false;
        // Type 0 hits any NPC, types 1 and 5 only fight type 1, types 2 and 4 only fight type 0;
        // any other type hits none.
        switch (model.getEffectType()) {
            case 0:
                isCan = true;
                break;
            case 1:
            case 5:
                isCan = target.getFightType() == 1;
                break;
            case 2:
            case 4:
                isCan = target.getFightType() == 0;
                break;
        }
        return isCan;
    }

    public boolean isCanSkillTarget(SkillActiveModel model, BuildBase target) {
        if (!model.isCanAttBuild()) {
            return false;
        }
        if (!isSkillRect(model, target)) {
            return false;
        }

        boolean isCan = false;
        // Buildings can only be hit by types 0, 1 and 5.
        switch (model.getEffectType()) {
            case 0:
            case 1:
            case 5:
                isCan = true;
                break;
        }
        return isCan;
    }

    // 判断是否为技能范围内
    public boolean isSkillRect(SkillActiveModel skill, NpcFight npc) {
        // The distance is truncated to int before it is compared with the radius.
        int dis = (int) ToolGame.getInstance().getPointDis(getX(), getY(), npc.getX(), npc.getY());
        return dis <= skill.getRadius();
    }

    /**
     * 判断是否在技能范围内
     */
    public boolean isSkillRect(SkillActiveModel skill, BuildBase build) {
        // Subtracting getRectBan measures to the building's edge; distance 120 with rectBan 40
        // gives 80, inside a radius of 100.
        int dis = (int) ToolGame.getInstance().getPointDis(getX(), getY(), build.getX(),
                build.getY())
                - build.getRectBan();
        return dis <= skill.getRadius();
    }

    @Override
    public void onDraw(Drawer g, Paint paint) {
        // Draws at the effect's own point, because owner is null and the base onDraw would end the
        // effect.
        if (!isOver && sprite != null) {
            sprite.onDraw(g, paint, x, y, 0);
        }
    }
}
