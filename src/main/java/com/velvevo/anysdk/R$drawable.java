/*
 * Holds the integer resource ID of the ic_launcher drawable resource.
 */
package com.velvevo.anysdk;

public final class R$drawable {
    public static final int ic_launcher = 2130837543;
}
