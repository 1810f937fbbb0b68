/*
 * Reads and writes one string key in a named SharedPreferences file opened with the given mode.
 */
package net.velvevo.gameplatform.util;

import android.content.Context;

/**
 * 读写指定的SharedPreferences文件。未保存的键读出""。
 */
public final class PrefsHelper {

	public static String getString(Context context, String file, int mode, String key) {
		return context.getSharedPreferences(file, mode).getString(key, "");
	}

	public static void putString(Context context, String file, int mode, String key, String value) {
		// commit saves synchronously before returning.
		context.getSharedPreferences(file, mode).edit().putString(key, value).commit();
	}

	public static void put(Context context, String file, int mode, String key, String value) {
		putString(context, file, mode, key, value);
	}
}
