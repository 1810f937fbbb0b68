/*
 * Singleton behind the platform's login, server-selection and recharge entry points for a host
 * Activity. GamePlatform calls from the game store the Activity in curAct and start work on
 * LoginFlowTaskManager. platformHandler is built around a HandlerCallback, and the popups send
 * clicks to FlowCallback. Both helpers read and write this object's package-private flags
 * (pswerror_flag, isRegistSuccess, isAutoLogin, improve_flag) to steer later steps. init must run
 * first, because it creates accountStore and taskManager. Up to three recent accounts are kept in
 * preferences as name:nick:type strings. Passwords are kept apart, by uid, through AccountManager.
 */
package net.velvevo.gameplatform.bridge;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Process;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import net.velvevo.gameplatform.AppConfig2;
import net.velvevo.gameplatform.exception.GameException2;
import net.velvevo.gameplatform.bean.AccountBean;
import net.velvevo.gameplatform.bean.DataManager2;
import net.velvevo.gameplatform.bean.LoginResult;
import net.velvevo.gameplatform.bean.PlatformConfig;
import net.velvevo.gameplatform.data.service.ServiceLocator;
import net.velvevo.gameplatform.bridge.account.AccountManager;
import net.velvevo.gameplatform.bridge.impl.InitListener;
import net.velvevo.gameplatform.entry.MainActivityGroup;
import net.velvevo.gameplatform.entry.view.CustomProgressDialog;
import net.velvevo.gameplatform.entry.view.CustomerToast;
import net.velvevo.gameplatform.util.AppForegroundUtil;
import net.velvevo.gameplatform.util.VelvevoConfig;
import net.velvevo.gameplatform.util.InputValidator;
import net.velvevo.gameplatform.util.Logger2;
import net.velvevo.gameplatform.util.NetworkUtil;
import net.velvevo.gameplatform.util.PreferenceUtil;
import net.velvevo.gameplatform.util.ResourceUtil;
import net.velvevo.gameplatform.util.ScreenUtil;
import net.velvevo.gameplatform.util.SessionManager;

public class GWPlatformSelf implements GamePlatform {
	public static final String TAG = "GWPlatformSelf";

	/**
	 * Set once when the instance is built, from the PopupWindowManager singleton.
	 */
	public PopupWindowManager mPopupWindowManager = PopupWindowManager.getInstance();
	/**
	 * The current host Activity. init, the login-window methods and recharge all reassign it, and
	 * every dialog, toast and preference access here uses whatever it holds.
	 */
	Activity curAct;
	
	AccountManager accountStore;
	SharedPreferences sharedPreferences;
	
	/**
	 * Created in init. Methods that call into it before init will dereference null.
	 */
	LoginFlowTaskManager taskManager;
	
	IOnEnterGameListener enterGameListener;
	
	InitListener initListener;

	/**
	 * Private; the only instance comes from getInstance.
	 */
	private GWPlatformSelf() {
	}

	/**
	 * 初始化
	 * 
	 * @param context
	 */
	@Override
	public void init(Context context) {

		this.curAct = (Activity) context; // 保存Activity对象
		// Copies index 0 and index 1 of getScreenSize into VelvevoConfig.loadState and retryCount.
		// getScreenOrientation compares the same two values.
		VelvevoConfig.loadState = ScreenUtil.getScreenSize(curAct)[0];
		VelvevoConfig.retryCount = ScreenUtil.getScreenSize(curAct)[1];

		this.accountStore = new AccountManager(this.curAct);

		// The task manager gets platformHandler and the popup manager, so its results can be
		// posted back through this object's handler.
		this.taskManager = new LoginFlowTaskManager(this.curAct, this.platformHandler, this.mPopupWindowManager);

		// The session is reset to an empty string on every init.
		SessionManager.getInstance(this.curAct).setSession("");
		
		// With no network, getIPTask is skipped and only initListener.onFailed is reported. If no
		// listener was set, nothing is reported.
		if (NetworkUtil.isNetworkAvailable(this.curAct)) { // 判断网络

			this.taskManager.getIPTask();

		} else if (initListener != null) {
			initListener.onFailed();
		}
		Logger2.log(2, "gw init");
	}
	
	private IOnLoginListener loginListener;

