/*
 * Holds the integer resource ID of the test_mode array resource.
 */
package com.velvevo.anysdk;

public final class R$array {
    public static final int test_mode = 2131296256;
}
