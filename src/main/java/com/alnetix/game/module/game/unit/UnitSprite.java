/*
 * Keeps a unit's frame-animated sprite and four lists, created only when first needed: effects
 * drawn under the unit, effects drawn over it, floating items and buffs. addEffect sends each
 * effect to one of this unit's lists or to UnitManager. addBuff first removes any buff built on
 * the same model. onLogic updates effects and drops finished buffs. onDraw paints in a fixed order
 * and drops finished effects and floats as it goes. The stat getters take a base value and add
 * each buff's change to it.
 */
package com.alnetix.game.module.game.unit;

import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.debug.FloatFont.FloatBase;
import com.alnetix.game.module.game.buff.BuffBase;
import com.alnetix.game.module.game.effect.EffectBase;
import com.alnetix.game.module.game.map.UnitManager;
import com.alnetix.game.module.game.model.BuffModel;
import com.alnetix.game.module.resources.ResourcesModel;
import com.alnetix.game.module.resources.sprite.spritexml.XmlSpriteInfo;

import java.util.Vector;

/**
 * 带有动画的基类单位
 */
public abstract class UnitSprite extends UnitBase {

    /* ------------------单位显示----------------- */
    /** 帧动画精灵 */
    public XmlSpriteInfo spriteInfo;
    /** 底部特效 */
    private Vector<EffectBase> effectBottom;
    /** 顶部特效 */
    private Vector<EffectBase> effectTop;
    /** 飘动单位 */
    private Vector<FloatBase> floatList;

    /* ------------------单位BUFF---------------- */
    /** buff列表 */
    private Vector<BuffBase> buffList;

    public UnitSprite(String url, String name, int x, int y) {
        super(x, y);
        // When either argument is null, spriteInfo stays null and the body draw in onDraw(Drawer,
        // Paint) is skipped.
        if (url != null && name != null) {
            spriteInfo = ResourcesModel.getInstance().getXmlspriteInfo(url, name);
        }
    }

    /**
     * The base unit never counts as dead. onDrawEffectTop uses this to clear the top effects, so a
     * subclass that overrides it changes what gets drawn.
     */
    public boolean isDie() {
        return false;
    }

    /** 获得底部特效 */
    public Vector<EffectBase> getEffectBottom() {
        // The getters create the list on first use and never return null. Logic and draw code
        // reads the fields directly and checks for null, so a unit that never gets an effect never
        // allocates a list.
        if (effectBottom == null) {
            effectBottom = new Vector<EffectBase>();
        }
        return effectBottom;
    }

    /** 获得顶部特效 */
    public Vector<EffectBase> getEffectTop() {
        if (effectTop == null) {
            effectTop = new Vector<EffectBase>();
        }
        return effectTop;
    }

    /** 获得飘动消息 */
    public Vector<FloatBase> getFloatList() {
        if (floatList == null) {
            floatList = new Vector<FloatBase>();
        }
        return floatList;
    }

    /** 增加飘动消息 */
    public void addFloatUnit(FloatBase float1) {
        if (float1 != null) {
            getFloatList().addElement(float1);
        }
    }

    /** 增加一个特效 */
    public void addEffect(EffectBase effect) {
        if (effect != null) {
            // layerType 1 goes under the unit and 2 goes over it. Any other value hands the effect
            // to UnitManager, which then owns it instead of this unit.
            switch (effect.layerType) {
            case 1:
                getEffectBottom().addElement(effect);
                break;
            case 2:
                getEffectTop().addElement(effect);
                break;
            default:
                UnitManager.getInstance().addEffect(effect);
                break;
            }
            // The sound plays whichever list took the effect.
            effect.playSound();
        }
    }

    /** 获得所有的buff */
    public Vector<BuffBase> getBuffList() {
        if (buffList == null) {
            buffList = new Vector<BuffBase>();
        }
        return buffList;
    }

    /** 增加Buff */
    public void addBuff(BuffBase buff) {
        if (buff != null) {
            // Same-model buffs are removed before the new one is added, so adding a buff a second
            // time replaces it instead of stacking. The new buff's effect, if it has one, is
            // attached after that.
            checkBuffHave(buff.getModel());
            getBuffList().addElement(buff);
            if (buff.getEffect() != null) {
                addEffect(buff.getEffect());
            }
        }
    }

