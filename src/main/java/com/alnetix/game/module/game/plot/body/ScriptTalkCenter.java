/*
 * Plot command that shows one line of dialogue in the middle of the screen; build reads the text,
 * isNext is false, and dealScript hands the command to PlotInfo.onTalkCenter.
 */
package com.alnetix.game.module.game.plot.body;

import com.alnetix.game.module.game.plot.OrderType;
import com.alnetix.game.module.game.plot.PlotInfo;

/*
屏幕中央对话
 */
public class ScriptTalkCenter extends ScriptBase {
    /** 对话内容 */
    private String msg;

    @Override
    public boolean build(String[] data){
        boolean result = true;
        int index = 1;
        try{
            // The text is data[1]; an array with fewer than two elements is printed and makes
            // build return false.
            this.msg = data[index++];
        }catch(Exception e){
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    @Override
    public OrderType getOrderType() {
        return OrderType.talkcenter;
    }

    /** 获取对话 */
    public String getMsg() {
        return msg;
    }

    @Override
    public boolean isNext(){
        return false;
    }

    @Override
    public void dealScript(PlotInfo plotInfo){
        plotInfo.onTalkCenter(this);
    }
}
