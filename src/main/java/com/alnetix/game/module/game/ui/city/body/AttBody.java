/*
 * Holds one attribute line for a building panel, either a value against its maximum or a current,
 * next and maximum triple, and passes it to CommonAtt to draw in one of three styles chosen by
 * drawType. The constructors store magnitudes, force the maximum to at least 1 and cap the values
 * at it. A negative value for type 3 is turned into a type 0 line whose label swaps the attack
 * text for the hp-back text.
 */
package com.alnetix.game.module.game.ui.city.body;

import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.main.R;
import com.alnetix.game.module.game.ui.common.CommonAtt;
import com.alnetix.game.tool.Tool;

/**
 * 建筑 - 属性
 */
public class AttBody {
    //TYPE
    public final static byte TYPE_NONE = 0;
    public final static byte TYPE_ADD = 1;
    public final static byte TYPE_STR = 2;

    public int attType;
    public int value;
    public int valueNext;
    public int valueMax;
    public String str;
    private byte drawType;

    public AttBody(int type, int value, int valueMax, String str) {
        this.attType = type;
        // Magnitudes only; for example, a value of -30 with a max of 20 becomes 20 after the cap
        // below.
        this.value = Math.abs(value);
        this.valueMax = Math.abs(valueMax);
        // A max of 0 becomes 1.
        this.valueMax = this.valueMax == 0 ? 1 : this.valueMax;
        this.value = this.value > this.valueMax ? this.valueMax : this.value;
        this.str = str;
        this.drawType = TYPE_NONE;
        //血量恢复 - 扣血显示异常
        checkHpBack(type, value);
    }

    public AttBody(int type, int value, int valueNext, int valueMax, String str) {
        // Runs the four-argument setup first, so valueMax is already at least 1 when valueNext is
        // capped against it.
        this(type, value, valueMax, str);
        this.valueNext = Math.abs(valueNext);
        this.valueNext = this.valueNext > this.valueMax ? this.valueMax : this.valueNext;
        this.drawType = TYPE_ADD;
    }

    /**
     * 血量恢复 - 扣血显示异常
     */
    private void checkHpBack(int type, int value) {
        // Tests the raw signed value, because the field already holds its absolute value.
        if (this.attType == 3 && value < 0) {
            this.attType = 0;
            this.value = Math.abs(this.value);
            this.str = this.str.replace(Tool.getResString(R.string.base_att), Tool.getResString(R.string.base_hpback)).replace("-", "");
        }
    }

    public void setDrawType(byte drawType) {
        this.drawType = drawType;
    }

    public void setStr(String str) {
        this.str = str;
    }

    public void onDraw(Drawer drawer, Paint paint, int sx, int sy) {
        switch (drawType) {
            case TYPE_ADD:
                CommonAtt.getInstance().onDrawAttribute(drawer, paint, sx, sy, attType, value, valueNext, valueMax, str);
                break;
            case TYPE_STR:
                CommonAtt.getInstance().onDrawAttribute(drawer, paint, sx, sy, attType, value, valueMax, str);
                break;
            default:
                // The default style appends the numbers to the label, so "label: " with 50 of 100
                // draws as "label: 50/100".
                CommonAtt.getInstance().onDrawAttribute(drawer, paint, sx, sy, attType, value, valueMax, str + value + "/" + valueMax);
                break;
        }
    }
}
