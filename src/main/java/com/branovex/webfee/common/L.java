/*
 * Debug log gate. d() writes to Android's log only while the static DEBUG flag is true, and that
 * flag starts false.
 */
package com.branovex.webfee.common;

import android.util.Log;

public class L {

	public static String DEFAULT_TAG = "DEBUG";

	public static boolean DEBUG = false;

	public static boolean INFO = false;
	
	/**
	 * Uses DEFAULT_TAG, which callers may change because it is public and mutable.
	 */
	public static void d(String msg) {
		if ( DEBUG ) {
			Log.d(DEFAULT_TAG, msg);
		}
	}
	
	public static void d(String tag, String msg) {
		if ( DEBUG ) {
			Log.d(tag, msg);
		}
	}
}
