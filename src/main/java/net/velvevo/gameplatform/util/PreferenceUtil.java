/*
 * Reads and writes strings in the private shared preferences file named config through
 * PrefsHelper, so a key never saved reads as an empty string. getPref and get are aliases of
 * getString, and setPref and put are aliases of putString.
 */
package net.velvevo.gameplatform.util;

import android.content.Context;

/**
 * 平台配置,与PrefsHelper共用"config"文件。
 */
public final class PreferenceUtil {

	private static final String FILE = "config";

	public static String getString(Context context, String key) {
		return PrefsHelper.getString(context, FILE, Context.MODE_PRIVATE, key);
	}

	public static String getPref(Context context, String key) {
		return getString(context, key);
	}

	public static String get(Context context, String key) {
		return getString(context, key);
	}

	public static void putString(Context context, String key, String value) {
		PrefsHelper.putString(context, FILE, Context.MODE_PRIVATE, key, value);
	}

	public static void setPref(Context context, String key, String value) {
		putString(context, key, value);
	}

	public static void put(Context context, String key, String value) {
		putString(context, key, value);
	}
}
