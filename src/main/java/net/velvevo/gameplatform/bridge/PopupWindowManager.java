/*
 * Runs the login-flow popup pages for a game platform: account list, login, password entry,
 * register, password recovery, server pick, auto-login, third-party login and change password. One
 * shared instance inflates each page from a layout name, wraps it in a focusable PopupWindow sized
 * from the screen, and wires its listeners. A page is chosen by an integer indicator, and
 * showPopupWindow stores the current one in `indicator`. getAccount and getPassword later use that
 * value to read the right input fields, and last_indicator is the page that back actions return
 * to. init(Activity, Callback) must run before init(String...), because inflation, resource
 * lookups and window sizes all use the static activity and the inflater. User actions go out
 * through the Callback and results come back through handlers and setters; mClickedViews blocks
 * double taps by letting a handler proceed only when it is IDLE.
 */
package net.velvevo.gameplatform.bridge;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import net.velvevo.gameplatform.AppConfig2;
import net.velvevo.gameplatform.bean.AccountBean;
import net.velvevo.gameplatform.bean.PlatformConfig;
import net.velvevo.gameplatform.bean.ServerInfo;
import net.velvevo.gameplatform.bean.ThirdLoginInfo;
import net.velvevo.gameplatform.bean.ThirdOpenBean;
import net.velvevo.gameplatform.data.service.ServiceLocator;
import net.velvevo.gameplatform.bridge.account.AccountManager;
import net.velvevo.gameplatform.bridge.impl.PlatformRouter;
import net.velvevo.gameplatform.entry.MainActivityGroup;
import net.velvevo.gameplatform.entry.ThirdLoginActivity;
import net.velvevo.gameplatform.entry.adapter.GameServerAdapter;
import net.velvevo.gameplatform.entry.view.CustomEditText;
import net.velvevo.gameplatform.entry.view.CustomerToast;
import net.velvevo.gameplatform.entry.view.ThirdLoginWebView;
import net.velvevo.gameplatform.extend.view.AbstractSpinerAdapter$IOnCloseListener;
import net.velvevo.gameplatform.extend.view.AbstractSpinerAdapter$IOnItemSelectListener;
import net.velvevo.gameplatform.extend.view.SpinerPopupWindow;
import net.velvevo.gameplatform.util.SelectorUtil;
import net.velvevo.gameplatform.util.ClickState;
import net.velvevo.gameplatform.util.NetworkUtil;
import net.velvevo.gameplatform.util.SessionManager;
import net.velvevo.gameplatform.util.ResourceUtil;
import net.velvevo.gameplatform.util.PreferenceUtil;
import net.velvevo.gameplatform.util.InputValidator;
import net.velvevo.gameplatform.util.Logger;
import net.velvevo.gameplatform.util.ScreenUtil;

/**
 * Acts as the BusinessCallback that the login tasks query for the current page, typed credentials,
 * code and selected server. It is also the spinner's close and item listener for the account
 * drop-down.
 */
public class PopupWindowManager implements LoginFlowTaskManager.BusinessCallback, AbstractSpinerAdapter$IOnCloseListener, AbstractSpinerAdapter$IOnItemSelectListener {
	/**
	 * Action name this class registers for; receiving it re-shows the page stored in indicator.
	 */
	private static final String ONRESUME_BROADCAST = "onresumeBroadCast";
	private static final String TAG = "PopupWindowManager";
	public static final String CHANGE_PASSWORD = "change_password";
	public static final int SHOW_USER_CENTER = 500;
	/**
	 * Message codes for thirdLoginHandle and the web view handler: SHOW_THIRD_LOGIN_WINDOW opens
	 * page 12 and SEND_CLOSE_ACTIVITY_TASK closes the third-party page. These are static but not
	 * final, so any code can reassign them.
	 */
	public static int SHOW_THIRD_LOGIN_WINDOW = 1;
	/** 登录第三方平台成功 **/
	public static int SUCCESS_THIRD_RESULT_LOGIN = 2;
	/** 登录第三方平台失败 **/
	public static int FAILD_THIRD_RESULT_LOGIN = 3;
	public static int FAILD_THIRD_RESULT_LOGIN_QQWEIBO = 4;
	public static int SEND_THIRD_LOGIN_TASK = 5;
	public static int SEND_CLOSE_ACTIVITY_TASK = 6;
	/**
	 * Page size setDots uses to split the server list into pages of 6.
	 */
	private static final int DEFAULT_EVERYPAGE_SERVER_COUNT = 6;
	/**
	 * Size codes for createPopupWindow(View, int); each picks a fraction of the screen size.
	 */
	private static final int SMALL_ZISE_PW = 1;
	private static final int MID_ZISE_PW = 2;
	private static final int MID_ZISE_PW_BIG = 3;
	private static final int BIG_ZISE_PW = 4;
	/**
	 * Page roots kept so that initThirdView can find the third-party buttons inside whichever page
	 * last_indicator points to.
	 */
	View accountContentView = null;
	View loginContentView = null;
	public static boolean hasAccountDeleted = true;

	// login vars start
	private boolean isTemLoginOnclick;
	/**
	 * Fetched from ServiceLocator when the instance is built; its getItems() is read as the list
	 * of recently used servers on both server pages.
	 */
	PlatformConfig user = (PlatformConfig) ServiceLocator.getService(100, PlatformConfig.class);
	/**
	 * True once the third-party buttons are bound for the current source view; cleared to force
	 * the next initThirdView call to rebind.
	 */
	boolean isinitThirdView = false;
	public String paytel;// 支付客服电话
	public String serviceqq;
	CustomEditText gw_self_et_account_login;
	CustomEditText gw_self_et_password_login;
	private static PopupWindowManager instance;
	private LayoutInflater mInflater;
	PopupWindow mPopupWindow_login;
	RelativeLayout login_input_layout;
	TextView tv_other_login;
	TextView gw_agreement;
	/**
	 * ThirdOpenBean entries, one per third-party button slot, in button order.
	 */
	private List tobs;
	RelativeLayout bt_regist;
	RelativeLayout bt_login;
	RelativeLayout find_pwd_layout;
	RelativeLayout register_layout;
	CustomEditText gw_self_et_password_account; // 账号登录密码输入框
	RelativeLayout change_pwd_layout;
	// login vars end
	TextView tv_visitors;
	CustomEditText gw_self_et_account_regist;
	CustomEditText gw_self_et_password_regist;
	ImageView gw_find_password_select;
	ImageView gw_find_password_select_improve;
	private CustomEditText gw_self_improve_account;
	private CustomEditText gw_self_improve_password;
	TextView gw_agreement_improve;
	CustomEditText gw_et_pwd_current;
	CustomEditText gw_et_pwd_new;
	/**
	 * Three parallel arrays indexed by position in tobs, rebuilt by initThirdView.
	 */
	private ImageView[] gw_third_login_button_iv;
	private TextView[] gw_third_login_button_tv;
	private RelativeLayout[] gw_third_login_buttons;
	TextView gw_findPWD_service_tel;


	/** service选择游戏页 **/
	private ListView gv_serverlist;
	private ListView gv_last_serverlist;
	GameServerAdapter gameAdapter;
	GameServerAdapter gameLastAdapter;

	private ImageView gw_findPWD_back;

	// 执行找回密码的邮箱账号
	private String email_find_password;
	CustomEditText gw_findPWD_account_input;
	private CustomEditText gw_findPWD_code_input;

	private RelativeLayout gw_findPWD_code_input_rl;
	TextView gw_tv_find_password = null;
	ImageView gw_accountlist_bt_back = null;

	private Button gw_findPWD_getCode, gw_findPWD_submit;
	private TextView gw_findPWD_tip;

	/**
	 * Static so the static createPopupWindow helpers can measure the screen; init and
	 * setCurrentActivity replace it.
	 */
	public static Activity activity;
	/**
	 * Current page indicator, null until a page is first shown; resumeShowPopupWindow does nothing
	 * while it is null.
	 */
	public Integer indicator = null;
	private boolean user_center_bind_flag = false;

	private PopupWindow mPopupWindow_improveAccount;
	private PopupWindow mPopupWindow_serverList;
	private PopupWindow mPopupWindow_serverList_single;
	private PopupWindow mPopupWindow_firstPage;
	private PopupWindow mPopupWindow_regist;
	private PopupWindow mPopupWindow_findPassword;
	PopupWindow mPopupWindow_accountList;
	PopupWindow mPopupWindow_thirdWindow;
	private PopupWindow mPopupWindow_autologin;
	private PopupWindow mPopupWindow_change_psd;
	private PopupWindow mPopupWindow_login_input;
	//登录第三方网站的界面
	public ThirdLoginWebView gw_tlwebview = null;
	/**
	 * Handlers created during init; other components post their results here so the UI updates on
	 * the handler's thread.
	 */
	public Handler thirdLoginHandle = null;
	public Handler findPwdHandle = null;
	public Handler checkAccountHandle = null;
	public Handler delRecordHandle = null;
	public Handler sendDelayHandle = null;

	/**
	 * Full server list and its cached size; setServers replaces both together so they stay in
	 * step.
	 */
	private List servers = new ArrayList();
	ServerInfo server_select = new ServerInfo();
	int sequenceNum = 0;
	int sequenceNumOnClick;
	int position;
	private int serverCount = 0;// 服务器个数
	boolean selected = true;
	boolean selected_improve = true;
	// 表明当前popupWindow显示的是否是账号历史记录
	boolean account_histry_login_flag = false;
	/**
	 * Page that back buttons and back keys return to; showPopupWindow sets it only for pages 1, 3
	 * and 10, and setLast_indicator sets it directly.
	 */
	int last_indicator;
	/**
	 * Maps "tencent" and "sina" to the index of the matching entry in tobs, for multLogin's direct
	 * third-party login.
	 */
	public HashMap thirdIndicatorMap = new HashMap();
	boolean auto_login_flag = true;
	boolean gw_auto_login_flag = false;

	private ImageView loadingIv;
	private TextView loadingUsername;
	private ImageView loadingIcon;
	public Callback mCallback;
	public PopupWindow mPopupWindow_bg;
	/**
	 * Double-tap guard: a handler proceeds only when this is IDLE, then sets a busy state that a
	 * later window opening or an explicit reset clears.
	 */
	public int mClickedViews = ClickState.IDLE;
	private ImageView left_bt;

