/*
 * Fixed text and UI colors as packed Android color ints, built with Color.rgb or taken from Color
 * constants; ColorFont maps its letter codes onto the first group.
 */
package com.alnetix.game.tool;

import android.graphics.Color;

//文字的颜色
public class ColorConstant {
    public static final int colorGreen = Color.rgb(12, 255, 0);
    public static final int colorBlue = Color.rgb(0, 144, 255);
    public static final int colorZi = Color.rgb(255, 0, 228);
    public static final int colorJin = Color.rgb(255, 126, 0);
    public static final int colorHui = Color.rgb(152, 152, 152);
    /**
     * Same RGB value as color_ui_red below.
     */
    public static final int colorRed = Color.rgb(90, 9, 2);
    public static final int colorYellow = Color.YELLOW;
    /**
     * ColorFont falls back to this color when no code or an unknown code is given.
     */
    public static final int colorWhite = Color.WHITE;
    public static final int colorAlert=Color.rgb(252, 0, 255);
    
    public static final int color_ui_rect=Color.rgb(186, 142, 72);//描边
    public static final int color_ui_rect_1=Color.rgb(99, 48, 19);//描边1
    public static final int color_ui_title=Color.rgb(254, 210, 121);//标题
    public static final int color_ui_attribute_title=Color.rgb(79, 41, 0);//属性标题
    public static final int color_ui_soldier_res=Color.rgb(183, 166, 140);//消耗资源
    /**
     * Taken directly from Color.GREEN and Color.RED, unlike colorGreen and colorRed above.
     */
    public static final int color_alertScale_add=Color.GREEN;//缩放提示增加
    public static final int color_alertScale_down=Color.RED;//缩放提示降低
    public static final int color_ui_alert1=Color.rgb(75, 35, 0);//文本1
    public static final int color_ui_desc=Color.rgb(2, 74 ,151);//描述文字
    public static final int color_ui_red=Color.rgb(90, 9, 2);//文本红色
    public static final int color_ui_limit_can=Color.WHITE;//可以进行的文字
    public static final int color_ui_limit_no=Color.RED;//不可以进行的文字
    public static final int old_color_ui_build_desc=Color.rgb(94, 116 ,176);//建筑描述文字
}