	/**
	 * Creates the single instance lazily on the first call and returns that same object
	 * afterwards.
	 */
	public static GWPlatformSelf getInstance() {
		if (instance != null) {
			return instance;
		}
		instance = new GWPlatformSelf();
		return instance;
	}
	/**
	 * Instance field initializers run in textual order during construction. flowCallback,
	 * runnableUi, handlerCallback and platformHandler therefore all exist before init is called.
	 */
	Callback flowCallback = new FlowCallback(this);

	private static final int DELAYTIME = 1000;

	LinearLayout ll_welcome_win;
	View welcome_view;
	private PopupWindow pw_welcome;
	TextView tv_account_name;
	Runnable runnableUi = new CloseWelcomeTask(this);

	private GWHandlerCallback handlerCallback = new HandlerCallback(this);
	
	/**
	 * Must stay after handlerCallback. Its initializer reads that field, and if it ran earlier it
	 * would pass null.
	 */
	PlatformHandler platformHandler = new PlatformHandler(handlerCallback);

	private static GWPlatformSelf instance = null;

	boolean isRegistSuccess;
	public boolean isOnlyRefreshAccountData = false;

	/**
	 * Looked up once, when the class is initialized. macAutoLogin and sendBroadcastForLoginSuccess
	 * read this static copy, while other code calls ServiceLocator.get again each time.
	 */
	static final PlatformConfig user = (PlatformConfig) ServiceLocator.get(100, PlatformConfig.class);


	boolean isAutoLogin;

	private boolean isShowServer;

	private CustomProgressDialog customProgressDialog;

	
	/**
	 * Read by HandlerCallback.backByPswError: true shows launchPswErrorDialog, and false shows a
	 * toast.
	 */
	boolean pswerror_flag = false;
	public boolean isAutoLogin() {
		return isAutoLogin;
	}
	boolean improve_flag = false;
	
	
	@Override
	public void init(Context context, InitListener initListener) {
		this.initListener = initListener;
		try {
			// Any exception from init(Context), including a ClassCastException when the context is
			// not an Activity, is reported as onFailed.
			init(context);	
		} catch (Exception e) {
			initListener.onFailed();
		}
		
	}
	
	public void setAutoLogin(boolean isAutoLogin) {
		this.isAutoLogin = isAutoLogin;
	}

	public boolean isImprove_flag() {
		return improve_flag;
	}

	public void setImprove_flag(boolean improve_flag) {
		this.improve_flag = improve_flag;
	}

	/**
	 * 关闭所有窗口
	 */
	@Override
	public void closeAllWindows() {
		mPopupWindowManager.closeAllWindows();
	}

	/**
	 * 恢复显示浮窗
	 */
	@Override
	public void saveFrontTime() {
		mPopupWindowManager.resumeShowPopupWindow(curAct);
	}

	/**
	 * 首次安装后第一次退到后台时,记录标记并结束进程(第三方登录标记存在时只清除标记)
	 */
	@Override
	public void saveBackTime() {
		// Runs only while first_setup_flag is still empty. If THIRD_TAG is "third", only the tag
		// is cleared and the process stays alive. Otherwise the flag is written with commit, which
		// is synchronous, before the Activity is finished and the process killed. The next launch
		// then reads "yes" and skips this block.
		sharedPreferences = curAct.getSharedPreferences("first_setup", 0);
		if (sharedPreferences.getString("first_setup_flag", "").equals("")) {
			if (PreferenceUtil.getString(curAct, "THIRD_TAG").equals("third")) {
				PreferenceUtil.putString(curAct, "THIRD_TAG", "");
			} else {
				Editor editor = sharedPreferences.edit();
				editor.putString("first_setup_flag", "yes");
				editor.commit();
				curAct.finish();
				ActivityManager am = (ActivityManager) curAct
						.getSystemService(Context.ACTIVITY_SERVICE);
				am.restartPackage(curAct.getPackageName());
				Process.killProcess( Process.myPid()); 
			}
		}
	}

	@Override
	public boolean isAppOnForeground(Context context) {
		return AppForegroundUtil.isAppOnForeground(context);
	}

