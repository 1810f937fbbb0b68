/*
 * Display helpers: screen size in pixels, dp-to-pixel conversion, and one shared guard against
 * double clicks.
 */
package net.velvevo.gameplatform.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

public final class ScreenUtil {

	/**
	 * Shared by every caller of isFastClick, so a tap on one control counts against a tap on any
	 * other.
	 */
	private static long lastClickTime;

	/** {宽, 高} 像素 */
	public static int[] getScreenSize(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return new int[] { dm.widthPixels, dm.heightPixels };
	}

	/** 距上次点击不到500毫秒时返回true */
	public static synchronized boolean isFastClick() {
		long now = System.currentTimeMillis();
		// The time is recorded even for a fast click, so taps kept 400 ms apart stay fast for as
		// long as they continue.
		boolean fast = now - lastClickTime < 500;
		lastClickTime = now;
		return fast;
	}

	public static boolean isFastDoubleClick() {
		return isFastClick();
	}

	public static int dpToPx(Context context, float dp) {
		// Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 1.5 gives
		// 4.5 + 0.5 = 5.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int dipToPx(Context context, float dp) {
		return dpToPx(context, dp);
	}
}
