/*
 * A field-less black-screen end order: any data builds, running it calls PlotInfo.onBlackEnd, and
 * isNext reports false.
 */
package com.alnetix.game.module.game.plot.body;

import com.alnetix.game.module.game.plot.OrderType;
import com.alnetix.game.module.game.plot.PlotInfo;

/**
 * 剧情黑屏结束
 */
public class ScriptBlackEnd extends ScriptBase {

    @Override
    public boolean build(String[] script) {
        return true;
    }

    @Override
    public OrderType getOrderType() {
        return OrderType.blackend;
    }

    @Override
    public void dealScript(PlotInfo plotInfo) {
        plotInfo.onBlackEnd(this);
    }

    @Override
    public boolean isNext() {
        return false;
    }
}
