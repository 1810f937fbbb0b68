/*
 * Writes to android.util.Log under the fixed tag in TAG; logWithTag is the one method that uses
 * the caller's tag, at debug level. Every message goes through String.valueOf, so a null message
 * logs as the text "null". Overloads taking an int level ignore it and log at the level their name
 * states. In contrast, log passes its priority straight to Log.println.
 */
package net.velvevo.gameplatform.util;

import android.util.Log;

/**
 * 平台日志,输出到android.util.Log。
 */
public final class Logger2 {

	private static final String TAG = "GWPlatform";

	/** priority为android.util.Log的级别 */
	public static void log(int priority, String msg) {
		Log.println(priority, TAG, String.valueOf(msg));
	}

	public static void logWithTag(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void logDebug(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void debug(String msg) {
		logDebug(msg);
	}

	public static void print(String msg) {
		Log.v(TAG, String.valueOf(msg));
	}

	public static void trace(String msg) {
		print(msg);
	}

	public static void trace(int level, String msg) {
		print(msg);
	}

	public static void logInfo(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	public static void logInfo(int level, String msg) {
		logInfo(msg);
	}

	public static void info(String msg) {
		logInfo(msg);
	}

	public static void warn(String msg) {
		Log.w(TAG, String.valueOf(msg));
	}

	public static void logWarn(int level, String msg) {
		warn(msg);
	}

	public static void logError(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}

	public static void logError(int level, String msg) {
		logError(msg);
	}
}
