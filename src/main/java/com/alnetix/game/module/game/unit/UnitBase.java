/*
 * Base for scene units: keeps an integer position and a byte action state taken from the
 * ACTION_STATE constants, and leaves per-frame logic and drawing to subclasses. Tile coordinates
 * come from dividing the position by a fixed 48 by 36 cell.
 */
package com.alnetix.game.module.game.unit;

import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;

/**
 * 场景中单位基类 - 仅用来获取x/ y ，然后是否绘画
 */
public abstract class UnitBase {

    public static final byte ACTION_STATE_STAND = 0;   //站立/停止
    public static final byte ACTION_STATE_MOVE = 1;    //移动中
    public static final byte ACTION_STATE_ATTACK = 2;  //攻击中
    public static final byte ACTION_STATE_SKILL = 3;   //技能后摇
    public static final byte ACTION_STATE_DIE = 4;     //死亡

    public byte currState;    //当前行为状态

    protected UnitBase(int x, int y) {

        // 基础数据
        this.x = x;
        this.y = y;

    }

    /**
     * Sets the field only when the state differs; subclasses override this to react to real
     * changes.
     */
    public void setActionState(byte state) {
        if (currState != state) {
            currState = state;
        }
    }

    public boolean checkActionState(byte state) {
        return currState == state;
    }


    public abstract void onLogic();

    public abstract void onDraw(Drawer g, Paint p, int ofx, int ofy);

    /**
     * 基础坐标
     */
    private int x, y;

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setPoint(int x, int y) {
        this.setX(x);
        this.setY(y);
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    /**
     * Integer division, so x = 100 gives tile 2, and a negative x rounds toward zero.
     */
    public int getTileX() {
        return x / 48;
    }

    public int getTileY() {
        return y / 36;
    }

    /**
     * Returns true for any offset unless a subclass overrides it.
     */
    public boolean isVisible(int ofx, int ofy) {
        return true;
    }

}