    /** 检查是否已经有相同buff了 */
    private void checkBuffHave(BuffModel model) {
        // The loop runs backwards so that removeElementAt does not skip the next element. Models
        // match by reference (==), not by equals.
        for (int i = getBuffList().size() - 1; i >= 0; i--) {
            if (getBuffList().elementAt(i).getModel() == model) {
                getBuffList().elementAt(i).setEffectOver();
                getBuffList().removeElementAt(i);
            }
        }
    }

    /** 获取是否无敌了 */
    public boolean isBuffWuDi() {
        // Returns true when any active buff's model has the flag set. With no list yet, it returns
        // false.
        if (buffList != null) {
            for (int i = buffList.size() - 1; i >= 0; i--) {
                if (buffList.elementAt(i).getModel().isWuDi()) {
                    return true;
                }
            }
        }
        return false;
    }

    /** 获取是否眩晕了 */
    public boolean isBuffYun() {
        if (buffList != null) {
            for (int i = buffList.size() - 1; i >= 0; i--) {
                if (buffList.elementAt(i).getModel().isYun()) {
                    return true;
                }
            }
        }
        return false;
    }

    /** 获取是否无效了 */
    public boolean isBuffWu() {
        if (buffList != null) {
            for (int i = buffList.size() - 1; i >= 0; i--) {
                if (buffList.elementAt(i).getModel().isWu()) {
                    return true;
                }
            }
        }
        return false;
    }

    /** 获取是否飞行了 */
    public boolean isBuffFly() {
        if (buffList != null) {
            for (int i = buffList.size() - 1; i >= 0; i--) {
                if (buffList.elementAt(i).getModel().isFly()) {
                    return true;
                }
            }
        }
        return false;
    }

    /** buff带来的血值增加 */
    public int getBuffAddHpMax(int hp) {
        // Each buff is given the base hp, not the running total, so bonuses add up instead of
        // compounding. For example, base 100 with buffs giving +20 and -10 returns 110.
        int hpMax = hp;
        if (buffList != null && buffList.size() > 0) {
            for (int i = buffList.size() - 1; i >= 0; i--) {
                hpMax += buffList.elementAt(i).getAddHpMax(hp);
            }
        }
        return hpMax;
    }

    /** buff带来的移动速度增加 */
    public int getBuffAddMoveSp(int sp) {
        int moveSP = sp;
        if (buffList != null && buffList.size() > 0) {
            for (int i = buffList.size() - 1; i >= 0; i--) {
                moveSP += buffList.elementAt(i).getAddMoveSp(sp);
            }
        }
        return moveSP;
    }

    /** buff带来的攻击cd时间 */
    public int getBuffAddAttSp(int time) {
        // Works the same way as the hp sum, but on the attack cooldown time. A buff that returns a
        // negative amount shortens the cooldown.
        int attSP = time;
        if (buffList != null && buffList.size() > 0) {
            for (int i = buffList.size() - 1; i >= 0; i--) {
                attSP += buffList.elementAt(i).getAddAttSp(time);
            }
        }
        return attSP;
    }

    /** buff带来的攻击力增加 */
    public int getBuffAddAttValue(int att) {
        int attValue = att;
        if (buffList != null && buffList.size() > 0) {
            for (int i = buffList.size() - 1; i >= 0; i--) {
                attValue += buffList.elementAt(i).getAddAttValue(att);
            }
        }
        return attValue;
    }

    /** 去掉所有的buff */
    public void removeBuffAll() {
        if (buffList != null) {
            // Each buff has setEffectOver called before the list is cleared. The field is then set
            // to null, so the next getBuffList call starts a new, empty list.
            for (int i = buffList.size() - 1; i >= 0; i--) {
                buffList.elementAt(i).setEffectOver();
            }
            buffList.removeAllElements();
            buffList = null;
        }
    }

