/*
 * Fight unit for a hero. It takes its stats, model data and life state from the wrapped HeroBody.
 * fightState tracks ready, fighting and dead. skillState marks a pending magic skill, which
 * getCurrSkill picks over the normal attack. On city maps, idle heroes that are not assigned to a
 * building wander along short A* paths, or to random points when flying. Drawing adds a base
 * image, a shadow, the name and a revive countdown bar.
 */
package com.alnetix.game.module.game.unit.npc;

import android.graphics.Bitmap;
import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.frame.tool.ToolGame;
import com.alnetix.game.debug.LogInfo;
import com.alnetix.game.module.game.astar.AStarInfo;
import com.alnetix.game.module.game.astar.NodeInfo;
import com.alnetix.game.module.game.effect.EffectNone;
import com.alnetix.game.module.game.map.MapData;
import com.alnetix.game.module.game.map.UnitManager;
import com.alnetix.game.module.game.model.HeroModel;
import com.alnetix.game.module.game.model.SkillActiveModel;
import com.alnetix.game.module.game.skill.body.SkillInfo;
import com.alnetix.game.module.game.ui.common.CommonNpc;
import com.alnetix.game.module.game.ui.commonold.CommonUI;
import com.alnetix.game.module.game.unit.build.BuildBase;
import com.alnetix.game.module.resources.ResourcesModel;
import com.alnetix.game.module.role.HeroBody;
import com.alnetix.game.tool.Tool;

/**
 * 英雄
 */
public class NpcHero extends NpcFight {
    public static final byte FIGHTSTATE_READY    = 0;
    public static final byte FIGHTSTATE_FIGHTING = 1;
    public static final byte FIGHTSTATE_DIE      = 2;

    /** 底部 */
    private Bitmap heroBottom;
    /** 战斗状态 */
    private byte         fightState;
    /** 城内移动步数 */
    private static final byte moveStep = 3;
    /**
     * Used twice: negated as offY while moving, and as the name text's offset below the sprite
     * top.
     */
    private static final int  offname  = 12;

    /** 是否在移动 */
    public boolean isMove;
    /** 底部绘图 */
    public int     offY;

    /** 技能状态，1为准备施放技能 */
    private byte skillState;
    /** 技能 */
    public SkillInfo skillMagic;

    /** 英雄，有些属性取英雄前端控件 */
    private HeroBody hero;

    public NpcHero(HeroBody hero) {
        super(hero.getModel().getAvata(), hero.getX(), hero.getY(), hero.getModel().getMoveSP());
        this.hero = hero;
        this.setSkillAttack(hero.getModel().getFightBody());
        this.skillMagic = new SkillInfo(true, hero.getSkillId());
        // hp starts at full. A hero that is already dead starts with hp 0 in action state 4.
        hp = getHpMax();
        if (hero.isDie()) {
            hp = 0;
            setActionState((byte) 4);
        }
        // Quality 0 or 1 picks hero_down0, quality 2 picks hero_down1, and any higher value picks
        // hero_down2.
        switch (getModel().getQuality()) {
        case 0:
        case 1:
            heroBottom = ResourcesModel.getInstance().loadBitmap("common/hero_down0.png");
            break;
        case 2:
            heroBottom = ResourcesModel.getInstance().loadBitmap("common/hero_down1.png");
            break;
        default:
            heroBottom = ResourcesModel.getInstance().loadBitmap("common/hero_down2.png");
            break;
        }
    }

    @Override
    public HeroBody getHero() {
        return hero;
    }

    /** 攻击视野 */
    @Override
    public int getLookRect() {
        return hero.getModel().getFightBody().getLookRect();
    }

    /** 英雄那边读取信息 */
    public HeroModel getModel() {
        return hero.getModel();
    }

    /** 获取英雄血值 */
    @Override
    public int getHpMaxBase() {
        return hero.getHpMax();
    }

    /** 声音 */
    @Override
    public int getSoundDie() {
        return getModel().getSoundDie();
    }

    /** 准备战斗 */
    public void readyFight() {
        // A new NpcHero already has fightState 0 (READY). This sets it again from the hero's
        // current life state, and only initializes the hero's sprite for a living hero.
        if (getHero().isDie()) {
            fightState = FIGHTSTATE_DIE;
        } else {
            fightState = FIGHTSTATE_READY;
            getHero().initSprite();
        }
    }

    /** 是否死亡 */
    @Override
    public boolean isDie() {
        return fightState == FIGHTSTATE_DIE;
    }

    public boolean isReady() {
        return fightState == FIGHTSTATE_READY;
    }

    public boolean isFighting() {
        return fightState == FIGHTSTATE_FIGHTING;
    }

    @Override
    public void setDie() {
        super.setDie();
        // The state is set after super.setDie, so isDie() only turns true once the inherited death
        // handling has run.
        fightState = FIGHTSTATE_DIE;
        // 死亡的时候增加以下动画
        addEffect(new EffectNone(this, (byte) 2, "qingyan"));
    }

    /** --------------攻击相关 --------------- */
    /** 获取攻击技能 */
    public SkillInfo getSkillAttack() {
        return skillAttack;
    }

