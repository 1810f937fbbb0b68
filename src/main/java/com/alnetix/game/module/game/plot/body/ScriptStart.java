/*
 * Plot setup command carrying a title and a screen x,y; build parses them, and dealScript passes
 * the command to PlotInfo.onStart.
 */
package com.alnetix.game.module.game.plot.body;

import com.alnetix.game.module.game.plot.OrderType;
import com.alnetix.game.module.game.plot.PlotInfo;

/*
初始化设置
 */
public class ScriptStart extends ScriptBase {
    /** 标题名称 */
    private String title;
    /** 屏幕x */
    private int x;
    /** 屏幕y */
    private int y;

    @Override
    public boolean build(String[] data){
        boolean result = true;
        try{
            // title is data[1], x and y are data[2] and data[3]; too few elements or a non-integer
            // is printed and returns false, with any earlier fields already set.
            this.title = data[1];
            this.x = Integer.valueOf(data[2]);
            this.y = Integer.valueOf(data[3]);
        }catch(Exception e){
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    @Override
    public OrderType getOrderType() {
        return OrderType.start;
    }

    /** 获取标题 */
    public String getTitle() {
        return title;
    }

    /** 获取x */
    public int getX() {
        return x;
    }

    /** 获取y */
    public int getY() {
        return y;
    }

    @Override
    public void dealScript(PlotInfo plotInfo){
        plotInfo.onStart(this);
    }
}
