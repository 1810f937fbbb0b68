/*
 * Plot command that moves a named character to a point at a set interval. build parses its five
 * arguments, the getters expose them, dealScript passes the command to PlotInfo.onMove, and isNext
 * follows the order value.
 */
package com.alnetix.game.module.game.plot.body;

import com.alnetix.game.module.game.plot.OrderType;
import com.alnetix.game.module.game.plot.PlotInfo;

/*
角色移动
 */
public class ScriptMove extends ScriptBase {
    /** 名称 */
    private String name;
    /** 移动x坐标 */
    private int x;
    /** 移动y坐标 */
    private int y;
    /** 移动时间间隔 */
    private int sp;
    /** 为2时执行下一条指令 */
    private byte order;

    @Override
    public boolean build(String[] data){
        boolean result = true;
        int index = 1;
        try{
            // Arguments start at data[1]. For elements "hero", "120", "80", "30", "2" the fields
            // become hero, 120, 80, 30 and 2, so isNext is true. A missing element or a bad
            // number, such as order "300" beyond the byte range, is printed and makes build return
            // false, with earlier fields already set.
            this.name = data[index++];
            this.x = Integer.valueOf(data[index++]);
            this.y = Integer.valueOf(data[index++]);
            this.sp = Integer.valueOf(data[index++]);
            this.order = Byte.valueOf(data[index++]);
        }catch(Exception e){
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    @Override
    public OrderType getOrderType() {
        return OrderType.move;
    }

    /** 获取名称 */
    public String getName() {
        return name;
    }

    /** 获取x坐标 */
    public int getX() {
        return x;
    }

    /** 获取y坐标 */
    public int getY() {
        return y;
    }

    /** 获取间隔 */
    public int getSp() {
        return sp;
    }

    /** 获取指令 */
    public byte getOrder() {
        return order;
    }

    @Override
    public boolean isNext(){
        return order == 2;
    }

    @Override
    public void dealScript(PlotInfo plotInfo){
        plotInfo.onMove(this);
    }
}
