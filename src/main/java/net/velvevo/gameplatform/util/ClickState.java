/*
 * Holds int codes for the latest click in a dialog, compared by value; NONE and DEFAULT are
 * aliases of IDLE, so all three equal 0.
 */
package net.velvevo.gameplatform.util;

/**
 * 弹窗中最近一次点击的状态。IDLE、NONE、DEFAULT都表示没有待处理的点击。
 */
public final class ClickState {
	public static final int IDLE = 0;
	public static final int NONE = IDLE;
	public static final int DEFAULT = IDLE;
	/**
	 * The remaining codes run from 1 to 12 with no gaps or repeats.
	 */
	public static final int SWITCHING = 1;
	public static final int ACCOUNT_LIST_CLICKED = 2;
	public static final int LOGIN_CLICKED = 3;
	public static final int ACCOUNT_LOGIN = 4;
	public static final int LOGIN = 5;
	public static final int REGIST = 6;
	public static final int QUICK_LOGIN = 7;
	public static final int FIND_PASSWORD = 8;
	public static final int THIRD_LOGIN = 9;
	public static final int HELP = 10;
	public static final int BACK = 11;
	public static final int ACCOUNT_LIST = 12;
}
