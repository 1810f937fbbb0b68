/*
 * Plot command that sets the screen position; build parses x and y, and dealScript passes the
 * command to PlotInfo.onScreenSet.
 */
package com.alnetix.game.module.game.plot.body;

import com.alnetix.game.module.game.plot.OrderType;
import com.alnetix.game.module.game.plot.PlotInfo;

/*
设置屏幕
 */
public class ScriptScreenset extends ScriptBase {
    /** 屏幕坐标 */
    private int x;
    /** 屏幕坐标 */
    private int y;

    @Override
    public boolean build(String[] data){
        boolean result = true;
        int index = 1;
        try{
            // x and y are data[1] and data[2]; a missing or non-integer element is printed and
            // returns false, so x is already changed if only y failed.
            this.x = Integer.valueOf(data[index++]);
            this.y = Integer.valueOf(data[index++]);
        }catch(Exception e){
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    @Override
    public OrderType getOrderType() {
        return OrderType.screenset;
    }

    /** 获取x坐标 */
    public int getX() {
        return x;
    }

    /** 获取y坐标 */
    public int getY() {
        return y;
    }

    @Override
    public void dealScript(PlotInfo plotInfo){
        plotInfo.onScreenSet(this);
    }
}
