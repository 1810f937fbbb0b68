/*
 * Contract for parsed plot orders: build fills fields from '@'-split data, and dealScript
 * dispatches the order to PlotInfo.
 */
package com.alnetix.game.module.game.plot.body;

import com.alnetix.game.module.game.plot.OrderType;
import com.alnetix.game.module.game.plot.PlotInfo;

/**
 * 脚本基类
 */
public abstract class ScriptBase {
    /**
     * 是否绑定下个脚本
     */
    public boolean isNext() {
        // Defaults to true; the action, effect, fly and black-screen orders override it to false.
        return true;
    }

    /**
     * 解析数据
     */
    public abstract boolean build(String[] data);

    /**
     * 脚本类型
     */
    public abstract OrderType getOrderType();

    /**
     * 拆分脚本数据
     */
    public String[] getData(String script) {
        // String.split drops trailing empty fields, so "a@b@" yields two elements.
        return script.split("@");
    }

    /**
     * 处理脚本
     */
    public abstract void dealScript(PlotInfo plotInfo);

}