	private ImageView right_bt;
	private TextView service_single_info;
	ImageView lv_account_iv;
	public TextView tv_account_text;
	RelativeLayout lv_account_list_rl;
	public SpinerPopupWindow mSpinerPopWindow;
	private LinearLayout ll_page_dot;
	private LinearLayout page;
	/**
	 * AccountBean entries; element 0 is treated as the current account by resetTexthandler.
	 */
	public List curAccountList;
	public AccountBean curAccountBean = null;
	public boolean isinterruptAutoLogin = false;
	public ThirdLoginInfo curTlb = null;
	int clickCount = 0;
	Timer timer;
	public static boolean userCenter_tag = false;

	/**
	 * Lazily creates the one shared instance on the first call; later calls return that same
	 * object.
	 */
	public static PopupWindowManager getInstance() {
		if (instance == null) {
			instance = new PopupWindowManager();
		}
		return instance;
	}

	/**
	 * Dismisses the account drop-down; setAccountLists posts here so the dismissal runs on the
	 * looper of the thread that built this instance.
	 */
	private Handler mSpinerPopWindowClose = new Handler() {
		public void handleMessage(Message msg) {
			if (mSpinerPopWindow != null && mSpinerPopWindow.isShowing()) {
				mSpinerPopWindow.dismiss();
			}
		}
	};

	// 用账号列表的第一条刷新当前显示的账号
	private Handler resetTexthandler = new Handler() {
		public void handleMessage(Message msg) {

			try {
				if (curAccountList == null || curAccountList.size() == 0) {
					return;
				}
				// The first list entry becomes curAccountBean before any type check, so the login
				// button acts on it even when the label is left unchanged.
				AccountBean AccountBean_curPlayer = (AccountBean) curAccountList.get(0);
				String type = AccountBean_curPlayer.getType();
				String typeName = AccountBean_curPlayer.getName();
				curAccountBean = AccountBean_curPlayer;
				// Type "-1" stops here, keeping whatever account name the label already shows.
				if (type.equals("-1")) {
					return;
				}
				tv_account_text.setText(typeName);
				// Types 1, 2 and 5 need a typed password, so only those show the password box;
				// every other type hides it.
				if (type.equals("1") || type.equals("2") || type.equals("5")) {
					gw_self_et_password_account.setVisibility(View.VISIBLE);
				} else {
					gw_self_et_password_account.setVisibility(View.GONE);
				}
				bt_login.setOnClickListener(norAccountLoginListener);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	};

	/**
	 * Logs in with the selected account's type and name plus the typed password. It leaves
	 * mClickedViews at ACCOUNT_LOGIN, so a second tap is ignored until something resets it to
	 * IDLE.
	 */
	private OnClickListener norAccountLoginListener = new OnClickListener() {

		public void onClick(View v) {
			// No account chosen yet, so the tap is ignored without touching the click guard.
			if (curAccountBean == null) {
				return;
			}
			if (mClickedViews == ClickState.IDLE) {
				mClickedViews = ClickState.ACCOUNT_LOGIN;
			} else {
				Logger.log(TAG, "WARN!!![double curplayer onclick mClickedViews=" + mClickedViews);
				return;
			}
			String name = curAccountBean.getName();
			String password = gw_self_et_password_account.getText();
			String type = curAccountBean.getType();
			GWPlatformSelf.getInstance().typeSwitchLoginTask(type, name, password);
		}
	};

	/**
	 * Receives the result of the change-password task started from the change-password page.
	 */
	public Handler changePsdHandler = new ChangePwdHandler(this);

	TextWatcher textWatcher = new TextWatcher() {
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		public void afterTextChanged(Editable s) {
		}
	};

	/**
	 * 创建一个PopupWindow小工具方法
	 * 
	 * @param view
	 * @return
	 */
	private static PopupWindow createPopupWindow(View view) {
		// Default size is half the width by seven-eighths of the height, taken from elements 0 and
		// 1 of ScreenUtil.getScreenSize; for [1280, 720] that gives 1280*3/6=640 by 720*7/8=630.
		return createPopupWindow(view, ScreenUtil.getScreenSize(activity)[0] * 3 / 6, ScreenUtil.getScreenSize(activity)[1] * 7 / 8);
	}

	private static PopupWindow createPopupWindow(View view, int size) {
		PopupWindow pwindow = null;
		// Maps a size code to dimensions and returns null for an unknown code. MID_ZISE_PW_BIG
		// swaps the two indices when AppConfig2.orientationLand is set. With [1280, 720] in
		// landscape that gives a width of 720*6/7=617 and a height of 1280*3/6=640.
		if (size == BIG_ZISE_PW)
			pwindow = createPopupWindow(view, ScreenUtil.getScreenSize(activity)[0] * 3 / 5, ScreenUtil.getScreenSize(activity)[1] * 7 / 8);
		else if (size == SMALL_ZISE_PW)
			pwindow = createPopupWindow(view, ScreenUtil.getScreenSize(activity)[0] * 3 / 6, ScreenUtil.getScreenSize(activity)[1] * 1 / 2);
		else if (size == MID_ZISE_PW_BIG)
			pwindow = createPopupWindow(view, ScreenUtil.getScreenSize(activity)[AppConfig2.orientationLand ? 1 : 0] * 6 / 7, ScreenUtil.getScreenSize(activity)[AppConfig2.orientationLand ? 0 : 1] * 3 / 6);
		else if (size == MID_ZISE_PW)
			pwindow = createPopupWindow(view, ScreenUtil.getScreenSize(activity)[0] * 3 / 6, ScreenUtil.getScreenSize(activity)[1] * 3 / 4);
		return pwindow;
	}


	private static PopupWindow createPopupWindow(View view, int w, int h) {
		PopupWindow pwindow = new PopupWindow(view, w, h);
		// Focusable so that the window's views receive the back-key events that onBackDown listens
		// for, and so the edit texts can take input.
		pwindow.setFocusable(true);
		return pwindow;
	}

	/**
	 * 关闭一个PopupWindow小工具方法
	 * 
	 * @param pwindow
	 */
	private static void closePopupWindow(PopupWindow pwindow) {
		// Accepts null and windows already hidden, so callers can close any page without checking
		// its state first.
		if (null != pwindow && pwindow.isShowing()) {
			pwindow.dismiss();
		}
	}

	/**
	 * Closes eight windows: find password, account list, first page, login, register, server list,
	 * improve account and background. The login-input, single-server, auto-login, third-party and
	 * change-password windows are left as they are.
	 */
	public void closeAllWindows() {
		closePopupWindow(mPopupWindow_findPassword);
		closePopupWindow(mPopupWindow_accountList);
		closePopupWindow(mPopupWindow_firstPage);
		closePopupWindow(mPopupWindow_login);
		closePopupWindow(mPopupWindow_regist);
		closePopupWindow(mPopupWindow_serverList);
		closePopupWindow(mPopupWindow_improveAccount);
		closePopupWindow(mPopupWindow_bg);
	}

	private View inflate(String name) {
		// Inflated with no parent, so the root's layout params come from the PopupWindow
		// dimensions instead.
		return mInflater.inflate(getLayoutId(name), null);
	}

	// 获得布局id小工具方法
	public int getLayoutId(String name) {
		// Looks up resource ids by name through ResourceUtil against the static activity, so these
		// helpers only work after init has set it.
		return ResourceUtil.getLayoutId(activity, name);
	}

	public int getId(String name) {
		return ResourceUtil.getId(activity, name);

	}

	public int getAnimId(String name) {
		return ResourceUtil.getAnimId(activity, name);
	}

	public int getDrawableId(String name) {
		return ResourceUtil.getDrawableId(activity, name);
	}

	public int getStringId(String name) {
		return ResourceUtil.getStringId(activity, name);
	}

	public int getStyleId(String name) {
		return ResourceUtil.getStyleId(activity, name);
	}

	public CustomEditText getGw_self_et_email_login() {
		return gw_self_et_account_login;
	}

	public void setGw_self_et_email_login(CustomEditText gw_self_et_account_login) {
		this.gw_self_et_account_login = gw_self_et_account_login;
	}

	public int getColorId(String name) {
		return ResourceUtil.getColorId(activity, name);
	}

	/**
	 * @param view
	 *            父容器
	 * @param name
	 *            子容器id的名字
	 * @return
	 */
	private View findViewByParent(View view, String name) {
		// Finds a child by resource name inside the given page root instead of the activity's own
		// layout.
		return view.findViewById(getId(name));
	}

	public String getText(String name) {
		// Resolves a string resource by name and returns it as plain text.
		return activity.getText(getStringId(name)).toString();
	}

	// 获得布局里控件的关键
	public View findView(String name) {
		return (View) activity.findViewById(getId(name));
	}

	public void init(Activity activity, Callback cb) {
		// Stores the activity statically, so the static window helpers and other static users see
		// the newest activity.
		PopupWindowManager.activity = activity;
		mInflater = LayoutInflater.from(activity);
		mCallback = cb;
		// A missing or empty preference under the package-name key is taken as first launch, and
		// autologin is then switched on.
		String firstOpen = PreferenceUtil.getString(activity, activity.getPackageName());
		Logger.log(3, "isFirstOpen :" + firstOpen);
		//判断是否设置autologin属性
		if (firstOpen == null || firstOpen.equals("")) {
			PreferenceUtil.putString(activity, "autologin", "1"); // 自动登录
		}

	}

	/**
	 * Takes the layout names in this order: first page, login, login input, register, find
	 * password, improve account, single server, server list, account list, third-party, auto-login
	 * and change password. Each inflated page is wrapped in a window of a chosen size code and
	 * wired by its own init method. The broadcast receiver and sendDelayHandle are set up last.
	 */
	public void init(String ti, String tl, String tli, String tr, String tfp, String tai, String tsl, String tssl, String tal, String t3t, String al_, String setpsd) {

		// 初始化第一页
		View firstView = inflate(ti);
		// The first page uses the default size; later pages pass explicit size codes.
		mPopupWindow_firstPage = createPopupWindow(firstView);
		initFirstPage(firstView);

		// 初始化登录页
		View loginView = inflate(tl);
		mPopupWindow_login = createPopupWindow(loginView, MID_ZISE_PW_BIG);
		initLogin(loginView);

		//输入密码界面
		View loginInputView = inflate(tli);
		mPopupWindow_login_input = createPopupWindow(loginInputView, MID_ZISE_PW);
		initLoginInput(loginInputView);

		// 初始化注册页
		View registView = inflate(tr);
		mPopupWindow_regist = createPopupWindow(registView, MID_ZISE_PW);
		initRegist(registView);

		// 初始化找回密码页
		View findPasswordView = inflate(tfp);
		mPopupWindow_findPassword = createPopupWindow(findPasswordView, MID_ZISE_PW);
		initFindPassword(findPasswordView);

		// 初始化选择服务器列表页
		View serverListView = inflate(tsl);
		// Both server windows use the default half-width, seven-eighths-height size.
		mPopupWindow_serverList = createPopupWindow(serverListView);
		initServerList(serverListView);

		// 初始化单个服务器列表页
		View serverListSingleView = inflate(tssl);
		mPopupWindow_serverList_single = createPopupWindow(serverListSingleView);
		initServerListSingle(serverListSingleView);

		// 账号列表页
		View accountListView = inflate(tal);
		mPopupWindow_accountList = createPopupWindow(accountListView, MID_ZISE_PW_BIG);
		initAccountList(accountListView);

		// 第三方登录页
		View thirdLoginWindow = inflate(t3t);
		mPopupWindow_thirdWindow = createPopupWindow(thirdLoginWindow, MID_ZISE_PW_BIG);
		initThirdLogin(thirdLoginWindow);

		// 自动登陆弹窗
		View popupWindow_autologin = inflate(al_);
		mPopupWindow_autologin = createPopupWindow(popupWindow_autologin, SMALL_ZISE_PW);
		initAutoLogin(popupWindow_autologin);

		// 初始化修改单独密码的界面
		View popupWindow_change_psd = inflate(setpsd);
		mPopupWindow_change_psd = createPopupWindow(popupWindow_change_psd);
		initChangePsd(popupWindow_change_psd);

		// 注册全局登录广播接受者
		registerBoradcastReceiver();
		// Handler for delayed login steps, created after every page exists so that its messages
		// can reach any window.
		sendDelayHandle = new LoginHandler(this);
	}

	/**
	 * 对第三方账号的持久化
	 * @param tl
	 * @return
	 */
	public String makeThirdLoginSaveMsg(ThirdLoginInfo tl) {
		// Joins the three parts with colons, so "a", "b" and "c" become "a:b:c"; none of the parts
		// may contain ':' if getThirdLoginSaveMsg is to split the value back.
		String from = tl.getFrom();
		String userType = tl.getPlatform();
		String content = tl.getContent();
		return from + ":" + userType + ":" + content;
	}

	/**
	 * 对存储的第三方账号数据拆包
	 * @param thirdInfoContent
	 * @return
	 */
	ThirdLoginInfo getThirdLoginSaveMsg(String thirdInfoContent) {
		// Reads the saved string under the given key. If that string is empty, the map stays empty
		// and the ThirdLoginInfo is built from no values.
		String content = PreferenceUtil.getString(activity, thirdInfoContent);
		HashMap<String, String> map = new HashMap<String, String>();
		if (InputValidator.isNotEmpty(content)) {
			// Expects at least three colon-separated parts; fewer makes the index reads past the
			// split array throw.
			String[] splitContent = content.split(":");
			map.put("sfrom", splitContent[0]);
			map.put("platform", splitContent[1]);
			map.put("content", splitContent[2]);
		}
		return new ThirdLoginInfo(map);
	}

	/**
	 * 注册一个登录全局广播接受者
	 */
	public void registerBoradcastReceiver() {
		// Listens only for ONRESUME_BROADCAST and registers with the static activity, so init must
		// have set that activity first.
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction(ONRESUME_BROADCAST);
		// 注册广播
		activity.registerReceiver(mBroadcastReceiver, myIntentFilter);
	}

	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			// Re-shows the saved page with the current static activity, not the context the
			// broadcast arrived on.
			if (ONRESUME_BROADCAST.equals(intent.getAction())) {
				resumeShowPopupWindow(activity);
			}
		}
	};

