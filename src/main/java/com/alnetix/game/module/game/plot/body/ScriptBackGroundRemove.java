/*
 * A field-less background-remove order: any data builds, and running it calls
 * PlotInfo.onRemoveBackGround.
 */
package com.alnetix.game.module.game.plot.body;

import com.alnetix.game.module.game.plot.OrderType;
import com.alnetix.game.module.game.plot.PlotInfo;

/**
 * 剧情背景移除
 */
public class ScriptBackGroundRemove extends ScriptBase {

    @Override
    public boolean build(String[] data) {
        return true;
    }

    @Override
    public OrderType getOrderType() {
        return OrderType.removebackground;
    }

    @Override
    public void dealScript(PlotInfo plotInfo) {
        plotInfo.onRemoveBackGround(this);
    }

}
