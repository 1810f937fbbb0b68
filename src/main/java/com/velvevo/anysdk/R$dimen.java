/*
 * Holds integer resource IDs for the horizontal and vertical activity margin dimensions.
 */
package com.velvevo.anysdk;

public final class R$dimen {
    public static final int activity_horizontal_margin = 2131034112;
    public static final int activity_vertical_margin = 2131034113;
}
