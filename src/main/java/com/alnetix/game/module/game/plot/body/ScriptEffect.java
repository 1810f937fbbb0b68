/*
 * Parses an effect order with a resource, a position and a count, and passes it to
 * PlotInfo.onEffect; isNext reports false.
 */
package com.alnetix.game.module.game.plot.body;

import com.alnetix.game.module.game.plot.OrderType;
import com.alnetix.game.module.game.plot.PlotInfo;

/**
 * 剧情特效脚本体
 */
public class ScriptEffect extends ScriptBase {
    private String res;
    private int x;
    private int y;
    private byte count;

    @Override
    public boolean build(String[] data) {
        int index = 1;
        try {
            this.res = data[index++];
            this.x = Integer.valueOf(data[index++]);
            this.y = Integer.valueOf(data[index++]);
            // count is parsed as a byte, so a value outside -128 to 127 throws and fails the
            // build.
            this.count = Byte.valueOf(data[index++]);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public boolean isNext() {
        return false;
    }

    @Override
    public OrderType getOrderType() {
        return OrderType.effect;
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

    public byte getCount() {
        return count;
    }

    @Override
    public void dealScript(PlotInfo plotInfo) {
        plotInfo.onEffect(this);
    }
}
