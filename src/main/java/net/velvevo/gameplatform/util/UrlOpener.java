/*
 * Opens a URL with an ACTION_VIEW intent so another app, such as a browser, can show it.
 */
package net.velvevo.gameplatform.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 用浏览器打开链接。
 */
public final class UrlOpener {

	public static void open(Context context, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// FLAG_ACTIVITY_NEW_TASK lets the start work from a non-Activity context, such as the
		// application context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static void openUrl(Context context, String url) {
		open(context, url);
	}
}
