/*
 * A field-less black-screen start order: any data builds, running it calls PlotInfo.onBlackStart,
 * and isNext reports false.
 */
package com.alnetix.game.module.game.plot.body;

import com.alnetix.game.module.game.plot.OrderType;
import com.alnetix.game.module.game.plot.PlotInfo;

/**
 * 剧情黑屏开始
 */
public class ScriptBlackStart extends ScriptBase {

    @Override
    public boolean build(String[] data) {
        return true;
    }

    @Override
    public OrderType getOrderType() {
        return OrderType.blackstart;
    }

    @Override
    public void dealScript(PlotInfo plotInfo) {
        plotInfo.onBlackStart(this);
    }

    @Override
    public boolean isNext() {
        return false;
    }
}
