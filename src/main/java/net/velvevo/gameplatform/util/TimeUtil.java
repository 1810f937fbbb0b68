/*
 * Gives the current Unix time in whole seconds with milliseconds truncated; currentTime and
 * getTimestamp are aliases.
 */
package net.velvevo.gameplatform.util;

/**
 * 时间戳,单位秒。
 */
public final class TimeUtil {

	public static long now() {
		return System.currentTimeMillis() / 1000;
	}

	public static long currentTime() {
		return now();
	}

	public static long getTimestamp() {
		return now();
	}
}