    /** 获取技能-----------技能相关 */
    public SkillInfo getSkillMagic() {
        return skillMagic;
    }

    /** 攻击力 */
    @Override
    public int getAttackValueBase() {
        return getHero().getAttackValue();
    }

    /** 设置血量满 */
    public void setHpFull() {
        hp = getHpMax();
    }

    /** 开始战斗 */
    @Override
    public void fightStart() {
        // A fight starts with full hp, the normal attack's cooldown set to its maximum, and the
        // magic skill's start time reset to 0.
        hp = getHpMax();
        skillAttack.setCDMax();
        skillMagic.setTimeStart(0);
        fightState = FIGHTSTATE_FIGHTING;
    }

    /** 移动与停止---多情况重置技能 */
    @Override
    public void resetSkill() {
        if (skillState == 1) {
            // A pending magic cast is cancelled when the skill is locked or not yet finished. A
            // cast that cannot fire no longer blocks the normal attack.
            if (skillMagic.islock() || !skillMagic.isFinish()) {
                skillState = 0;
            }
        }
    }

    /** 主动点击技能----重置目标----新目标 */
    public void setUsedSkill() {
        // Does nothing while the skill is locked. Otherwise it resets the action state to 0, drops
        // the current target and marks the magic skill pending, so target choice starts over.
        if (!skillMagic.islock()) {
            setActionState((byte) 0);
            clertTarget();
            skillState = 1;
        }
    }

    /** 当前单位是否在施放技能 */
    public boolean isSkillMagic() {
        return (skillState == 1 && !skillMagic.islock());
    }

    /** 施放技能 */
    @Override
    public boolean usedSkill() {
        boolean flag = false;
        // The pending flag is cleared only when the inherited cast reports success. A failed cast
        // stays pending.
        if (super.usedSkill()) {
            skillState = 0;
            flag = true;
        }
        return flag;
    }

    /** 逻辑 */
    @Override
    public void onLogic() {
        // The unit's own logic runs first, then the hero's, then the auto-cast check, which uses
        // the state those two just updated.
        super.onLogic();
        getHero().onLogic();
        onLogicAutoFight();
    }

    /** 自动战斗 */
    private void onLogicAutoFight() {
        // Auto-cast happens only for a defending unit during a fight, when no cast is already
        // pending and the magic skill reports finished.
        if (isDef() && isFighting() && !isSkillMagic() && getSkillMagic().isFinish()) {
            setUsedSkill();
        }
    }

    /** 地图规则逻辑 */
    @Override
    protected void onLogicMap() {
        super.onLogicMap();
        if (MapData.getInstance().isCity()) {
            // City wandering happens only when the hero is not hidden for moving, not assigned to
            // a building, and isCityMoveLogic allows it. The logic timer is reset on every pass. A
            // new wander path starts only when the timer was non-zero and the action state is 0.
            if (!isMove && !isUpHero() && isCityMoveLogic()) {
                // 回到基地 走路散开的部分
                if (getTimeLogic() != 0 && checkActionState((byte) 0)) {
                    setCityMove();
                }
                resetTimeLogic();
            }
        }
    }

    /** 显示隐藏 */
    public void setIsMove(boolean isMove) {
        // While moving, offY becomes -12. Stopping resets the logic timer instead.
        if (isMove) {
            // 底部移动效果
            offY = -offname;
        } else {
            resetTimeLogic();
        }
        this.isMove = isMove;
    }

    /** 是否是上阵英雄 */
    private boolean isUpHero() {
        return getHero().isUpHero();
    }

    /** 城内移动 */
    @Override
    public void setCityMove() {
        if (!isUpHero()) {
            setCityMoveDown();
        }
    }

    /** 城内移动/下阵英雄 */
    public void setCityMoveDown() {
        // A flying hero picks a random point anywhere on the map. A walking hero asks A* for a
        // path of up to moveStep (3) from its current tile. With no path, it logs the hero's name
        // and stays put.
        if (isFly()) {
            setMoveFly(ToolGame.getInstance().getRandomNum(0, MapData.getMapWidth()),
                    ToolGame.getInstance().getRandomNum(0, MapData.getMapHeight()));
        } else {
            final String data = AStarInfo.getInstance().getCityMovePath(MapData.getInstance().getMapDataNpcMove(null), getTileX(), getTileY(), moveStep);
            if (data == null) {
                LogInfo.println("hero - move - node is empty:" + getModel().getName());
            } else {
                setMovePath(data);
            }
        }
    }

    /** 初始化城内坐标 */
    public void initCityPoint() {
        // A hero assigned to a building is placed on that building. Any other hero gets a random
        // point on a node within moveStep tiles of the main base's tile.
        if (hero.isUpHero()) {
            BuildBase build = getHero().getBuild();
            if (build != null) {
                setX(build.getX());
                setY(build.getY());
            } else {
                LogInfo.println("hero up build is empty：" + getHero().getModel().getName());
            }
        } else {
            // 随机坐标
            int[] cent = { UnitManager.getInstance().getZhuDian().getTileX(), UnitManager.getInstance().getZhuDian().getTileY() };
            NodeInfo node = AStarInfo.getInstance().getCityMoveNode(MapData.getInstance().getMapDataNpcMove(null), cent[0], cent[1], moveStep);
            setX(MapData.getTileRanX(node.x));
            setY(MapData.getTileRanY(node.y));
        }
    }

