/*
 * Parses a fly order giving the projectile resource, start point, end point and step size;
 * PlotInfo.onFly receives the order, and PlotFly's first constructor copies these values.
 */
package com.alnetix.game.module.game.plot.body;

import com.alnetix.game.module.game.plot.OrderType;
import com.alnetix.game.module.game.plot.PlotInfo;

/**
 * 剧情飞行物脚本体
 */
public class ScriptFly extends ScriptBase {
    private String res;
    private int x;
    private int y;
    private int tox;
    private int toy;
    private int sp;

    @Override
    public boolean build(String[] data) {
        // Six fields follow the order id; for example, [id, res, 0, 0, 100, 40, 10] flies from
        // (0,0) to (100,40) at 10 pixels per step. Any missing or non-numeric field fails the
        // build.
        int index = 1;
        try {
            this.res = data[index++];
            this.x = Integer.valueOf(data[index++]);
            this.y = Integer.valueOf(data[index++]);
            this.tox = Integer.valueOf(data[index++]);
            this.toy = Integer.valueOf(data[index++]);
            this.sp = Integer.valueOf(data[index++]);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public boolean isNext() {
        return false;
    }

    @Override
    public OrderType getOrderType() {
        return OrderType.fly;
    }

    public String getRes() {
        return res;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getTox() {
        return tox;
    }

    public int getToy() {
        return toy;
    }

    public int getSp() {
        return sp;
    }

    @Override
    public void dealScript(PlotInfo plotInfo) {
        plotInfo.onFly(this);
    }
}
