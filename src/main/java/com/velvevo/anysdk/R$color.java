/*
 * Holds integer resource IDs for the two named color resources.
 */
package com.velvevo.anysdk;

public final class R$color {
    public static final int demo_base_info = 2131230720;
    public static final int demo_btn_text = 2131230721;
}
