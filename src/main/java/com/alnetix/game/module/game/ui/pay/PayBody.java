/*
 * Holds one recharge offer: a ybNum, an rmb amount kept at ten ybNum per rmb when built from a
 * number, a display name, and an id that starts as "-1".
 */
package com.alnetix.game.module.game.ui.pay;

import com.alnetix.game.main.R;
import com.alnetix.game.tool.Tool;

public class PayBody {

    private int ybNum;  //充值元宝数量
    private int rmb;    //充值金额
    private String name;//名字

    public String id = "-1";

    /**
     * With type 0, num is taken as ybNum and rmb comes from integer division, so 25 gives rmb 2.
     * Any other type takes num as rmb, so 5 gives ybNum 50. The name is ybNum followed by the
     * res_yb string.
     */
    public PayBody(int num, int type) {
        if (type == 0) {
            this.ybNum = num;
            this.rmb = num / 10;
        } else {
            this.rmb = num;
            this.ybNum = num * 10;
        }
        this.name = ybNum + Tool.getResString(R.string.res_yb);

    }

    public PayBody(String name, int ybNum, int rmb) {
        this.name = name;
        this.ybNum = ybNum;
        this.rmb = rmb;
    }

    public String getName() {
        return name;
    }

    public int getYbNum() {
        return ybNum;
    }

    public int getRmb() {
        return rmb;
    }

    public String getId() {
        return id;
    }

}