    /** 去掉所有的特效 */
    public void removeEffectAll() {
        if (effectTop != null) {
            // Unlike buffs, these effects are dropped without being told they are over.
            effectTop.removeAllElements();
            effectTop = null;
        }
        if (effectBottom != null) {
            effectBottom.removeAllElements();
            effectBottom = null;
        }
    }

    public void setDie() {
        // Only buffs are removed here. Effects and floats stay and finish through the normal draw
        // pass.
        removeBuffAll();
    }

    /** 逻辑执行 */
    @Override
    public void onLogic() {
        // Effects are updated before finished buffs are removed. Floats are not handled here;
        // onDrawFloat prunes them at draw time.
        onLogicEffect();
        onLogicBuff();
    }

    /** 清除已结束的飘动信息 */
    private void onLogicFloat() {
        // Reads floatList without a null check. Its only caller, onDrawFloat, checks for null
        // first.
        for (int i = floatList.size() - 1; i >= 0; i--) {
            if (floatList.elementAt(i).isDestroy()) {
                floatList.removeElementAt(i);
            }
        }
    }

    /** buff逻辑 */
    private void onLogicBuff() {
        if (buffList != null) {
            for (int i = buffList.size() - 1; i >= 0; i--) {
                // A finished buff has its effect ended first and is then removed from the list.
                if (buffList.elementAt(i).isFinish()) {
                    buffList.elementAt(i).setEffectOver();
                    buffList.removeElementAt(i);
                }
            }
        }
    }

    /** 特效逻辑 */
    private void onLogicEffect() {
        // One try covers both lists, so an exception in any effect skips the rest of this unit's
        // effect updates for the tick. Finished effects are removed in the draw methods, not here.
        try {
            if (effectBottom != null) {
                for (int i = effectBottom.size() - 1; i >= 0; i--) {
                    effectBottom.elementAt(i).onLogic();
                }
            }
            if (effectTop != null) {
                for (int i = effectTop.size() - 1; i >= 0; i--) {
                    effectTop.elementAt(i).onLogic();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 绘制 */
    @Override
    public void onDraw(Drawer canvas, Paint paint, int offx, int offy) {
        // offx and offy are not used here. The call order sets the layering from back to front:
        // bottom effects, body (the two-argument onDraw that subclasses override), top effects,
        // then floats.
        try {
            onDrawEffectBottom(canvas, paint);
            onDraw(canvas, paint);
            onDrawEffectTop(canvas, paint);
            onDrawFloat(canvas, paint);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 绘制主体 */
    public void onDraw(Drawer canvas, Paint paint) {
        if (spriteInfo != null) {
            spriteInfo.onDraw(canvas, paint, getX(), getY(), 0);
        }
    }

    /** 绘制底部的特效 */
    private void onDrawEffectBottom(Drawer canvas, Paint paint) {
        try {
            if (effectBottom != null) {
                for (int i = effectBottom.size() - 1; i >= 0; i--) {
                    // Finished bottom effects are removed while drawing. An effect therefore stays
                    // in the list until the next draw after it ends.
                    if (effectBottom.elementAt(i).isOver()) {
                        effectBottom.removeElementAt(i);
                    } else {
                        effectBottom.elementAt(i).onDraw(canvas, paint);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 绘制顶部的特效 */
    private void onDrawEffectTop(Drawer canvas, Paint paint) {
        try {
            if (effectTop != null) {
                for (int i = effectTop.size() - 1; i >= 0; i--) {
                    // Once isDie() is true, every top effect is removed without being drawn,
                    // however much of it is left.
                    if (isDie() || effectTop.elementAt(i).isOver()) {
                        effectTop.removeElementAt(i);
                    } else {
                        effectTop.elementAt(i).onDraw(canvas, paint);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 绘制飘动的信息 */
    private void onDrawFloat(Drawer canvas, Paint paint) {
        try {
            if (floatList != null) {
                // Destroyed floats are removed first. The rest are drawn in insertion order, so
                // newer floats appear over older ones.
                onLogicFloat();
                for (int i = 0; i < floatList.size(); i++) {
                    floatList.elementAt(i).onDraw(canvas, paint);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
