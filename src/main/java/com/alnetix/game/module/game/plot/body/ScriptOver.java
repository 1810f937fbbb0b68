/*
 * Plot end command with no arguments: isNext is false, and dealScript hands the command to
 * PlotInfo.onOver.
 */
package com.alnetix.game.module.game.plot.body;

import com.alnetix.game.module.game.plot.OrderType;
import com.alnetix.game.module.game.plot.PlotInfo;

/*
结束
 */
public class ScriptOver extends ScriptBase{

    @Override
    public boolean build(String[] data){
        // data is not read, so any array, even null, builds.
        return true;
    }

    @Override
    public OrderType getOrderType() {
        return OrderType.over;
    }

    @Override
    public boolean isNext(){
        return false;
    }

    @Override
    public void dealScript(PlotInfo plotInfo){
        plotInfo.onOver(this);
    }
}
