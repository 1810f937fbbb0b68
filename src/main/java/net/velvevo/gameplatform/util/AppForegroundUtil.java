/*
 * Reports whether this app's process is in the foreground by scanning the running processes for
 * one whose name equals the package name and whose importance is IMPORTANCE_FOREGROUND.
 */
package net.velvevo.gameplatform.util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;

import java.util.List;

public final class AppForegroundUtil {

	/** 本应用进程是否在前台 */
	public static boolean isAppOnForeground(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		// A null process list counts as not in the foreground.
		if (processes == null) {
			return false;
		}
		String name = context.getPackageName();
		for (RunningAppProcessInfo info : processes) {
			if (info.processName.equals(name)
					&& info.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}
		return false;
	}
}
