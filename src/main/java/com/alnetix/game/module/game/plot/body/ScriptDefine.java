/*
 * Parses a define order giving a unit's name, sprite resource, start position and facing;
 * PlotInfo.onDefine receives it, and the PlotUnit constructor reads these values.
 */
package com.alnetix.game.module.game.plot.body;

import com.alnetix.game.module.game.plot.OrderType;
import com.alnetix.game.module.game.plot.PlotInfo;

/**
 * 剧情脚本定义体
 */
public class ScriptDefine extends ScriptBase {
    private String name;
    private String res;
    private int x;
    private int y;
    private byte face;

    @Override
    public boolean build(String[] data) {
        // Fields follow the order id; for example, data [id, name, res, 120, 80, 2] gives x 120, y
        // 80 and face 2. Too few fields or non-numeric values fail the build.
        int index = 1;
        try {
            this.name = data[index++];
            this.res = data[index++];
            this.x = Integer.valueOf(data[index++]);
            this.y = Integer.valueOf(data[index++]);
            this.face = Byte.valueOf(data[index++]);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public OrderType getOrderType() {
        return OrderType.define;
    }

    public String getName() {
        return name;
    }

    public String getRes() {
        return res;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public byte getFace() {
        return face;
    }

    @Override
    public void dealScript(PlotInfo plotInfo) {
        plotInfo.onDefine(this);
    }
}
