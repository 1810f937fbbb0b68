/*
 * Parses a fly order that names a sender unit and a target unit instead of coordinates;
 * PlotInfo.onFlyNpc receives it, and PlotFly's second constructor uses those units' positions with
 * this order's speed.
 */
package com.alnetix.game.module.game.plot.body;

import com.alnetix.game.module.game.plot.OrderType;
import com.alnetix.game.module.game.plot.PlotInfo;

/**
 * 剧情飞行物NPC脚本体
 */
public class ScriptFlyNpc extends ScriptBase {
    private String res;
    private String sender;
    private String target;
    private int sp;

    @Override
    public boolean build(String[] data) {
        // sender and target are kept as names and only sp is numeric, so only a missing field or a
        // bad speed fails the build.
        int index = 1;
        try {
            this.res = data[index++];
            this.sender = data[index++];
            this.target = data[index++];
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

    public String getSender() {
        return sender;
    }

    public String getTarget() {
        return target;
    }

    public int getSp() {
        return sp;
    }

    @Override
    public void dealScript(PlotInfo plotInfo) {
        plotInfo.onFlyNpc(this);
    }
}
