/*
 * Gathers Android helpers behind one shared instance that is created on first use: app version,
 * resource strings and arrays, manifest meta-data, lock-screen state, a launcher shortcut, and
 * opening resource files. getInputStream reads the static resType on each call, so set resType
 * before opening files. The meta-data and file helpers print the exception and return null instead
 * of throwing, so callers must check for null; getAppVersion returns an empty string instead.
 */
package com.alnetix.frame.tool;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.StrictMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * 系统相关：资源、文件、设备
 */
public class ToolSystem {
	/** 资源来源 0：SD卡 1：assets */
	public static int resType = 1;
	private static ToolSystem instance = null;

	/**
	 * The instance is built on the first call and reused after that.
	 */
	public static ToolSystem getInstance() {
		if (instance == null) {
			instance = new ToolSystem();
		}
		return instance;
	}

	/** 允许在主线程访问网络 */
	public void setHttpOnMain() {
		// permitAll lifts every StrictMode thread check, not only network, and only for the thread
		// that calls this.
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
	}

	/** 版本名 */
	public String getAppVersion(Context context) {
		try {
			// Flag 0 asks for no extra package details; versionName can still be null if the
			// manifest sets none.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// Returns an empty string, not null, when the package lookup fails.
			return "";
		}
	}

	public String getResString(Context context, int resId) {
		return context.getResources().getString(resId);
	}

	public int[] getResArrayInt(Context context, int arrayId) {
		return context.getResources().getIntArray(arrayId);
	}

	/** application 的 meta-data */
	public String getMateValueApplication(Context context, String key) {
		try {
			// metaData is null when the app declares no meta-data, and get returns null for an
			// absent key; either way the NullPointerException is caught and the method returns
			// null.
			return context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData.get(key).toString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 是否锁屏 */
	public boolean isPhoneLock(Context context) {
		KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
		// isKeyguardLocked is true while the lock screen is showing or the device is locked.
		return keyguard.isKeyguardLocked();
	}

	/** 创建桌面快捷方式 */
	public void addShortcut(Activity activity, int iconResId, String name) {
		Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
		// Setting duplicate to false asks the launcher not to add a second shortcut with the same
		// name.
		shortcut.putExtra("duplicate", false);
		// The shortcut starts this same activity class as a MAIN/LAUNCHER entry.
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent(activity, activity.getClass())
				.setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
				Intent.ShortcutIconResource.fromContext(activity, iconResId));
		// The request is a broadcast, so nothing reports back whether a launcher acted on it.
		activity.sendBroadcast(shortcut);
	}

	/** 按 resType 打开资源文件 */
	public InputStream getInputStream(Context context, String path) {
		// Only 0 selects external storage; any other value, including the default 1, reads from
		// assets.
		if (resType == 0) {
			return getInputBySDCard(path);
		}
		return getInputByAssets(context, path);
	}

	public InputStream getInputByAssets(Context context, String path) {
		try {
			return context.getAssets().open(path);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public InputStream getInputBySDCard(String path) {
		try {
			// path is relative to the external storage root, e.g. "res/a.png" opens res/a.png
			// under that root.
			return new FileInputStream(new File(Environment.getExternalStorageDirectory(), path));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
