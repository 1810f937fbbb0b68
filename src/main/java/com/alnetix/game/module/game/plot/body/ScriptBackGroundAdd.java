/*
 * Holds a background-add order whose only field is the resource name, and passes itself to
 * PlotInfo.onAddBackGround when run.
 */
package com.alnetix.game.module.game.plot.body;

import com.alnetix.game.module.game.plot.OrderType;
import com.alnetix.game.module.game.plot.PlotInfo;

/**
 * 剧情背景添加
 */
public class ScriptBackGroundAdd extends ScriptBase {
    private String res;

    @Override
    public boolean build(String[] data) {
        int index = 1;
        try {
            // The build fails when the line has no field after the order id.
            this.res = data[index++];
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public OrderType getOrderType() {
        return OrderType.addbackground;
    }

    public String getRes() {
        return res;
    }

    @Override
    public void dealScript(PlotInfo plotInfo) {
        plotInfo.onAddBackGround(this);
    }
}
