/*
 * Plot command that names one character to remove; build reads the name, and dealScript hands the
 * command to PlotInfo.onRemove.
 */
package com.alnetix.game.module.game.plot.body;

import com.alnetix.game.module.game.plot.OrderType;
import com.alnetix.game.module.game.plot.PlotInfo;

/*
移除某角色
 */
public class ScriptRemove extends ScriptBase {
    /** 名称 */
    private String name;

    @Override
    public boolean build(String[] data){
        boolean result = true;
        int index = 1;
        try{
            // The name is data[1]; an array shorter than two elements throws, which is printed and
            // makes build return false.
            this.name = data[index++];
        }catch(Exception e){
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    @Override
    public OrderType getOrderType() {
        return OrderType.remove;
    }

    /** 获取名称 */
    public String getName(){
        return name;
    }

    @Override
    public void dealScript(PlotInfo plotInfo){
        plotInfo.onRemove(this);
    }
}
