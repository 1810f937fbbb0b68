/*
 * Forwards to Logger2, either with the caller's tag at debug level, at a given priority under
 * Logger2's tag, or as plain debug text.
 */
package net.velvevo.gameplatform.util;

/**
 * Logger2的简写。
 */
public final class Logger {

	public static void log(String tag, String msg) {
		Logger2.logWithTag(tag, msg);
	}

	public static void log(int priority, String msg) {
		Logger2.log(priority, msg);
	}

	public static void debug(String msg) {
		Logger2.logDebug(msg);
	}
}