	/**
	 * 打开登录界面(有网络时开启校验登录任务,否则打开登录页)
	 * 
	 * @param context
	 *            操作环境
	 * @param isShowServer
	 *            用户是否选择登录后,显示登录到哪个服
	 * @param loginListener
	 *            游戏前端结果处理接口
	 */
	@Override
	public void openLoginPortWindow(Context context, boolean isShowServer, IOnLoginListener loginListener) {

		// With network, this posts 201 and starts the check-login task. Without network, it opens
		// MainActivityGroup on its login page instead of the popups.
		mPopupWindowManager.setTemLoginOnclick(false);
		
		this.isShowServer = isShowServer;
		this.loginListener = loginListener;
		this.curAct = (Activity) context;
		isRegistSuccess = false;
		
		mPopupWindowManager.setCurrentActivity(curAct);

		if (NetworkUtil.isNetworkAvailable(curAct)) {
			platformHandler.sendEmptyMessage(201);
			doCheckLoginTask();
		} else {
			Intent intent = new Intent(context, MainActivityGroup.class);
			MainActivityGroup.from = (Activity) context;
			intent.putExtra("page", "login");
			context.startActivity(intent);
		}
	}

	/**
	 * 打开登录界面
	 * 
	 * @param context
	 *            操作环境(activity)
	 */
	@Override
	public void openLoginWindow(Context context, final IOnLoginListener loginListener) {

		// The network check uses the stored curAct, not the context passed in, so curAct must
		// already be set, for example by init.
		if (NetworkUtil.isNetworkAvailable(curAct)) {
			openLoginWindow(context, false, loginListener);
		} else {
			Toast.makeText(curAct, ResourceUtil.getStringId(curAct, "network_error"),
					Toast.LENGTH_SHORT).show();
		}


	}
	
	/**
	 * 打开登录界面
	 * 
	 * @param context
	 *            操作环境
	 * @param isShowServer
	 *            用户是否选择登录后,显示登录到哪个服
	 * @param loginListener
	 *            游戏前端结果处理接口
	 */
	@Override
	public void openLoginWindow(Context context, boolean isShowServer, IOnLoginListener loginListener) {

		mPopupWindowManager.setTemLoginOnclick(false);
		
		this.isShowServer = isShowServer;
		this.loginListener = loginListener;
		this.curAct = (Activity) context;
		isRegistSuccess = false;
		
		mPopupWindowManager.setCurrentActivity(curAct);

		// Message 215 with -1 is posted before the network check, so it is sent on both paths.
		platformHandler.obtainMessage(215, -1).sendToTarget();
		Logger2.print("openLoginWindow1");
		if (NetworkUtil.isNetworkAvailable(curAct)) {
			Logger2.print("openLoginWindow2");
			Logger2.log(2, "gw LoginWindow2");
			taskManager.doCheckLoginTask(); // 开启校验登录的任务

		} else {
			Logger2.print("openLoginWindow3");
			// Offline, this posts 215 with 3 and then 217 carrying the network-error text as obj.
			platformHandler.obtainMessage(215, 3).sendToTarget();
			platformHandler.obtainMessage(217,
					curAct.getText(ResourceUtil.getStringId(curAct, "network_error"))).sendToTarget();
		}

	}
	

	/**
	 * 当前版本不支持此方法,调用时抛出异常
	 * 
	 * @param context
	 *            操作环境
	 * @param isShowServer
	 *            用户是否选择登录后,显示登录到哪个服
	 * @param musicListener
	 *            游戏音乐接口
	 * @param exitListener
	 *            游戏退出接口
	 */
	@Override
	public void openLoginWindow(Context context, boolean isShowServer, IOnGameMusicListener musicListener, IOnGameExitListener exitListener) {
		throw new GameException2("cause: this version can't support this method !");
	}
	
	/**
	 * 关闭欢迎窗口
	 */
	public void closeWelcomeWin() {
		if (pw_welcome != null && pw_welcome.isShowing()) {
			pw_welcome.dismiss();
		}
	}

