/*
 * Parses and carries an action order that names a plot unit, the action type to play and the
 * facing, then hands itself to PlotInfo.onAction.
 */
package com.alnetix.game.module.game.plot.body;

import com.alnetix.game.module.game.plot.OrderType;
import com.alnetix.game.module.game.plot.PlotInfo;

/**
 * 剧情动作体
 */
public class ScriptAction extends ScriptBase {
    private String name;
    private byte actionType;
    private byte face;

    @Override
    public boolean build(String[] data) {
        // data[0] is the order id matched by ScriptManager, so fields start at index 1; a missing
        // field or a non-numeric byte fails the build.
        int index = 1;
        try {
            this.name = data[index++];
            this.actionType = Byte.valueOf(data[index++]);
            this.face = Byte.valueOf(data[index++]);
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
        return OrderType.action;
    }

    public String getName() {
        return name;
    }

    public byte getActionType() {
        return actionType;
    }

    public byte getFace() {
        return face;
    }

    @Override
    public void dealScript(PlotInfo plotInfo) {
        plotInfo.onAction(this);
    }
}
