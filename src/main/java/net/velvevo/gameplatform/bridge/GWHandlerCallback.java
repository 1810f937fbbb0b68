/*
 * Pairs integer message codes with UI callbacks that a handler can invoke: loading indicators,
 * login and registration results, server-add results, toasts, temporary-user changes and popup
 * pages. The codes 200 to 224 are each used once, and 1000 is shared by two names. The interface
 * itself ties no code to a method.
 */
package net.velvevo.gameplatform.bridge;

public interface GWHandlerCallback {
	/**
	 * MSG_BACK and MSG_CHANGE_PAGE are both 1000, so a receiver cannot tell them apart by value,
	 * and a switch can list only one of them as a case label.
	 */
	public static final int MSG_BACK = 1000;
	public static final int MSG_CHANGE_PAGE = 1000;

	public static final int MSG_SET_BANNER = 200;
	public static final int MSG_LOADING = 201;
	public static final int MSG_LOADENDING = 202;
	/** 成功 */
	public static final int MSG_LOGIN_SUCCESS = 203;
	public static final int MSG_REGIST_SUCCESS = 204;

	/** 失败 */
	public static final int MSG_LOGIN_FAIL = 205;
	public static final int MSG_REGIST_FAIL = 206;

	/** 添加服务器 */
	public static final int MSG_ADDSERVER_SUCCESS = 207;
	public static final int MSG_ADDSERVER_FAIL = 208;
	/**
	 * 223 sits beside the other server-add codes, out of numeric order. Because the 200 to 224
	 * block has no gaps, a new code must take a value outside it to stay unique.
	 */
	public static final int MSG_ADDSERVER_SUCCESS1 = 223;

	public static final int MSG_SET_GAMEBANNER = 209;

	public static final int MSG_TMP_USER_ON = 210;
	public static final int MSG_TMP_USER_OFF = 211;
	public static final int MSG_WLAN_AUTOLOGIN = 212;
	public static final int MSG_TMP_USER_LOGIN = 213;
	public static final int MSG_IMPROVE_MAIL = 214;

	/** 密码错误时返回 */
	public static final int MSG_BACK_PSWERROR = 222;
	/** 判断是否已经登录 */
	public static final int MSG_CHECK_LOGIN = 221;
	/** 打开登录界面 */
	public static final int MSG_OPEN_LOGIN_WIN = 220;

	public static final int MSG_INIT_POPUPWINDOWS = 216;

	public static final int MSG_SHOW_POPUPWINDOW_BY_INDICATOR = 215;

	/** 显示提示 */
	public static final int MSG_SHOW_TOAST_BY_OBJ = 217;

	/** 显示提示并更新页面 */
	public static final int MSG_SHOW_TOAST_AND_UPDATE = 218;

	public static final int MSG_LOADING_LOGIN = 219;

	public static final int MSG_INIT_EXCEPTION = 224;

	public void setBanner();

	public void setGameBanner();

	public void loading();

	public void loadingEnd();

	public void loadinglogin();

	public void loginSuccess();

	public void showLoginWin();

	public void registSuccess();

	/**
	 * One of two addServerSuccess overloads: this one carries server name, channel id, logo path
	 * and role name, the other takes nothing, and Java picks between them by argument list.
	 */
	public void addServerSuccess(String server_name, String channel_id,
			String logo_path, String role_name);

	public void addServerFailed();

	public void addServerSuccess();

	public void showToast(String string);

	public void tmpUserOn();

	public void tmpUserOff();

	/** 打开弹框 */
	public void showPopupwindowByIndicator(int page_index);

	public void initPopupWindows();

	/** 自动登录 */
	public void macAutoLogin();

	/**
	 * Unlike showPopupwindowByIndicator, this call also passes a message string along with the
	 * page index.
	 */
	public void showPopupwindowWithMessage(int windowPage, String msg);

	public void improveEmail();

	public void backByPswError(String account);

	public void checkLogin(String account);

	public void tmpUserLogin();

	public void initException();

}
