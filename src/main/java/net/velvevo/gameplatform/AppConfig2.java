/*
 * Process-wide settings held in static fields that any code may read or overwrite; the strings
 * stay null until assigned, and the flags start at the values shown.
 */
package net.velvevo.gameplatform;

/**
 * 平台的运行配置。
 */
public final class AppConfig2 {

	/**
	 * 清单meta-data "online"的值(mobile.self、mobile.cmcc…)。运营商代码以channel、carrierType、
	 * CHANNELID读取同一个值,PlatformRouter同时写入四者。
	 */
	public static String onlineType;
	public static String channel;
	public static String carrierType;
	public static String CHANNELID;

	public static boolean fullScreen = false;
	public static boolean orientationLand = false;
	/** 登录界面为弹窗(GWPlatformSelf的方式) */
	public static boolean popupMode = true;
	public static boolean isLogin = false;
	public static boolean nativeImproveAccount = false;

	public static String appId;
	public static String appKey;
}
