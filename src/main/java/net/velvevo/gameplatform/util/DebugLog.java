/*
 * Gates info, debug, warning and error logging on one static enabled flag, which starts true and
 * can be changed at any time through setEnabled.
 */
package net.velvevo.gameplatform.util;

import android.util.Log;

/**
 * 调试日志开关。
 */
public final class DebugLog {

	public static boolean enabled = true;

	private static boolean inited = false;

	/** 只在第一次调用时打开日志,之后的setEnabled保持有效 */
	public static void init() {
		// Only the first call sets the flag, so a later init never undoes setEnabled(false), but a
		// setEnabled(false) made before the first init is overwritten.
		if (!inited) {
			inited = true;
			enabled = true;
		}
	}

	public static void setEnabled(boolean flag) {
		enabled = flag;
	}

	public static void log(String tag, String msg) {
		if (enabled) {
			Log.i(tag, msg);
		}
	}

	public static void debug(String tag, String msg) {
		if (enabled) {
			Log.d(tag, msg);
		}
	}

	public static void warn(String tag, String msg) {
		if (enabled) {
			Log.w(tag, msg);
		}
	}

	public static void error(String tag, String msg, Throwable tr) {
		if (enabled) {
			Log.e(tag, msg, tr);
		}
	}
}