	/**
	 * 显示欢迎窗口
	 */
	public void showWelcomeWindows() {
		// Any welcome popup already showing is dismissed before a new view and a new PopupWindow
		// replace it.
		if (pw_welcome != null && pw_welcome.isShowing())
			pw_welcome.dismiss();
		welcome_view = LayoutInflater.from(curAct).inflate(ResourceUtil.getLayoutId(curAct, "gw_welcome_window"), null);
		ll_welcome_win = (LinearLayout) welcome_view.findViewById(ResourceUtil.getId(curAct, "ll_welcome_win"));
		tv_account_name = (TextView) welcome_view.findViewById(ResourceUtil.getId(curAct, "tv_account_name"));
		
		// Shows the config's link when it is non-empty, and otherwise its extra value.
		String account = InputValidator.isNotEmpty(((PlatformConfig) ServiceLocator.get(100, PlatformConfig.class)).getLink())
				? ((PlatformConfig) ServiceLocator.get(100, PlatformConfig.class)).getLink()
				: ((PlatformConfig) ServiceLocator.get(100, PlatformConfig.class)).getExtra();
		tv_account_name.setText(account);
		
		pw_welcome = new PopupWindow(welcome_view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Offline, the popup is built but never shown, and no close is scheduled.
		if (NetworkUtil.isNetworkAvailable(curAct)) { 
			pw_welcome.setAnimationStyle(ResourceUtil.getStyleId(curAct, "mypopwindow_anim_style"));
			if (curAct != null && !curAct.isFinishing()) {
				pw_welcome.showAtLocation(curAct.getWindow().getDecorView(), Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 25);

				// 2.5秒后关闭欢迎窗口
				new Thread() {
					@Override
					public void run() {
						platformHandler.postDelayed(runnableUi, 2500L);
					}
				}.start();
			}
		} 
	}

	/**
	 * 更新(切换)服务器
	 * 
	 * @param serverId
	 *            服务器id
	 * @param enterGameListener
	 *            游戏前端结果处理接口
	 */
	@Override
	public void updateServer(String serverId, IOnEnterGameListener enterGameListener) {

		// The listener is kept so that addServerSuccess and addServerFailed can report back.
		// server_id is saved before the task starts.
		this.enterGameListener = enterGameListener;

		platformHandler.obtainMessage(201).sendToTarget();

		PreferenceUtil.putString(curAct, "server_id", serverId);

		taskManager.addServerTask(serverId);
	}

	/**
	 * 当前版本不支持此方法,调用时抛出异常
	 * 
	 * @param context
	 *            操作环境
	 * @param orderID
	 *            商品号
	 * @param twoLevelID
	 *            子商品号
	 */
	@Override
	public void recharge(Context context, String orderID, String twoLevelID) {
		throw new GameException2("cause: this version can't support this method !");
	}

	@Override
	public void recharge(Context context, String userName, String serverId, String orderID, String otherInfo, int gamePoint) {
		recharge(context, userName, serverId, orderID, otherInfo, false, gamePoint);
	}
	
	@Override
	public void recharge(Context context, String userName, String serverId, String orderID, String otherInfo, boolean isQuota, int gamePoint) {
		
		this.curAct = (Activity) context;
		
		// A null user name or server id becomes an empty string. The server id is stored in
		// VelvevoConfig.userPassword as given.
		if (userName == null) {
			VelvevoConfig.userAccount = "";
		} else {
			VelvevoConfig.userAccount = userName;
		}
		if (serverId == null) {
			VelvevoConfig.userPassword = "";
		} else {
			VelvevoConfig.userPassword = serverId;
		}
		
		// Writes into the shared VelvevoConfig.emptyBundle in place, so the values stay there for
		// later readers. The point count is stored as text, so 30 becomes "30".
		Bundle bundle = VelvevoConfig.emptyBundle;
		bundle.putString("chargeTitle", orderID);
		bundle.putString("gameServerName", otherInfo);
		bundle.putString("payMoney", gamePoint + "");
		
		
		if (NetworkUtil.isNetworkAvailable(curAct)) {
			Intent intent = new Intent(curAct, MainActivityGroup.class);
			MainActivityGroup.from = curAct;
			intent.putExtra("page", "recharge");
			intent.putExtra("isQuota", isQuota);
			curAct.startActivity(intent);
		} else {
			CustomerToast.showToast(curAct, ResourceUtil.getStringId(
							curAct, "network_error"), Toast.LENGTH_SHORT);
		}
	
	}


	/**
	 * 当前版本不支持此方法,调用时抛出异常
	 * 
	 * @param context
	 *            操作环境
	 * @param rechargeListener
	 *            充值后前端结果处理接口
	 * @param params
	 *            其他参数
	 */
	@Override
	public void recharge(Context context, IOnRechargeListener rechargeListener, String... params) {
		throw new GameException2("cause: this version can't support this method !");
	}
	
	/**
	 * 注册成功标识符
	 * 
	 * @param b
	 *            成功/失败
	 */
	public void setRegistSuccess(boolean b) {
		this.isRegistSuccess = b;
	}
	
	public boolean isRegistSuccess() {
		return this.isRegistSuccess;
	}

	public int getScreenOrientation() {
		// Landscape when index 0 is greater than index 1. Equal values count as portrait.
		return ScreenUtil.getScreenSize(curAct)[0] > ScreenUtil.getScreenSize(curAct)[1] ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
	}

	/**
	 * 关闭loading窗口
	 */
	public synchronized void endWaiting() {
		if (customProgressDialog != null && customProgressDialog.isShow()) {
			customProgressDialog.close();
		}
	}
	
	/**
	 * 开启loading
	 * 
	 * @param title
	 * @param msg
	 */
	public synchronized void startWaiting(String title, String msg) {
		// The dialog is fetched once and then reused. popup is skipped while the dialog is already
		// showing, so repeated loading calls do not stack dialogs.
		if (customProgressDialog == null) {
			customProgressDialog = CustomProgressDialog.getInstance(curAct);
		}
		if (customProgressDialog != null) {
			if (!customProgressDialog.isShow()) {
				customProgressDialog.popup(curAct, curAct, title, msg);
			}
		}
	}

	/**
	 * 保存登录记录到xml
	 * 
	 * @param list
	 */
	public void saveAccountHistory(List<AccountBean> list) {
		// Writes the first three beans into account1 to account3, in order, and ignores any
		// others. Slots left unfilled are then cleared: a list of 2 writes account1 and account2
		// and blanks account3, and an empty list blanks all three.
		for (int i = 0; i < list.size(); i++) {
			if (i == 0) {
				PreferenceUtil.putString(curAct, "account1",accountBean2HistoryStr(list.get(i)));
			} else if (i == 1) {
				PreferenceUtil.putString(curAct, "account2",accountBean2HistoryStr(list.get(i)));
			} else if (i == 2) {
				PreferenceUtil.putString(curAct, "account3",accountBean2HistoryStr(list.get(i)));
			} 
		}
		if (list.size() == 1) {
			PreferenceUtil.putString(curAct,"account2", "");
			PreferenceUtil.putString(curAct,"account3", "");
		} else if (list.size() == 2) {
			PreferenceUtil.putString(curAct,"account3", "");
		} else if (list.size() == 0) {
			PreferenceUtil.putString(curAct,"account1", "");
			PreferenceUtil.putString(curAct,"account2", "");
			PreferenceUtil.putString(curAct,"account3", "");
		}
	}
	
	/**
	 * 获取保存的登录记录(最多三条)
	 * 
	 * @return list返回结果
	 */
	final List getAccountHistoryList() {
		List list = new ArrayList();
		String str1 = PreferenceUtil.getString(curAct, "account1");
		String str2 = PreferenceUtil.getString(curAct, "account2");
		String str3 = PreferenceUtil.getString(curAct, "account3");
		Logger2.print("getAccountHistoryList " + str1 + "/n"
					+ str2 + "/n" + str3);
		// Null or empty slots are skipped, so the list holds 0 to 3 beans in slot order.
		if (str1 != null && !"".equals(str1)) {
			list.add(getAccountBeanForString(str1));
		}
		if (str2 != null && !"".equals(str2)) {
			list.add(getAccountBeanForString(str2));
		}
		if (str3 != null && !"".equals(str3)) {
			list.add(getAccountBeanForString(str3));
		}
		return list;
	}

	/**
	 * 保存登录记录到xml,同时也保存此对应账号的密码
	 * 
	 * @param account
	 *            账号
	 */
	void saveAccountHistory(AccountBean account) {
		
		// Moves the account to the front of the three slots. The others shift down, and whatever
		// was third is dropped. Entries match only when the whole name:nick:type string is equal.
		// Example: with A,B,C stored, saving C gives C,A,B; saving D gives D,A,B; saving A changes
		// nothing.
		String str1 = PreferenceUtil.getString(curAct, "account1");
		String str2 = PreferenceUtil.getString(curAct, "account2");
		String str3 = PreferenceUtil.getString(curAct, "account3");
		String str = accountBean2HistoryStr(account);
	
		
		if (str3 != null && !"".equals(str3)) {
			if (!str.equals(str1)) {
				// When the account is second, only the first two slots swap: A,B,C becomes B,A,C.
				if (str.equals(str2)) {
					PreferenceUtil.putString(curAct, "account1", str);
					PreferenceUtil.putString(curAct, "account2", str1);
				} else if (str.equals(str3)) {
					PreferenceUtil.putString(curAct, "account1", str);
					PreferenceUtil.putString(curAct, "account2", str1);
					PreferenceUtil.putString(curAct, "account3", str2);
				} else {
					PreferenceUtil.putString(curAct, "account1", str);
					PreferenceUtil.putString(curAct, "account2", str1);
					PreferenceUtil.putString(curAct, "account3", str2);

				}
			}
		} else if (str2 != null && !"".equals(str2)) {
			if (!str.equals(str1)) {  //去重
				if (str.equals(str2)) {  //交换
					PreferenceUtil.putString(curAct, "account1",
								str);
					PreferenceUtil.putString(curAct,
								"account2", str1);
				} else {
					PreferenceUtil.putString(curAct, "account1",
								str);
					PreferenceUtil.putString(curAct,
								"account2", str1);
					PreferenceUtil.putString(curAct,
								"account3", str2);
				}
			} 
		} else if (str1 != null && !"".equals(str1)) {
			if (!str.equals(str1)) {  //非重复，插入到最前
				PreferenceUtil.putString(curAct, "account1",
							str);
				PreferenceUtil.putString(curAct,
							"account2", str1);
			}
		} else {
			PreferenceUtil.putString(curAct, "account1", str); //第一次插入
		}

		//保存密码
		String password = account.getPassword();
		String uid = account.getUid();

		// An existing stored password for the uid is overwritten, even by a null or empty one. A
		// new entry is created only when both the password and the uid are non-empty.
		if (InputValidator.isNotEmpty(accountStore.queryPassword(uid))) {  // 本地有密码
			accountStore.updatePassword(uid, password);  //更新密码
		} else if (password != null && !"".equals(password) && uid != null && !"".equals(uid)) {
			accountStore.savePassword(uid, password);
		}

	}
	
	/**
	 * 通过uid获取密码
	 * @param uid
	 * @return
	 */
	final String getPasswordByUid(String uid){
		return accountStore.queryPassword(uid);
	}
	
	
	private String accountBean2HistoryStr(AccountBean account){
		// Fields are joined with ':', and a null nickname is written as the text "null". Names and
		// nicknames must contain no ':' for getAccountBeanForString to split them back correctly.
		StringBuilder sb = new StringBuilder();
		sb.append(account.getAccountName()).append(":").append(
				account.getNickName()).append(":").append(
						account.getType());
		return sb.toString();
	}
	
	private AccountBean getAccountBeanForString(String history) {

		AccountBean account = new AccountBean();
		// Needs at least three parts. String.split drops trailing empty strings, so "a:b:" gives
		// two parts and strings[2] throws ArrayIndexOutOfBoundsException.
		String[] strings = history.split(":");
		account.setAccountName(strings[0]);
		account.setNickName(strings[1]);
		account.setType(strings[2]);
		return account;
	}

	/**
	 * 获取最多前三条登录历史的账号名
	 * 
	 * @param list
	 * @return
	 */
	final List getLast3Lists(List<AccountBean> list) {
		List temList = new ArrayList();
		// Stops after three names. Each bean adds its account name, or failing that its nickname,
		// or nothing. Example: beans (x, -), (-, y), (-, -), (z, -) give [x, y, z].
		for (int i = 0; i < list.size() && temList.size() < 3; i++) {
			if (list.get(i).getAccountName() != null && !"".equals(list.get(i).getAccountName())) {
				temList.add(list.get(i).getAccountName());
			} else if (list.get(i).getNickName() != null&& !"".equals(list.get(i).getNickName())) {
				temList.add(list.get(i).getNickName());
			}
		}
		return temList;
	}
	
	final AccountBean getNewAccountBeanForAccName(String aName, String uid){
		AccountBean account = new AccountBean();
		// Maps the validator's type 0 to "1", 1 to "2" and 2 to "5". Any other result, such as -1,
		// leaves the type unset.
		int accType = InputValidator.getAccountType(curAct, aName);
		if (accType == 0) {
			account.setType("1");
		} else if (accType == 1) {
			account.setType("2");
		} else if (accType == 2){
			account.setType("5");
		}
		account.setAccountName(aName);
		account.setUid(uid);
		return account;
	}
	
	
	final void operateBaseOnIsShowServer(int last_indicator, boolean isClose){
		// isLogin is set on every call. If a server choice is wanted, the popup last_indicator is
		// optionally closed and the server list opens, as message 215 with 9 in popup mode or as
		// an Activity page otherwise. If not, all windows close, a success broadcast with null
		// extras goes out, and the welcome popup appears.
		AppConfig2.isLogin = true;
		if (isShowServer) {
			if (isClose) {
				mPopupWindowManager.closePopupWindow(last_indicator);
			}
			if (AppConfig2.popupMode) {
				platformHandler.obtainMessage(215, 9).sendToTarget();
			} else {
				Intent intent = new Intent(curAct, MainActivityGroup.class);
				MainActivityGroup.from = curAct;
				intent.putExtra("page", "serverlist");
				curAct.startActivity(intent);
			}
		} else {
			closeAllWindows();
			sendBroadcastForLoginSuccess();
			showWelcomeWindows();
		}
	}
	
	/**
	 * The positive button closes whatever popup is current and shows popup 3, while cancel only
	 * dismisses. setCancelable(false) is applied after show, so the back key cannot dismiss the
	 * dialog.
	 */
	private void launchDesertDialog() {
		final Activity targetAct = curAct;
	
		String message = curAct.getString(ResourceUtil.getStringId(curAct, "prompt_text"));
		String positiveButtonText = curAct.getString(ResourceUtil.getStringId(curAct, "whether_to_find_password"));
		AlertDialog.Builder builder = new AlertDialog.Builder(targetAct);
		builder.setTitle(message)
				.setMessage(positiveButtonText)
				.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
	
							@Override
							public void onClick(DialogInterface dialog, int which) {
								
								dialog.dismiss();
								
							}
						})
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
		
