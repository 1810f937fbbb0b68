/*
 * Declares the actions that the login popup pages can trigger, along with int constants that name
 * those pages. The constants run from 1 to 16, plus -1 for the background. submit, docheckAccount
 * and back take an int page_index, while the login and register calls take a userIndex. The
 * implementing class decides what each action does and in what order.
 */
package net.velvevo.gameplatform.bridge;

import net.velvevo.gameplatform.bean.AccountBean;
import net.velvevo.gameplatform.bean.ThirdLoginInfo;

public interface Callback {
	/**
	 * Interface fields are implicitly public, static and final, so these are compile-time
	 * constants. -1 sits outside the 1 to 16 run that the other pages use.
	 */
	static final int POPUPWIDONW_BACKGROUND = -1;
	static final int POPUPWIDONW_FIREST_PAGE = 1;
	static final int POPUPWIDONW_REGIST = 2;
	static final int POPUPWIDONW_LOGIN = 3;
	static final int POPUPWIDONW_LOGIN_INPUT = 4;

	static final int POPUPWIDONW_BIND = 5;

	static final int POPUPWIDONW_FINDPASSWORD_1 = 6;
	static final int POPUPWIDONW_FINDPASSWORD_2 = 7;
	static final int POPUPWIDONW_FINDPASSWORD_3 = 8;
	static final int POPUPWIDONW_SERVER_LIST_SINGLE = 9;
	static final int POPUPWIDONW_ACCOUNT_LIST = 10;
	static final int POPUPWIDONW_AUTO_LOGIN = 11;
	static final int POPUPWIDONW_THIRDLOGIN_WEBVIEW = 12;
	static final int POPUPWIDONW_SERVER_LIST = 13;
	static final int POPUPWIDONW_CHANGE_PWD = 14;// 修改密码

	/**
	 * These two use the POPUPWINDOW_ spelling and the rest use POPUPWIDONW_, so references must
	 * match each name exactly as written.
	 */
	static final int POPUPWINDOW_SERVICE_TEL = 15;
	static final int POPUPWINDOW_PAYSERVICE_TEL = 16;

	/**
	 * No range is set for userIndex here; the implementation gives it meaning.
	 */
	public void regist(int userIndex);

	public void login(int userIndex);

	/** 第三方登录页面 */
	public void init_login_third();

	/** 第三方登录 */
	public void login_third(int userIndex);

	/** 第三方后台登录 **/
	public void login_third2Service(ThirdLoginInfo loginInfo);

	public void enterGame(String serverId);

	public void accountLogin(String string);

	/** 找回密码 */
	public void findPassword();

	public void quickLogin();

	public void submit(int page_index);

	public void docheckAccount(String string, int page_index);

	public void obtainAuthenticode();

	/** 切换账户 */
	public void switchAccount();

	/** 返回 */
	public void back(int page_index);

	/** 忽略 */
	public void ignore();

	/** 完善帐号 */
	public void improveAccount();

	/** 删除帐号记录 */
	public void delRecord(String account);

	/** 发起重新登陆 */
	public void doRelogin(AccountBean bean);

	/**
	 * The parameter names say nothing of their content; implementations define what each string
	 * holds.
	 */
	public void doChangePWDTask(String string, String string2);

	public void doServiceTel();
}