	private void initFirstPage(View view) {
		// The three panels lead to login (page 3), register (page 2) and guest quick login.
		RelativeLayout myRelativeLayout = (RelativeLayout) findViewByParent(view, "relativeLayout01");
		RelativeLayout registRelativeLayout = (RelativeLayout) findViewByParent(view, "relativeLayout02");
		RelativeLayout demoRelativeLayout = (RelativeLayout) findViewByParent(view, "relativeLayout03");
		myRelativeLayout.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				resetLoginInfo();
				showPopupWindow(3);
				mClickedViews = ClickState.IDLE;
			}
		});
		// Guest login runs only from IDLE and sets SWITCHING, which showPopupWindow(PopupWindow,
		// int) clears when it next opens a window.
		demoRelativeLayout.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (mClickedViews == ClickState.IDLE) {
					mClickedViews = ClickState.SWITCHING;
					//游客模式
					mCallback.quickLogin();
				}
			}
		});
		// Clears old register input before showing the register page, so a fresh form appears
		// every time.
		registRelativeLayout.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				resetRegistInfo();
				showPopupWindow(2);
				mClickedViews = ClickState.IDLE;
			}
		});
	}

	private void initRegist(View view) {
		ImageView ib_back = (ImageView) findViewByParent(view, "gw_bt_back");
		Button bt_regist = (Button) findViewByParent(view, "gw_bt_regist");
		gw_self_et_account_regist = (CustomEditText) findViewByParent(view, "gw_self_et_account_regist");
		gw_self_et_password_regist = (CustomEditText) findViewByParent(view, "gw_self_et_password_regist");
		gw_self_et_password_regist.getInput().setTransformationMethod(PasswordTransformationMethod.getInstance());
		register_layout = (RelativeLayout) findViewByParent(view, "register_layout");
		// The back key on the register page closes page 2 and returns to last_indicator.
		onBackDown(register_layout, 2);
		ib_back.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// 相应的指示器实现页面跳转
				showPopupWindow(Integer.valueOf(last_indicator));
				mClickedViews = ClickState.IDLE;
			}
		});
		bt_regist.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// getRegistAccount reads through getAccount, which returns the register field only
				// while indicator is 2, the value set when this page was shown.
				if (TextUtils.isEmpty(getRegistAccount()) || TextUtils.isEmpty(getRegistPassword())) {
					showMsg(getStringId("hint_censor_contect"));
					return;
				}
				mCallback.regist(2);
			}
		});
		// Leaving the account box checks whether the account is taken; checkAccountHandle gets the answer.
		gw_self_et_account_regist.getInput().setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus && !TextUtils.isEmpty(getRegistAccount())) {
					mCallback.docheckAccount(getRegistAccount(), InputValidator.getAccountType(activity, getRegistAccount()));
				}
			}
		});

		// Created after the focus listener is attached; replies only come after the user leaves
		// the field, so the handler exists by then.
		checkAccountHandle = new ExistsAccountHandler(this);
	}

	private void initThirdLogin(View view) {
		// Bound to the main looper, so messages sent from any thread show page 12 or close the
		// third-party page on the UI thread.
		thirdLoginHandle = new Handler(activity.getMainLooper()) {
			public void handleMessage(Message msg) {
				if (msg.what == SHOW_THIRD_LOGIN_WINDOW) {
					showPopupWindow(12);
				} else if (msg.what == SEND_CLOSE_ACTIVITY_TASK) {
					sendCmd2CloseThirdLoginPage();
				}
			};
		};
	}

	private void initFindPassword(View view) {
		gw_findPWD_account_input = (CustomEditText) findViewByParent(view, "gw_findPWD_account_email");
		gw_findPWD_code_input = (CustomEditText) findViewByParent(view, "gw_findPWD_code");
		gw_findPWD_code_input_rl = (RelativeLayout) findViewByParent(view, "relativelayout3");

		gw_findPWD_back = (ImageView) findViewByParent(view, "gw_findPWD_back");
		gw_findPWD_getCode = (Button) findViewByParent(view, "gw_findPWD_getCode");
		gw_findPWD_submit = (Button) findViewByParent(view, "gw_submit");
		gw_findPWD_tip = (TextView) findViewByParent(view, "textView1");
		gw_findPWD_service_tel = (TextView) findViewByParent(view, "tv_servicetel");
		find_pwd_layout = (RelativeLayout) findViewByParent(view, "find_pwd_layout");

		// the service tel's reply goes to this handler, which must be there before it can come
		findPwdHandle = new FindPwdHandler(this);
		// Asks for the service phone number at once; FindPwdHandler, created just above, receives
		// the reply.
		mCallback.doServiceTel();
		// The one-argument onBackDown always closes the find-password window and returns to
		// last_indicator.
		onBackDown(find_pwd_layout);
		gw_findPWD_back.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showPopupWindow(Integer.valueOf(last_indicator));
				mClickedViews = ClickState.IDLE;
			}
		});

		gw_findPWD_submit.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				if (TextUtils.isEmpty(getAccount())) {
					showMsg(getStringId("hint_censor_contect"));
					return;
				}
				// Passes the current indicator (6, 7 or 8) so the callback knows which recovery
				// step is being submitted.
				mCallback.submit(indicator);
			}

		});

		gw_findPWD_getCode.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// 获取验证码
				if (TextUtils.isEmpty(getAccount())) {
					showMsg(getStringId("hint_censor_contect"));
					return;
				}
				// Without a network the tap does nothing and shows no message.
				if (NetworkUtil.isNetworkAvailable(activity)) {
					//请求获得验证码
					mCallback.obtainAuthenticode();
				}
			}
		});
	}

	/**
	 * False at the account-and-code step (6) and true once the page switches to the new-password
	 * step (8).
	 */
	boolean hasWinSkiped = false;

	/**
	 * Reconfigures the single find-password page for one step. Step 6 asks for the account and a
	 * code. Step 8 hides the code row and reuses the account box as a masked new-password field.
	 * Step 7 falls to default and leaves the page as it was.
	 */
	public void setFindPWDPopupWindowInfo(int windowType) {
		switch (windowType) {
		case 6:
			hasWinSkiped = false;
			gw_findPWD_account_input.setText("");
			gw_findPWD_account_input.setHint(getText("gw_please_input_regist_account"));
			gw_findPWD_account_input.getInput().setInputType(InputType.TYPE_CLASS_TEXT);
			gw_findPWD_code_input.setText("");
			gw_findPWD_code_input_rl.setVisibility(View.VISIBLE);
			gw_findPWD_getCode.setVisibility(View.VISIBLE);
			gw_findPWD_tip.setText(ResourceUtil.getStringId(activity, "find_password"));
			break;
		case 8:
			gw_findPWD_code_input_rl.setVisibility(View.GONE);
			gw_findPWD_getCode.setVisibility(View.GONE);
			hasWinSkiped = true;
			gw_findPWD_account_input.setText("");
			gw_findPWD_account_input.setHint(getText("new_password_hint2"));
			// The account field doubles as the new-password input here, which is why getPassword
			// reads gw_findPWD_account_input for indicators 6 to 8.
			gw_findPWD_account_input.getInput().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			gw_findPWD_tip.setText(ResourceUtil.getStringId(activity, "gw_please_regist_password2"));
			break;
		default:
			break;
		}
	}

	private void initImproveAccount(View view) {
		// Wires the improve-account form: the agreement check toggles selected_improve, and bind
		// goes ahead only while that is true.
		gw_self_improve_account = (CustomEditText) findViewByParent(view, "gw_self_improve_account");
		gw_self_improve_password = (CustomEditText) findViewByParent(view, "gw_self_improve_password");
		Button gw_jump_over = (Button) findViewByParent(view, "gw_jump_over");
		setBackground(gw_jump_over, "gw_login_bg_regist", "common_button_selected");
		Button gw_bind = (Button) findViewByParent(view, "gw_bind");
		setBackground(gw_bind, "gw_login_bg_login_blue", "common_button_selected");
		gw_find_password_select_improve = (ImageView) findViewByParent(view, "gw_find_password_select");
		// Swaps the check image to match the state before flipping the flag, so the icon always
		// shows the new value.
		gw_find_password_select_improve.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (selected_improve) {
					gw_find_password_select_improve.setImageResource(getDrawableId("gw_find_password_select_no"));
				} else {
					gw_find_password_select_improve.setImageResource(getDrawableId("gw_find_password_select"));
				}
				selected_improve = !selected_improve;
			}
		});
		gw_agreement_improve = (TextView) findViewByParent(view, "gw_agreement");
		gw_agreement_improve.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		gw_agreement_improve.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// 协议回调
			}
		});
		gw_jump_over.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// 跳过账号完善
				closeAllWindows();
			}
		});
		// Binding needs the agreement box ticked; otherwise it only shows a prompt.
		gw_bind.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (selected_improve) {
					mCallback.improveAccount();
				} else {
					showMsg(getStringId("agree_declare_first"));
				}
			}
		});
	}

	private void initLoginInput(View view) {
		//登录
		gw_self_et_account_login = (CustomEditText) findViewByParent(view, "gw_self_et_account_login");
		// The password field is masked; hints come from string resources looked up by name.
		gw_self_et_password_login = (CustomEditText) findViewByParent(view, "gw_self_et_password_login");
		gw_self_et_password_login.getInput().setTransformationMethod(PasswordTransformationMethod.getInstance());
		ImageView bt_back = (ImageView) findViewByParent(view, "gw_bt_back");
		gw_self_et_account_login.setHint(getText("gw_please_input_regist_account"));
		gw_self_et_password_login.setHint(getText("gw_please_input_password"));
		Button login_login = (Button) findViewByParent(view, "gw_bt_login");
		login_input_layout = (RelativeLayout) findViewByParent(view, "login_input_layout");
		// The back key on this page closes page 4 and returns to last_indicator.
		onBackDown(login_input_layout, 4);
		bt_back.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Closes this page first, because the page shown next appears only after a delay.
				closePopupWindow(4);
				showPopupWindow(last_indicator);
				mClickedViews = ClickState.IDLE;
			}
		});
		// LOGIN_CLICKED blocks repeat taps until a window opens through
		// showPopupWindow(PopupWindow, int) or the guard is reset.
		login_login.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (mClickedViews == ClickState.IDLE) {
					mClickedViews = ClickState.LOGIN_CLICKED;
				} else {
					Logger.log(TAG, "WARN!!![double enterGame mClickedViews=" + mClickedViews);
					return;
				}
				// Empty account or password puts the guard back to IDLE so the user can correct
				// the input and tap again.
				if (TextUtils.isEmpty(getLoginAccount()) || TextUtils.isEmpty(getLoginPassword())) {
					showMsg(getStringId("hint_censor_contect"));
					mClickedViews = ClickState.IDLE;
					return;
				}
				// Passes 4, the login-input page indicator, to the callback.
				mCallback.login(4);
			}
		});

	}

	// 登录
	private void initLogin(View view) {
		// Stored first so initThirdView can bind the third-party buttons of this view when
		// last_indicator is 3.
		setLoginContentView(view);
		TextView gw_tv_forgotpwd_login = (TextView) findViewByParent(view, "gw_bt_find_pwd");
		Button gw_tv_neaccount_login = (Button) findViewByParent(view, "gw_bt_reg");
		Button gw_bt_no_regist_quick_login = (Button) findViewByParent(view, "gw_bt_no_regist_quick_login");
		Button bt_login_input = (Button) findViewByParent(view, "gw_bt_login");
		// Opens the password-entry page with both fields cleared.
		bt_login_input.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				resetLoginInfo();
				showPopupWindow(4);
				mClickedViews = ClickState.IDLE;
			}
		});

		// Same guest login as on the first page, guarded the same way by SWITCHING.
		gw_bt_no_regist_quick_login.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (mClickedViews == ClickState.IDLE) {
					mClickedViews = ClickState.SWITCHING;
					mCallback.quickLogin();
				}
			}
		});

		gw_tv_neaccount_login.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				resetRegistInfo();
				showPopupWindow(2);
				mClickedViews = ClickState.IDLE;
			}
		});

		//忘记密码
		gw_tv_forgotpwd_login.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				mClickedViews = ClickState.IDLE;
				// Closes the login page, resets the recovery form to step 6, then shows it.
				closePopupWindow(3);
				resetFindPasswordInfo();
				showPopupWindow(6);
			}
		});

	}

	//账户切换界面
	private void initAccountList(View view) {
		// Stored first so initThirdView can bind third-party buttons here when last_indicator is
		// 10.
		setAccountContentView(view);
		gw_accountlist_bt_back = (ImageView) findViewByParent(view, "gw_bt_back");
		tv_account_text = (TextView) findViewByParent(view, "lv_account_list");
		lv_account_list_rl = (RelativeLayout) findViewByParent(view, "lv_account_list_rl");
		lv_account_iv = (ImageView) findViewByParent(view, "lv_account_iv");
		bt_login = (RelativeLayout) findViewByParent(view, "bt_login_rl");
		bt_regist = (RelativeLayout) findViewByParent(view, "bt_regist_rl");
		gw_tv_find_password = (TextView) findViewByParent(view, "gw_bt_find_pwd");
		/**
		 * 账号登陆的密码输入框
		 */
		gw_self_et_password_account = (CustomEditText) findViewByParent(view, "gw_self_et_password_accountlist");
		lv_account_list_rl.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (mClickedViews == ClickState.IDLE) {
					mClickedViews = ClickState.ACCOUNT_LIST_CLICKED;
				} else {
					Logger.log(TAG, "WARN!!![double curplayer onclick mClickedViews=" + mClickedViews);
					return;
				}
				// Marks that the history list is in use; with one account or fewer there is
				// nothing to choose, so the guard is released at once.
				account_histry_login_flag = true;
				//显示账号列表下拉窗口
				if (curAccountList != null && curAccountList.size() > 1) {
					showSpinWindow(v);
				} else {
					mClickedViews = ClickState.IDLE;
				}
			}
		});

		//忘记密码布局
		gw_tv_find_password.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Hides the account list before opening password recovery at step 6.
				closePopupWindow(10);
				resetFindPasswordInfo();
				showPopupWindow(6);
			}
		});

		//返回按钮布局
		gw_accountlist_bt_back.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Used when the list was opened from the user center, where this back button is
				// visible; it also hides the background window.
				account_histry_login_flag = false;
				mClickedViews = ClickState.IDLE;
				closePopupWindow(10);
				closePopupWindow(-1);
			}
		});

		//登陆键布局
		bt_login.setOnClickListener(norAccountLoginListener);

		//注册按钮布局
		bt_regist.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				mClickedViews = ClickState.IDLE;
				resetRegistInfo();
				showPopupWindow(2);
			}
		});

		// 删除账号记录后刷新账号列表
		delRecordHandle = new Handler() {
			// After a record is deleted, asks GWPlatformSelf to rerun its login check with
			// isOnlyRefreshAccountData set, so only the account data is reloaded.
			public void handleMessage(Message msg) {
				GWPlatformSelf.getInstance().isOnlyRefreshAccountData = true;
				GWPlatformSelf.getInstance().doCheckLoginTask();
			};
		};
	}

	/**
	 * Applies the account picked in the drop-down by type. "-1" opens password entry. "0" makes
	 * the login button do guest login. "4" and "3" start third-party login at once. "1", "2" and
	 * "5" show the password box and reuse norAccountLoginListener. Any other type leaves the page
	 * unchanged. Every path sets the guard back to IDLE.
	 */
	final void multLogin(int index) {
		// The chosen entry becomes curAccountBean before the type is inspected.
		curAccountBean = (AccountBean) curAccountList.get(index);
		if (index >= 0 && index <= curAccountList.size()) {
			String type = ((AccountBean) curAccountList.get(index)).getType();
			String typeName = ((AccountBean) curAccountList.get(index)).getName();
			if (type.equals("-1")) {
				showPopupWindow(4);
				mClickedViews = ClickState.IDLE;
				return;
			}
			if (type.equals("0")) {
				tv_account_text.setText(typeName);
				gw_self_et_password_account.setVisibility(View.GONE);
				bt_login.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						//游客模式
						mCallback.quickLogin();
					}
				});
			} else if (type.equals("4")) {
				// Third-party account types log in straight away. This needs thirdIndicatorMap to
				// hold the key, because the map value is unboxed to int.
				gw_self_et_password_account.setVisibility(View.GONE);
				tv_account_text.setText(typeName);
				// When the list was reached from the user center, the running game session is
				// logged out before switching accounts.
				if (isUserCenter2AccountList) {
					executeGameExit();
				}
				Logger.log(2, "3333  TENCENT_WEIBO_ACCOUNT " + getThirdLoginSaveMsg(((AccountBean) curAccountList.get(index)).getAccountId()));
				// 直接第三方登陆账户
				thirdLoginOnclock((Integer) thirdIndicatorMap.get("tencent"));
			} else if (type.equals("3")) {
				gw_self_et_password_account.setVisibility(View.GONE);
				tv_account_text.setText(typeName);
				if (isUserCenter2AccountList) {
					executeGameExit();
				}
				Logger.log(2, "3333  SINA_WEIBO_ACCOUNT " + getThirdLoginSaveMsg(((AccountBean) curAccountList.get(index)).getAccountId()));
				// 直接第三方登陆账户
				thirdLoginOnclock((Integer) thirdIndicatorMap.get("sina"));
			} else if (type.equals("1") || type.equals("2") || type.equals("5")) {
				// Password accounts go through norAccountLoginListener, so the same guard and type
				// switch apply as for the default button.
				tv_account_text.setText(typeName);
				gw_self_et_password_account.setVisibility(View.VISIBLE);
				bt_login.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						norAccountLoginListener.onClick(v);
					}
				});
			}
		}
		// Reached for every type except "-1", so the next spinner pick is accepted.
		mClickedViews = ClickState.IDLE;
	}

	// 返回键关闭找回密码页并回到上一页
	private void onBackDown(View view) {
		// Focus is needed so that the layout receives key events at all.
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		view.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Acts on key release only, so a single back press triggers it once and not for
				// both down and up.
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
					closePopupWindow(6);
					showPopupWindow(last_indicator);
					mClickedViews = ClickState.IDLE;
					return true;
				}
				return false;
			}
		});
	}

	// 返回键关闭指示器对应的页面并回到上一页
	private void onBackDown(View view, final int closeIndicator) {
		// Same as the one-argument form, but closes the page given by closeIndicator instead of
		// always page 6.
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		view.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
					closePopupWindow(closeIndicator);
					showPopupWindow(last_indicator);
					mClickedViews = ClickState.IDLE;
					return true;
				}
				return false;
			}
		});
	}

	public void setAccountLists(List list) {
		curAccountList = list;
		System.out.println("进入setAccountLists");
		// Both handlers run later on the looper of the thread that built this instance: the
		// drop-down is dismissed first, then the label is refreshed from element 0.
		mSpinerPopWindowClose.sendEmptyMessage(0);
		resetTexthandler.sendEmptyMessage(0);
	}

	/**
	 * 
	 * @param anchor
	 *            需要定位在的控件
	 */
	final void showSpinWindow(View anchor) {
		// Opens the drop-down centred horizontally under the account row and sets the guard back
		// to IDLE. If mSpinerPopWindow is null, only the arrow icon changes.
		Logger.log("", "showSpinWindow");
		lv_account_iv.setBackgroundDrawable(activity.getResources().getDrawable(ResourceUtil.getDrawableId(activity, "iphone_open_hl")));
		if (null != mSpinerPopWindow) {

			mSpinerPopWindow.setWidth(anchor.getWidth());
			// Vertical offset from the top equals anchor y plus a quarter of getScreenSize element
			// 0 plus the anchor height; anchor y 200, element 0 1280 and height 60 give
			// 200+320+60=580.
			int height = (int) (anchor.getY() + ScreenUtil.getScreenSize(activity)[0] * 1 / 4 + anchor.getHeight());
			mSpinerPopWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, height);
			mSpinerPopWindow.listView.setVisibility(View.VISIBLE);
			mSpinerPopWindow.listView.setBackgroundResource(ResourceUtil.getDrawableId(activity, "common_listline"));
			mSpinerPopWindow.listView.setDividerHeight(1);
			mSpinerPopWindow.listView.setBackgroundResource(ResourceUtil.getDrawableId(activity, "listview_border"));
			mSpinerPopWindow.listView.invalidate();
			mClickedViews = ClickState.IDLE;
		}
	}

	/**
	 * 自动登陆的界面
	 */
	private void initAutoLogin(View view) {
		// The loading image's background is an AnimationDrawable that showPopupWindow starts for
		// page 11.
		loadingIv = (ImageView) findViewByParent(view, "imageView1");
		TextView gw_bt_switch = (TextView) findViewByParent(view, "gw_bt_switch");
		loadingUsername = (TextView) findViewByParent(view, "textView3");
		loadingIcon = (ImageView) findViewByParent(view, "imageView2");
		// Interrupting auto-login sets isinterruptAutoLogin, then swaps the loading window for the
		// account list.
		gw_bt_switch.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// 中断自动登录，切换到账号列表
				isinterruptAutoLogin = true;
				closePopupWindow(11);
				showPopupWindow(10);
			}
		});
	}

	private void initServerListSingle(View view) {
		service_single_info = (TextView) findViewByParent(view, "serviceinfo");
		TextView change_tv = (TextView) findViewByParent(view, "change_tv");
		// Tapping the recent-server text enters the game with server_select, which
		// updateServerView sets to the first recent server.
		service_single_info.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				enterGame();
			}
		});
		change_tv.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showPopupWindow(13);
			}
		});
	}

	/**
	 * 选择游戏区服列表初始化
	 */
	private void initServerList(View view) {
		// Two lists share one selection: tapping either one stores its server in server_select and
		// clears the highlight in the other list by passing -1.
		gv_serverlist = (ListView) findViewByParent(view, "gv_serverlist");
		gv_last_serverlist = (ListView) findViewByParent(view, "gv_last_serverlist");
		gameAdapter = new GameServerAdapter(activity, servers);
		gv_serverlist.setAdapter(gameAdapter);
		gv_last_serverlist.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Guards against a stale position once the recent list has changed size.
				if (position < 0 || position >= user.getItems().size())
					return;
				server_select = (ServerInfo) user.getItems().get(position);
				view.invalidate();
				if (gameLastAdapter != null) {
					gameLastAdapter.setSelectPosition(position);
				}
				gameAdapter.setSelectPosition(-1);
				gameAdapter.updateServers(servers);
			}
		});
		user.getItems().size();
		// Indexes into servers, so setServers must have filled it before the page is shown.
		gv_serverlist.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (position < 0 || position >= servers.size())
					return;
				server_select = (ServerInfo) servers.get(position);
				gameAdapter.setSelectPosition(position);
				view.invalidate();
				// 去掉上一个最近用户字段
				if (gameLastAdapter != null) {
					gameLastAdapter.setSelectPosition(-1);
				}
				gameAdapter.updateServers(servers);
			}
		});

	}

	private void initChangePsd(View view) {
		gw_et_pwd_current = (CustomEditText) findViewByParent(view, "gw_et_pwd_current");
		final Button gw_bt_back = (Button) findViewByParent(view, "gw_bt_back");
		Button gw_bt_submit = (Button) findViewByParent(view, "gw_bt_submit");
		gw_et_pwd_new = (CustomEditText) findViewByParent(view, "gw_et_pwd_new");
		// Account store used by showPopupWindow(Activity, int) to load the saved password that
		// checkInfo compares against.
		change_psd_win_as = new AccountManager(activity);
		change_pwd_layout = (RelativeLayout) findViewByParent(view, "change_pwd_layout");
		change_pwd_layout.setFocusable(true);
		change_pwd_layout.setFocusableInTouchMode(true);
		// One listener serves both buttons and tells them apart by view identity.
		OnClickListener onclick = new OnClickListener() {
			public void onClick(View v) {
				if (v == gw_bt_back) {
					closePopupWindow(14);
					mClickedViews = ClickState.IDLE;
				} else {
					// On valid input, shows the waiting dialog and then starts the task; ending
					// the wait happens elsewhere through loadingEnd.
					if (checkInfo()) {
						loading();
						mCallback.doChangePWDTask(gw_et_pwd_current.getText().toString(), gw_et_pwd_new.getText().toString());
					}
				}
			}
		};
		gw_bt_back.setOnClickListener(onclick);
		gw_bt_submit.setOnClickListener(onclick);
	}

	/**
	 * Uid and saved password are loaded when page 14 opens through showPopupWindow(Activity, int).
	 */
	String change_psd_win_uid;
	String change_psd_win_password;
	AccountManager change_psd_win_as;
	int change_count;
	int len;
	/**
	 * Set when the account list was opened from the user center, so switching accounts first runs
	 * executeGameExit.
	 */
	public boolean isUserCenter2AccountList = false;
	public boolean isUserCenterLoginout = false;

	/**
	 * Checks in order: network, current password present, new password present, current password
	 * equal to the saved one (only when one is saved), new password legal and different from the
	 * current one. It returns true only if every check passes. An illegal new password gives false
	 * with no message from this method.
	 */
	final boolean checkInfo() {
		// 首先检查网络情况，再检查信息判断
		boolean flag = true;
		if (!NetworkUtil.isNetworkAvailable(activity)) {
			flag = false;
			showMsg(getStringId("network_error"));
		} else if (TextUtils.isEmpty(gw_et_pwd_current.getText().toString())) {
			flag = false;
			showMsg(getStringId("gw_please_input_pwd_current"));
		} else if (TextUtils.isEmpty(gw_et_pwd_new.getText().toString())) {
			flag = false;
			showMsg(getStringId("gw_please_input_pwd_new"));
		} else if (!TextUtils.isEmpty(change_psd_win_password) && !change_psd_win_password.equals(gw_et_pwd_current.getText().toString())) {
			flag = false;
			showMsg(getStringId("gw_input_pwd_current_error"));
		} else if (InputValidator.isPasswordLegal(activity, gw_et_pwd_new.getText().toString()) && InputValidator.isPasswordLegal(activity, gw_et_pwd_new.getText().toString())) {
			if (gw_et_pwd_current.getText().toString().equals(gw_et_pwd_new.getText().toString())) {
				Toast.makeText(activity, "两次输入的密码不能相同", Toast.LENGTH_SHORT).show();
				flag = false;
			}
		} else {
			flag = false;
		}
		return flag;
	}

	/**
	 * Uses server_select, which stays an empty ServerInfo until updateServerView or a list tap
	 * replaces it.
	 */
	final void enterGame() {
		if (NetworkUtil.isNetworkAvailable(activity)) {
			mCallback.enterGame(server_select.getServerId());
		} else {
			Toast.makeText(activity, ResourceUtil.getStringId(activity, "network_error"), Toast.LENGTH_SHORT).show();
		}
	}

	public void initThirdView() {
		Logger.debug("tmp initThirdView  loginContentView " + loginContentView);
		Logger.debug("tmp initThirdView  accountContentView " + accountContentView);
		Logger.debug("tmp tobs   " + tobs);
		Logger.debug("tmp isinitThirdView   " + isinitThirdView);
		Logger.debug("tmp last_indicator   " + last_indicator);

		// The buttons live in the account-list page when last_indicator is 10 and in the login
		// page when it is 3; any other value binds nothing.
		View sourceView = null;
		if(last_indicator == 10){
			sourceView = accountContentView;
			// The account-list source always rebinds, because its flag is cleared before the
			// check.
			isinitThirdView = false;
		}else if(last_indicator == 3){
			sourceView = loginContentView;
		}
		
		if (sourceView != null && tobs != null && !isinitThirdView) {
			Logger.debug("tmp initThirdView  tobs.size " + tobs.size());
			int size = tobs.size();
			gw_third_login_buttons = new RelativeLayout[size];
			gw_third_login_button_iv = new ImageView[size];
			gw_third_login_button_tv = new TextView[size];
			// Button ids are numbered from 1, so two entries bind gw_third_1_login_button and
			// gw_third_2_login_button with their _tv and _iv children.
			for (int i = 0; i < size; i++) {
				gw_third_login_buttons[i] = (RelativeLayout) findViewByParent(sourceView, "gw_third_" + (i + 1) + "_login_button");
				gw_third_login_button_tv[i] = (TextView) findViewByParent(sourceView, "gw_third_" + (i + 1) + "_login_button_tv");
				gw_third_login_button_iv[i] = (ImageView) findViewByParent(sourceView, "gw_third_" + (i + 1) + "_login_button_iv");
			}
			for (int i = 0; i < tobs.size(); i++) {
				Logger.debug("tmp tob " + i + " " + ((ThirdOpenBean) tobs.get(i)).toString());
			}
			for (int i = 0; i < tobs.size(); i++) {
				gw_third_login_button_tv[i].setText(((ThirdOpenBean) tobs.get(i)).getName());
				// Links containing "tencent" get the QQ icon and those containing "weibo" get the
				// Sina icon; each match also refreshes thirdIndicatorMap.
				if (((ThirdOpenBean) tobs.get(i)).getLink().contains("tencent")) {
					gw_third_login_button_iv[i].setImageResource(ResourceUtil.getDrawableId(activity, "qq_icon"));
					thirdIndicatorMap.put("tencent", i);
				} else if (((ThirdOpenBean) tobs.get(i)).getLink().contains("weibo")) {
					gw_third_login_button_iv[i].setImageResource(ResourceUtil.getDrawableId(activity, "sina_icon"));
					thirdIndicatorMap.put("sina", i);
				}
				// The init(i) call copies the loop index into the listener, since the non-final
				// loop variable cannot be captured directly.
				gw_third_login_buttons[i].setOnClickListener(new OnClickListener() {
					private int position;
					public void onClick(View v) {
						thirdLoginOnclock(position);
					}
					private OnClickListener init(final int position) {
						this.position = position;
						return this;
					}
				}.init(i));

				gw_third_login_buttons[i].invalidate();
			}
			// Prevents rebinding on later calls until showPopupWindow(3), the account-list source
			// or thirdLoginOnclock clears the flag.
			isinitThirdView = true;
		}
	}

	/**
	 * Builds a new full-screen background window and replaces the reference, without dismissing a
	 * background that is already showing.
	 */
	public void setBackgroundColor(int color) {
		ImageView iv = new ImageView(activity);
		iv.setBackgroundColor(color);
		mPopupWindow_bg = new PopupWindow(iv, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	public void setBackgroundWindow(String backgroundname) {
		ImageView iv = new ImageView(activity);
		iv.setBackgroundResource(getDrawableId(backgroundname));
		mPopupWindow_bg = new PopupWindow(iv, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	/**
	 * 设置控件的点击选择效果
	 * @param view
	 * @param drNorId
	 * @param drSelId
	 */
	private void setBackground(View view, String drNorId, String drSelId) {
		// Builds a state selector from named drawables, passing the selected drawable for both
		// non-normal states.
		view.setBackgroundDrawable(SelectorUtil.createStateSelector(activity, getDrawableId(drNorId), getDrawableId(drSelId), getDrawableId(drSelId)));
	}

	public void setCurrentActivity(Activity activity) {
		PopupWindowManager.activity = activity;
	}

	/**
	 * Setting the view and then calling initThirdView lets the buttons bind as soon as both the
	 * view and tobs exist.
	 */
	private void setLoginContentView(View view) {
		Logger.debug("tmp setLoginContentView !!! ");
		loginContentView = view;
		initThirdView();
	}
	
	private void setAccountContentView(View view) {
		Logger.debug("tmp setAccountContentView !!! ");
		accountContentView = view;
		initThirdView();
	}

	/**
	 * The map is filled even before any page view exists; initThirdView then binds the buttons if
	 * a source view is ready. A null list leaves the map and the buttons untouched.
	 */
	public void setThirdOpenBeanList(List thirdOpenBeans) {
		Logger.debug("tmp setThirdOpenBeanList !!! ");
		tobs = thirdOpenBeans;
		if (tobs != null) {
			for (int i = 0; i < tobs.size(); i++) {
				if (((ThirdOpenBean) tobs.get(i)).getLink().contains("tencent")) {
					thirdIndicatorMap.put("tencent", i);
				} else if (((ThirdOpenBean) tobs.get(i)).getLink().contains("weibo")) {
					thirdIndicatorMap.put("sina", i);
				}
			}
			initThirdView();
		}

	}

	protected void showMsg(String msg) {
		CustomerToast.showToast(activity, msg, 0);
	}

	private void showMsg(int id) {
		String msg = activity.getString(id);
		CustomerToast.showToast(activity, msg, 0);
	}

	/**
	 * Unboxes indicator, so it must not be called before a page has been shown.
	 */
	@Override
	public int getIndicator() {
		return indicator;
	}

	/**
	 * 显示Popwindow窗口,指示器表明显示哪个页面
	 * 
	 */
	public void showPopupWindow(int indicator) {
		// Opens the page for an indicator and does its setup first. Page 3 clears the password and
		// forces a rebind of third-party buttons, page 10 reloads the account data, pages 9 and 13
		// refresh the server view, and page 11 starts the loading animation. Exceptions are caught
		// and printed, so a failed setup never reaches the caller.
		try {
			// 显示弹出窗
			Logger.log(3, "showPopupWindow1 indicator " + indicator);
			switch (indicator) {
			// -1 is the background layer; it leaves indicator unchanged.
			case -1:
				showPopupWindow(mPopupWindow_bg, indicator);
				break;
			case 1:// 首页
				account_histry_login_flag = false;
				last_indicator = 1;
				showPopupWindow(mPopupWindow_firstPage, indicator);
				break;
			case 2:// 注册
				account_histry_login_flag = false;
				mClickedViews = ClickState.IDLE;
				showPopupWindow(mPopupWindow_regist, indicator);
				break;
			case 3:// 登录第三方和账号
				// The history flag is cleared only when the buttons still need binding.
				if (!isinitThirdView) {
					account_histry_login_flag = false;
				}
				gw_self_et_password_login.setText("");
				last_indicator = 3;
				closePopupWindow(10);
				showPopupWindow(mPopupWindow_login, indicator);
				// Cleared so that the initThirdView call below rebinds buttons from the login
				// view.
				isinitThirdView = false;
				initThirdView();
				break;
			case 4:// 登录输入密码
				Logger.log(3, "POPUPWIDONW_AUTO_LOGIN over");
				// Pages 3 and 10 are closed right after, while page 4 appears only after the 500
				// ms delay.
				showPopupWindow(mPopupWindow_login_input, indicator);
				closePopupWindow(3);
				closePopupWindow(10);
				break;
			case 5:// 账号完善
				// Shows the native window when configured; otherwise it starts MainActivityGroup
				// with page "improveaccount".
				if (AppConfig2.nativeImproveAccount) {
					gw_self_improve_account.setText("");
					gw_self_improve_password.setText("");
					showPopupWindow(mPopupWindow_improveAccount, indicator);
				} else {
					// 启动账号完善的页面
					Intent intentMain = new Intent(activity, MainActivityGroup.class);
					MainActivityGroup.from = activity;
					intentMain.putExtra("page", "improveaccount");
					activity.startActivity(intentMain);
				}

				break;
			// Steps 6, 7 and 8 share one window, configured per step before it is shown.
			case 6:
			case 7:
			case 8:// 找回密码
				setFindPWDPopupWindowInfo(indicator);
				showPopupWindow(mPopupWindow_findPassword, indicator);
				break;
			case 9:// 单区列表
			{
				updateServerView();
				showPopupWindow(mPopupWindow_serverList_single, indicator);
				break;
			}
			case 10:// 账号列表
			{
				// The plain entry: find password is visible and the back button hidden, unlike the
				// bundle variant opened from the user center.
				isUserCenter2AccountList = false;
				bt_login.setOnClickListener(norAccountLoginListener);
				GWPlatformSelf.getInstance().isOnlyRefreshAccountData = true;
				GWPlatformSelf.getInstance().doCheckLoginTask();
				gw_tv_find_password.setVisibility(View.VISIBLE);
				gw_accountlist_bt_back.setVisibility(View.GONE);
				gw_self_et_password_account.getInput().setText("");
				account_histry_login_flag = true;
				auto_login_flag = true;
				last_indicator = 10;
				showPopupWindow(mPopupWindow_accountList, indicator);
				initThirdView();
				break;
			}
			// The animation starts before the window is shown; the bundle variant starts it after.
			case 11:// 自动登录
			{
				((AnimationDrawable) loadingIv.getBackground()).start();
				showPopupWindow(mPopupWindow_autologin, indicator);
				Logger.log(3, "POPUPWIDONW_AUTO_LOGIN over");
				break;
			}
			case 12:
				account_histry_login_flag = false;
				showPopupWindow(mPopupWindow_thirdWindow, indicator);
				break;
			// Closes the single-server page and refreshes data before the full list opens.
			case 13:// 多区列表
			{
				closePopupWindow(9);
				updateServerView();
				showPopupWindow(mPopupWindow_serverList, indicator);
				break;
			}
			case 14: // 修改用于切换账号非第三方非游客之外用的单独密码
			{
				// The change-password page is shown and the background closed; its stored password
				// is loaded only through showPopupWindow(Activity, int).
				showPopupWindow(mPopupWindow_change_psd, indicator);
				closePopupWindow(-1);
				break;
			}
			default: {
				Log.e("indicator: ", "at ...showPopupWindow()指示器错误...");
			}
				break;
			}
			Log.w(TAG, "indicator=" + indicator);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Handles pages 10 and 11 using values from a bundle; any other indicator only logs.
	 */
	public void showPopupWindow(int indicator, Bundle bundle) {
		Logger.log(3, "showPopupWindow2 indicator " + indicator);
		//显示弹出窗口
		switch (indicator) {
		case 10:
			// Acts only when "isSwichAccount" is non-empty. It then opens the list in user-center
			// mode with the back button shown and find password hidden; otherwise nothing is
			// shown.
			if (InputValidator.isNotEmpty(bundle.getString("isSwichAccount"))) {
				isUserCenter2AccountList = true;
				bt_login.setOnClickListener(norAccountLoginListener);
				GWPlatformSelf.getInstance().isOnlyRefreshAccountData = true;
				GWPlatformSelf.getInstance().doCheckLoginTask();
				gw_self_et_password_account.getInput().setText("");
				account_histry_login_flag = true;
				auto_login_flag = true;
				last_indicator = 10;
				gw_tv_find_password.setVisibility(View.GONE);
				gw_accountlist_bt_back.setVisibility(View.VISIBLE);
				showPopupWindow(mPopupWindow_accountList, indicator);
				initThirdView();
			}
			break;
		// Shows the bundle's "username" on the auto-login window.
		case 11:
			// 自动登录
			loadingUsername.setText(bundle.getString("username"));
			showPopupWindow(mPopupWindow_autologin, indicator);
			((AnimationDrawable) loadingIv.getBackground()).start();
			Logger.log(3, "POPUPWIDONW_AUTO_LOGIN over");
			break;
		default: {
			Log.e("indicator: ", "at ...showPopupWindow()指示器错误...");
		}
			break;
		}
		Log.w(TAG, "indicator=" + indicator);
	}

	/**
	 * Only page 14 is handled: it loads the current uid and the saved password, then shows the
	 * background and the change-password window on the given activity.
	 */
	public void showPopupWindow(Activity activity, int indicator) {
		switch (indicator) {
		case 14:
			change_psd_win_uid = ((PlatformConfig) ServiceLocator.getService(100, PlatformConfig.class)).getUid();
			change_psd_win_password = change_psd_win_as.queryPassword(change_psd_win_uid);
			showPopupWindow(activity, mPopupWindow_bg, -1);
			showPopupWindow(activity, mPopupWindow_change_psd, indicator);
			break;
		default:
			break;
		}
	}
	
	public void setAuto_login_flag(boolean auto_login_flag) {
		this.auto_login_flag = auto_login_flag;
	}
	
	/**
	 * Releases the double-tap guard so the next tap is accepted.
	 */
	public void varRecycle() {
		mClickedViews = ClickState.IDLE;
	}

	private void showPopupWindow(final PopupWindow pw, int i) {
		// Any value except -1 becomes the current page, even if the window is then not shown.
		if (i != -1)
			indicator = i;
		// Nothing is shown while userCenter_tag is set, the window is null or it is already
		// showing.
		if (!userCenter_tag && null != pw && !pw.isShowing()) {
			// The background appears at once; other pages are posted 500 ms later, so they land on
			// top of it.
			if (i == -1) {
				pw.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
			} else {
				new Handler().postDelayed(new Runnable() {
					public void run() {
						if (null != activity) {
							pw.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
						}
					}
				}, 500);// 延迟显示popuWindow
			}
			// ACCOUNT_LOGIN is not in this list, so an account login in progress stays guarded
			// when a window opens.
			if (mClickedViews == ClickState.SWITCHING || mClickedViews == ClickState.ACCOUNT_LIST_CLICKED || mClickedViews == ClickState.LOGIN_CLICKED) {
				mClickedViews = ClickState.IDLE;
			}
		}
	}

	/**
	 * Same as the two-argument form, but shows on the given activity and never resets the click
	 * guard.
	 */
	private void showPopupWindow(final Activity activity, final PopupWindow pw, final int i) {
		if (i != -1)
			indicator = i;
		if (!userCenter_tag && null != pw && !pw.isShowing()) {
			if (i == -1) {
				pw.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
			} else {
				new Handler().postDelayed(new Runnable() {
					public void run() {
						if (null != activity) {
							pw.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
						}
					}
				}, 500);// 延迟显示popuWindow
			}
		}
	}

	public boolean isAuto_login_flag() {
		return auto_login_flag;
	}

	public boolean isAccount_histry_login_flag() {
		return account_histry_login_flag;
	}

	public void setAccount_histry_login_flag(boolean account_histry_login_flag) {
		this.account_histry_login_flag = account_histry_login_flag;
	}

	public boolean isGw_auto_login_flag() {
		return gw_auto_login_flag;
	}

	public void setGw_auto_login_flag(boolean gw_auto_login_flag) {
		this.gw_auto_login_flag = gw_auto_login_flag;
	}

	public boolean isTemLoginOnclick() {
		return isTemLoginOnclick;
	}

	public void setTemLoginOnclick(boolean isTemLoginOnclick) {
		this.isTemLoginOnclick = isTemLoginOnclick;
	}

	public boolean isUser_center_bind_flag() {
		return user_center_bind_flag;
	}

	public void setUser_center_bind_flag(boolean user_center_bind_flag) {
		this.user_center_bind_flag = user_center_bind_flag;
	}

	/**
	 * 更新serverselect数据
	 */
	private void updateServerView() {
		// With a recent server, it becomes the only row of the recent list and the selection, and
		// the full list is unhighlighted. Without one, the first server is selected, or a toast
		// appears when there are no servers.
		if (user.getItems().size() > 0) {
			ServerInfo si = (ServerInfo) user.getItems().get(0);
			List nl = new ArrayList();
			nl.add(si);

			gameLastAdapter = new GameServerAdapter(activity, nl);
			gv_last_serverlist.setAdapter(gameLastAdapter);
			server_select = (ServerInfo) user.getItems().get(0);
			gameAdapter.setSelectPosition(-1);
			// The label reads zone then "区" then the server name, so zone "3" and name "Alpha"
			// give "3区    Alpha".
			if (si != null && InputValidator.isNotEmpty(si.getZone()) && InputValidator.isNotEmpty(si.getServerName())) {
				service_single_info.setText(si.getZone() + "区    " + si.getServerName());
			} else {
				service_single_info.setText("无最近登录区服");
			}
		} else if (serverCount == 0) {
			Toast.makeText(activity, getStringId("no_server_data"), Toast.LENGTH_LONG).show();
			Log.w(TAG, "区服size为0...");
		} else if (serverCount > 0) {
			// 获得默认选中的server
			server_select = (ServerInfo) servers.get(0);
			// Falls back to the first server of the full list as the default choice.
			gameAdapter.setSelectPosition(0);
		}
		// Refreshes the full list whenever servers exist, whichever branch ran above.
		if (serverCount > 0) {
			gameAdapter.updateServers(servers);
		}
	}

	/**
	 * Shows page i of the servers and draws one dot per page; a negative i throws, and i must be
	 * below the page count for subList to succeed.
	 */
	private void setDots(int i) {
		if (i < 0) {
			throw new IllegalArgumentException();
		}
		sequenceNum = i;
		// Page count rounds up: 14 servers give 14/6+1=3 pages, while 12 servers give 3-1=2 pages
		// because the division is exact.
		int count = serverCount / DEFAULT_EVERYPAGE_SERVER_COUNT + 1;
		if (serverCount % DEFAULT_EVERYPAGE_SERVER_COUNT == 0) {
			count = count - 1;
		}
		int fromIndex = i * DEFAULT_EVERYPAGE_SERVER_COUNT;
		int toIndex = (i + 1) * DEFAULT_EVERYPAGE_SERVER_COUNT;
		// On the last page the end index shrinks to the remainder; for 14 servers, page 2 covers
		// 12 to 12+2=14 instead of 18.
		if (i == count - 1) {// 最后一页
			// 获取剩余的服务器数量
			int less = serverCount % DEFAULT_EVERYPAGE_SERVER_COUNT;
			if (less > 0) {
				toIndex = fromIndex + less;
			}
		}
		gameAdapter.updateServers(servers.subList(fromIndex, toIndex));
		ll_page_dot.removeAllViews();
		for (int j = 0; j < count; j++) {
			// 画上原点
			ImageView iv = new ImageView(activity);
			if (j == i) {
				iv.setImageResource(getDrawableId("dot_white"));
			} else {
				iv.setImageResource(getDrawableId("dot_black"));
			}
			ll_page_dot.addView(iv, j);
		}
		// The page strip is shown only when the servers do not fit on one page of 6.
		if (serverCount > DEFAULT_EVERYPAGE_SERVER_COUNT) {
			page.setVisibility(View.VISIBLE);
		} else {

			page.setVisibility(View.GONE);
		}
	}

	public int getLast_indicator() {
		return last_indicator;
	}

	public void setLast_indicator(int last_indicator) {
		this.last_indicator = last_indicator;
	}

	public String getRegistAccount() {
		// The register, login and improve account getters all go through getAccount, so each
		// returns its own field only while indicator matches that page.
		return getAccount();
	}

	public String getRegistPassword() {
		return gw_self_et_password_regist.getText();
	}

	public String getLoginAccount() {
		return getAccount();
	}

	public String getLoginPassword() {
		return gw_self_et_password_login.getText();
	}

	public String getImproveEmail() {
		return getAccount();
	}

	public String getImprovePassword() {
		return gw_self_improve_password.getText();
	}

	@Override
	public String getAccount() {
		String account = "";
		// Page 2 reads the register field, 4 the login field, 5 the improve field and 6 the
		// recovery field. Pages 7 and 8 reuse the account saved at step 6, and any other page
		// returns "" after logging.
		switch (indicator) {
		case 2:
			account = gw_self_et_account_regist.getText();
			break;
		case 4:
			account = gw_self_et_account_login.getText();
			break;
		case 5:
			account = gw_self_improve_account.getText();
			break;
		case 6:
			account = gw_findPWD_account_input.getText();
			// Saved so the later steps, where this field holds the new password, still know the
			// account.
			email_find_password = account;
			break;
		case 7:
		case 8:
			account = email_find_password;
			break;
		default:
			Log.e(TAG, "错误指示器 在called ...getAccount() ");
			Log.e(TAG, "" + indicator);
		}
		return account;
	}

	@Override
	public String getPassword() {
		String password = null;
		// Page 2 reads the register box, 3 the login-input box, 5 the improve box, 6 to 8 the
		// recovery field and 10 the account-list box. Any other indicator returns null.
		switch (indicator) {
		case 2:
			password = gw_self_et_password_regist.getText();
			break;
		case 3:
			password = gw_self_et_password_login.getText();
			break;
		case 5:
			password = gw_self_improve_password.getText();
			break;
		case 6:
		case 7:
		case 8:
			password = gw_findPWD_account_input.getText();
			break;
		case 10://账号登录——>密码
			password = gw_self_et_password_account.getText();
			break;
		default:
			Log.e(TAG, "错误指示器 在called ...getPassword() ");
		}
		return password;
	}

	@Override
	public String getCode() {
		return gw_findPWD_code_input.getText();
	}

	@Override
	public ServerInfo getSelectServer() {
		return server_select;
	}

	@Override
	public void getThirdLogin(ThirdOpenBean thirdOpenBean) {
		// Opens ThirdLoginActivity with the bean's link as the "url" extra and frees the click
		// guard; a null bean does nothing.
		if (thirdOpenBean != null) {
			mClickedViews = ClickState.IDLE;
			String url = thirdOpenBean.getLink();
			Intent intent = new Intent(activity, ThirdLoginActivity.class);
			intent.putExtra("url", url);
			activity.startActivity(intent);
		}
	}

	public boolean getAgreementSelected() {
		return selected;
	}

	public boolean getAgreementSelectedImprove() {
		return selected_improve;
	}

	/**
	 * An empty list is still stored, with a warning logged. The adapter keeps showing the old list
	 * until updateServerView or a tap passes it the new one.
	 */
	@Override
	public void setServers(List servers) {
		if (servers.size() == 0) {
			Log.w(TAG, "区服数据为空");
		}
		this.servers = servers;
		this.serverCount = this.servers.size();
	}

	@Override
	public void onCloseClick(int position) {
		// Deletes the tapped row's saved account through the callback; position indexes
		// curAccountList directly.
		AccountBean accountBean = (AccountBean) curAccountList.get(position);
		mCallback.delRecord(accountBean.getAccountId());
	}

	@Override
	public void onItemClick(int position) {
		// multLogin always puts the guard back to IDLE when it finishes.
		if (mClickedViews == ClickState.IDLE) {
			mClickedViews = ClickState.ACCOUNT_LOGIN;
			multLogin(position);
		}
	}

	public void resetFindPasswordInfo() {
		gw_findPWD_account_input.setText("");
		email_find_password = "";
		// Clears the saved account too, so pages 7 and 8 cannot reuse it, then puts the page back
		// at step 6.
		setFindPWDPopupWindowInfo(6);
	}

	public void resetRegistInfo() {
		gw_self_et_password_regist.setText("");
		gw_self_et_account_regist.setText("");
	}

	public void resetLoginInfo() {
		gw_self_et_password_login.setText("");
		gw_self_et_account_login.setText("");
	}

	public void resumeShowPopupWindow(Activity activity) {
		// Closes the drop-down and all windows so that nothing stacks, then re-shows the
		// background and the saved page on the given activity. Pages 11 and 12 are not restored.
		if (null != indicator) {
			if (null != mSpinerPopWindow && mSpinerPopWindow.isShowing()) {//账号选择弹窗
				mSpinerPopWindow.dismiss();
			}
			//先关闭所有窗口防止叠加
			closeAllWindows();
			switch (indicator) {
			case 1: // 首页
				showPopupWindow(activity, mPopupWindow_bg, -1);
				showPopupWindow(activity, mPopupWindow_firstPage, indicator.intValue());
				break;
			case 2: // 注册
				closePopupWindow(2);
				showPopupWindow(activity, mPopupWindow_bg, -1);
				showPopupWindow(activity, mPopupWindow_regist, indicator.intValue());
				break;
			case 3: // 登录框
				closePopupWindow(3);
				showPopupWindow(activity, mPopupWindow_bg, -1);
				showPopupWindow(activity, mPopupWindow_login, indicator.intValue());
				break;
			case 4:// 登录输入密码
				closePopupWindow(4);
				showPopupWindow(activity, mPopupWindow_bg, -1);
				showPopupWindow(activity, mPopupWindow_login_input, indicator.intValue());
				break;
			case 5:
				showPopupWindow(activity, mPopupWindow_bg, -1);
				showPopupWindow(activity, mPopupWindow_improveAccount, indicator.intValue());
				break;
			case 6:
			case 7:
			case 8:
				closePopupWindow(indicator.intValue());
				showPopupWindow(activity, mPopupWindow_bg, -1);
				showPopupWindow(activity, mPopupWindow_findPassword, indicator.intValue());
				break;
			case 9:
				showPopupWindow(activity, mPopupWindow_bg, -1);
				showPopupWindow(activity, mPopupWindow_serverList_single, indicator.intValue());
				break;
			// Clears userCenter_tag first; otherwise the show helper would skip the window.
			case 10:
				closePopupWindow(10);
				userCenter_tag = false;
				showPopupWindow(activity, mPopupWindow_bg, -1);
				showPopupWindow(activity, mPopupWindow_accountList, indicator.intValue());
				break;
			case 13:
				showPopupWindow(activity, mPopupWindow_bg, -1);
				showPopupWindow(activity, mPopupWindow_serverList, indicator.intValue());
				break;
			case 14:
				closePopupWindow(14);
				showPopupWindow(activity, mPopupWindow_bg, -1);
				showPopupWindow(activity, mPopupWindow_change_psd, indicator.intValue());
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Does nothing until gw_tlwebview has been assigned.
	 */
	public void sendCmd2CloseThirdLoginPage() {
		if (null != gw_tlwebview) {
			gw_tlwebview.getH().sendEmptyMessage(SEND_CLOSE_ACTIVITY_TASK);
		}
	}

	/**
	 * 关闭Popwindow窗口,指示器表明关闭哪个页面
	 * 
	 * @param indicator
	 */
	public void closePopupWindow(int indicator) {

		// Hides the window for an indicator; 14 also hides the background, and unknown values such
		// as 12 only log.
		switch (indicator) {
		case -1:
			closePopupWindow(mPopupWindow_bg);
			break;
		case 1:// 首页
			closePopupWindow(mPopupWindow_firstPage);
			break;
		case 2:// 注册
			closePopupWindow(mPopupWindow_regist);
			break;
		case 3:// 登录
			closePopupWindow(mPopupWindow_login);
			break;
		case 4:// 登录输入密码
			closePopupWindow(mPopupWindow_login_input);
			break;
		case 5:// 账号完善
			closePopupWindow(mPopupWindow_improveAccount);
			break;
		case 6:// 找回密码窗口
		case 7:
		case 8:
			closePopupWindow(mPopupWindow_findPassword);
			break;
		case 9:// 单区列表
			closePopupWindow(mPopupWindow_serverList_single);
			break;
		case 10:// 账号列表
			closePopupWindow(mPopupWindow_accountList);
			break;
		case 11:// 自动登录弹窗
			closePopupWindow(mPopupWindow_autologin);
			break;
		case 13:// 多区列表
			closePopupWindow(mPopupWindow_serverList);
			break;
		case 14:// 修改用于切换账号非第三方非游客之外用的单独密码
			closePopupWindow(-1);
			closePopupWindow(mPopupWindow_change_psd);
			break;
		default: {
			Log.e("indicator: ", "closePopupWindow(int indicator)指示器错误...");
		}
			break;
		}
	}

	/**
	 * Shows the shared waiting dialog with the "sending" text; loadingEnd closes it.
	 */
	public void loading() {
		GWPlatformSelf.getInstance().startWaiting(null, activity.getString(ResourceUtil.getStringId(activity, "sending")));
	}

	public void loadinglogin() {
		GWPlatformSelf.getInstance().startWaiting(null, activity.getString(ResourceUtil.getStringId(activity, "platform_login_sending")));
	}

	public void loadingEnd() {
		GWPlatformSelf.getInstance().endWaiting();
	}

	/**
	 * Logs out in this order: broadcast the logout action, tell the game to exit, clear the saved
	 * email, password, session and autologin, then clear the session in SessionManager.
	 */
	final void executeGameExit() {
		//操作退出的广播
		Intent intent = new Intent("net.velvevo.gameplatform.broadcast.logout");
		// Sent before exiting the game, so receivers hear of the logout first.
		activity.sendBroadcast(intent);
		//退出游戏
		PlatformRouter.getInstance().exitListener.gameExit();

		//登出，删除登记的登录信息
		PreferenceUtil.putString(activity, "email", "");
		// Stored as empty strings, so a later read sees "" instead of the old values.
		PreferenceUtil.putString(activity, "password", "");
		PreferenceUtil.putString(activity, "session", "");
		PreferenceUtil.putString(activity, "autologin", "");
		
		SessionManager.getInstance(activity).setSession("");
	}

	/**
	 * 第三方登录
	 * 
	 * @param position
	 *            第三方的index
	 */
	public void thirdLoginOnclock(int position) {
		// Hides the account list, login and auto-login windows before handing the index to the
		// callback.
		closePopupWindow(10);
		closePopupWindow(3);
		closePopupWindow(11);
		mCallback.login_third(position);
		// Forces the next initThirdView call to rebind the buttons.
		isinitThirdView = false;
		// Dismisses the current background directly, so a background window must already exist. A
		// white one is then built and shown at once.
		mPopupWindow_bg.dismiss();
		setBackgroundColor(Color.WHITE);
		showPopupWindow(-1);
	}
}
