/*
 * Plot command that moves the screen by an x,y offset at a set speed; build parses the three
 * numbers, dealScript passes the command to PlotInfo.onScreenMove, and isNext is false.
 */
package com.alnetix.game.module.game.plot.body;

import com.alnetix.game.module.game.plot.OrderType;
import com.alnetix.game.module.game.plot.PlotInfo;

/*
移动屏幕
 */
public class ScriptScreenMove extends ScriptBase {
    /** 相对屏幕移动x坐标 */
    private int x;
    /** 相对屏幕移动y坐标 */
    private int y;
    /** 移动速度 */
    private int sp;

    @Override
    public boolean build(String[] data){
        boolean result = true;
        int index = 1;
        try{
            // x, y and sp are data[1] to data[3]; a missing or non-integer element is printed and
            // returns false, with fields read before it already changed.
            this.x = Integer.valueOf(data[index++]);
            this.y = Integer.valueOf(data[index++]);
            this.sp = Integer.valueOf(data[index++]);
        }catch(Exception e){
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    @Override
    public OrderType getOrderType() {
        return OrderType.screenmove;
    }

    /** 获取x坐标 */
    public int getX() {
        return x;
    }

    /** 获取y坐标 */
    public int getY() {
        return y;
    }

    /** 获取速度 */
    public int getSp() {
        return sp;
    }

    @Override
    public void dealScript(PlotInfo plotInfo){
        plotInfo.onScreenMove(this);
    }

    @Override
    public boolean isNext(){
        return false;
    }
}