							@Override
							public void onClick(DialogInterface dialog, int which) {
								
								mPopupWindowManager.closePopupWindow(mPopupWindowManager.getIndicator());
								mPopupWindowManager.showPopupWindow(3);
								
							}
						});
		builder.create();
		AlertDialog alertDialog = builder.show();
		alertDialog.setCancelable(false);
	}
	
	/**
	 * Cancelling does not end the flow. After dismissing, it continues with
	 * operateBaseOnIsShowServer(-1, false).
	 */
	private void launchDialog() {
		final Activity targetAct = curAct;
		AlertDialog.Builder builder = new AlertDialog.Builder(targetAct);
		builder.setTitle(ResourceUtil.getStringId(curAct, "reminder_text"))
				.setMessage(ResourceUtil.getStringId(curAct, "reminder_bind_text"))
				.setNegativeButton(ResourceUtil.getStringId(curAct, "newsbox_cancal"),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								
								dialog.dismiss();
								operateBaseOnIsShowServer(-1, false);
								
							}
						});
		AlertDialog alertDialog =  builder.show();
		alertDialog.setCancelable(false);
	}
	
	/**
	 * Shown for a password error. Confirm puts the account in the email login field and returns to
	 * login. Cancel does anything more only when the previous popup was not 10. It then shows an
	 * account list built from local history, or from DataManager2's login list, or else goes to
	 * login. In non-popup mode the same targets open as MainActivityGroup pages.
	 */
	final void launchPswErrorDialog(final String account) {
		AlertDialog.Builder builder = new AlertDialog.Builder(curAct);
		builder.setTitle(ResourceUtil.getStringId(curAct, "reminder_text"))
				.setMessage(ResourceUtil.getStringId(curAct, "reminder_psd_error_text"))
				.setNegativeButton(ResourceUtil.getStringId(curAct, "newsbox_cancal"),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								
								dialog.dismiss();
								if (mPopupWindowManager
									.getLast_indicator() != 10) {
								List accountList = getAccountHistoryList();
								if (accountList != null
										&& accountList.size() > 0) {
									pswerror_flag = true;
									if (AppConfig2.popupMode) {
										mPopupWindowManager
												.setAccountLists(accountList);

										platformHandler
												.obtainMessage(
														215,
														10).sendToTarget();
									} else {
										Intent i = new Intent(
												curAct,
												MainActivityGroup.class);
										MainActivityGroup.from = curAct;
										i.putExtra("page", "accountlist");
										curAct.startActivity(i);
									}
								} else {
									
									// 本地没有登录记录时,从登录列表中重新生成
									accountList =DataManager2.getInstance().getLoginMailList();
									if(accountList != null && accountList.size() > 0){
										List temList=getLast3Lists(accountList);
										saveAccountHistory(accountList);
										if (temList != null
												&& temList.size() > 0) {
											pswerror_flag = true;
											if (AppConfig2.popupMode) {
												mPopupWindowManager
												.setAccountLists(accountList);

										platformHandler
												.obtainMessage(
														215,
														10).sendToTarget();
											} else {
												Intent i = new Intent(
														curAct,
														MainActivityGroup.class);
												MainActivityGroup.from = curAct;
												i.putExtra("page", "accountlist");
												curAct.startActivity(i);
											}
										} else {
											pswerror_flag = false;
											if (AppConfig2.popupMode) {
												platformHandler
												.obtainMessage(
														215,
														3).sendToTarget();
											} else {
												Intent intent = new Intent(
														curAct,
														MainActivityGroup.class);
												MainActivityGroup.from = curAct;
												intent.putExtra("page", "login");
												curAct.startActivity(intent);
											}
										}
									}else{
										pswerror_flag = false;
										if (AppConfig2.popupMode) {
											// When the login list is null or empty, the popup path
											// posts 215 with 1. When the list has entries but no
											// usable names, it posts 215 with 3.
											platformHandler
													.obtainMessage(
															215,
															1).sendToTarget();
										} else {
											Intent intent = new Intent(
													curAct,
													MainActivityGroup.class);
											MainActivityGroup.from = curAct;
											intent.putExtra("page", "login");
											curAct.startActivity(intent);
										}
									}	
								}
							}
								
							}
						})
				.setPositiveButton(ResourceUtil.getStringId(curAct, "determine"),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								
								// pswerror_flag is cleared, so a repeated failure on the login
								// screen produces a toast instead of reopening this dialog.
								pswerror_flag = false;
								mPopupWindowManager.getGw_self_et_email_login()
											.setText(account);
								if (AppConfig2.popupMode) {
									mPopupWindowManager
											.closePopupWindow(10);
									platformHandler
											.obtainMessage(
													215, 3)
											.sendToTarget();
								} else {
									Intent i = new Intent(curAct,
											MainActivityGroup.class);
									MainActivityGroup.from = curAct;
									i.putExtra("page", "login");
									i.putExtra("account", account);
									curAct.startActivity(i);
								}
							}
						});
		AlertDialog alertDialog = builder.show();
		alertDialog.setCancelable(false);
	}
	
	
	
	/**
	 * Builds a LoginResult with code 0, the static config's flag, uid and id, and the given
	 * strings. setPackage limits the broadcast to the host app's own package.
	 */
	final void sendBroadcastForLoginSuccess(String token, String privacy, String ming, String jifen) {
		Intent intent2 = new Intent("net.velvevo.gameplatform.broadcast.login");
		LoginResult result = new LoginResult();
		result.setCode(0);
		result.setFlag(user.getFlag());
		result.setToken(token);
		result.setPrivacy(privacy);
		result.setMing(ming);
		result.setJifen(jifen);
		result.setUserId(user.getUid());
		result.setSession(user.getId());
		intent2.putExtra("LoginResult", result);
		intent2.setPackage(curAct.getPackageName());
		curAct.sendBroadcast(intent2);
	}
	
	private void sendBroadcastForLoginSuccess() {
		// Used when no server was joined, so every extra field stays null.
		sendBroadcastForLoginSuccess(null, null, null, null);
	}
	
	
	/**
	 * 开启校验登录的任务
	 */
	public void doCheckLoginTask() {
		taskManager.doCheckLoginTask();
	}

	/**
	 * 按账号类型登录: 1、2、5 用输入的密码登录, 0 为游客登录, 其他(第三方)账号交给 multLogin
	 */
	public void typeSwitchLoginTask(String type, String name, String password) {
		// Types 1, 2 and 5 follow the same input rule as FlowCallback.accountLogin, with the
		// password passed in. Type 0 reuses quickLogin, which also requires checkNet. Any other
		// type, including null, goes to multLogin(0).
		if ("1".equals(type) || "2".equals(type) || "5".equals(type)) {
			if (!InputValidator.isNotEmpty(password)) {
				CustomerToast.showToast(curAct, "请输入密码", Toast.LENGTH_SHORT);
			} else {
				platformHandler.obtainMessage(219).sendToTarget();
				pswerror_flag = false;
				taskManager.doLoginTask(name, password);
			}
			mPopupWindowManager.varRecycle();
		} else if ("0".equals(type)) {
			flowCallback.quickLogin();
		} else {
			mPopupWindowManager.multLogin(0);
		}
	}

}