    /** 绘制 */
    @Override
    public void onDraw(Drawer canvas, Paint paint) {
        // While isMove is true, neither the body nor the name is drawn. The name shows for a
        // living hero, or for any hero on a city map.
        if (!isMove) {
            super.onDraw(canvas, paint);
            if (!isDie() || MapData.getInstance().isCity()) {
                paint.setTextSize(14);
                // 英雄---名称
                ToolDrawer.getInstance().drawTextAlign(hero.getModel().getName(), canvas, paint, getX(), getY() + getTop() + offname);
            }
        }
    }

    /** 主体单位绘制 */
    @Override
    public void onDrawSprite(Drawer canvas, Paint paint) {
        try {
            // The base image and shadow are drawn before the sprite so that the sprite covers
            // them.
            canvas.drawBitmapCenter(heroBottom, getX(), getY(), paint);
            CommonNpc.getInstance().onDrawYY(canvas, paint, getX(), getY(), true);
            super.onDrawSprite(canvas, paint);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 绘制血条和等级 */
    @Override
    protected void onDrawTop(Drawer canvas, Paint paint) {
        // On a city map, a dead hero with revive time left is forced into state 4. Its bar shows
        // elapsed time against the maximum: with a maximum of 60 and 15 left, the bar reads 45/60
        // and the text shows the remaining 15.
        super.onDrawTop(canvas, paint, true, getHero().getLevel());
        // 城内显示倒计时
        if (MapData.getInstance().isCity()) {
            if (hero.isDie()) {
                if (hero.getTimeLived() > 0) {
                    setActionState((byte) 4);
                    // 倒计时进度条
                    CommonUI.getInstance().onDrawNpcHpAlign(canvas, paint, hero.getTimeLiveMax() - hero.getTimeLived(), hero.getTimeLiveMax(), getX(),
                            getY() + getTop() - 10, isDef(), true, getHero().getLevel());
                    paint.setTextSize(12);
                    ToolDrawer.getInstance().drawTextAlign(Tool.getTimeWu(hero.getTimeLived()), canvas, paint, getX(), getY() + getTop() - 6);
                }
            }
        }
    }

    /** 当前使用的技能 */
    @Override
    public SkillInfo getCurrSkill() {
        // A pending magic skill is returned unless it is locked. In that case the pending flag is
        // cleared as a side effect and the normal skill is used.
        SkillInfo curr = null;
        if (skillState == 1) {
            if (skillMagic.islock()) {
                skillState = 0;
                curr = super.getCurrSkill();
            } else {
                curr = skillMagic;
            }
        } else {
            curr = super.getCurrSkill();
        }
        return curr;
    }

    /** 获取配置攻击范围类型 */
    @Override
    public int getModelFightType() {
        return hero.getModel().getFightType();
    }

    /** 获取配置防御类型 */
    @Override
    public int getModelDefType() {
        return hero.getModel().getDefType();
    }

    /** 普通攻击动画-攻击 */
    @Override
    public void setActionIdSkill() {
        // Only acts while an action skill is set. The frame comes from the hero model's fight
        // body.
        if (actionSkill != null) {
            actionSkill.setNpcFrameIndex(getHero().getModel().getFightBody().getAttFrame());
        }
    }

    /** 施法动画-攻击元素弹 */
    @Override
    public void setActionIdMagic() {
        if (actionSkill != null) {
            addSkillEffect(actionSkill.getModel());
            actionSkill.setNpcFrameIndex(getHero().getModel().getFightBody().getSkillFrame());
        }
    }

    /** 技能特效 */
    public void addSkillEffect(SkillActiveModel model) {
        // An attack distance of 15 or less picks the Hong pair. Longer ranges pick the Lan pair
        // when the radius is 0 and the Zi pair otherwise. Each case adds one effect built with 0
        // and one built with 2.
        if (model.getAttDisMax() <= 15) {
            addEffect(new EffectNone(this, (byte) 0, "skillBottomHong"));
            addEffect(new EffectNone(this, (byte) 2, "skillTopHong"));
        } else {
            if (model.getRadius() == 0) {
                addEffect(new EffectNone(this, (byte) 0, "skillBottomLan"));
                addEffect(new EffectNone(this, (byte) 2, "skillTopLan"));
            } else {
                addEffect(new EffectNone(this, (byte) 0, "skillBottomZi"));
                addEffect(new EffectNone(this, (byte) 2, "skillTopZi"));
            }
        }
    }

    @Override
    public boolean isMaxHp() {
        return hp >= getHpMax();
    }

    @Override
    public String getId() {
        return getModel().getID();
    }

    @Override
    public Bitmap getIcon() {
        return getModel().getBitHead();
    }

    /** 飞行 */
    @Override
    public boolean isFly() {
        // The hero flies when its model is a flying unit, or when the inherited check says so.
        return getModel().isFlyUnit() || super.isFly();
    }
}
