/*
 * Parses a die order that names one plot unit and passes it to PlotInfo.onDie.
 */
package com.alnetix.game.module.game.plot.body;

import com.alnetix.game.module.game.plot.OrderType;
import com.alnetix.game.module.game.plot.PlotInfo;

/**
 * 剧情死亡脚本体
 */
public class ScriptDie extends ScriptBase {
    private String name;

    @Override
    public boolean build(String[] data) {
        // The build fails only when no name follows the order id.
        int index = 1;
        try {
            this.name = data[index++];
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public OrderType getOrderType() {
        return OrderType.die;
    }

    public String getName() {
        return name;
    }

    @Override
    public void dealScript(PlotInfo plotInfo) {
        plotInfo.onDie(this);
    }
}
