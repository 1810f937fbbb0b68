/*
 * Runs a game platform's account and launcher popups from one singleton. It builds login,
 * registration, password-reset, server-list, main, option and info windows over the host Activity,
 * sends form data as NetTask requests, and acts on the replies. Each request carries a string tag:
 * handleTask maps the tag to a parser, the parser stores results through DataManager2, the shared
 * PlatformConfig or instance fields, and then posts a what-code to the main-looper handler, which
 * switches windows or shows toasts. State such as page_flag, servers, serverid, IP, the static
 * context, the static Activity and the session-time string is shared by all these steps.
 * initGamePlatform or openLoginWindow must run before any window is shown, because every popup is
 * anchored on the stored Activity and most helpers read the stored context.
 */
package net.velvevo.gameplatform.bridge;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.List;

import net.velvevo.gameplatform.AppConfig2;
import net.velvevo.gameplatform.bridge.impl.InitListener;
import net.velvevo.gameplatform.bean.BannerInfo;
import net.velvevo.gameplatform.bean.DataManager2;
import net.velvevo.gameplatform.bean.ParseResult;
import net.velvevo.gameplatform.bean.PlatformConfig;
import net.velvevo.gameplatform.bean.ServerInfo;
import net.velvevo.gameplatform.data.service.ServiceLocator;
import net.velvevo.gameplatform.engine.base.IEventHandler;
import net.velvevo.gameplatform.engine.base.NetTask;
import net.velvevo.gameplatform.engine.io.TaskManager;
import net.velvevo.gameplatform.entry.MainActivityGroup;
import net.velvevo.gameplatform.entry.view.AsyncLoadImageView;
import net.velvevo.gameplatform.entry.view.CustomEditText;
import net.velvevo.gameplatform.entry.view.CustomProgressDialog;
import net.velvevo.gameplatform.exception.GameException2;
import net.velvevo.gameplatform.util.AppForegroundUtil;
import net.velvevo.gameplatform.util.CryptoUtil;
import net.velvevo.gameplatform.util.DebugLog;
import net.velvevo.gameplatform.util.VelvevoConfig;
import net.velvevo.gameplatform.util.InputValidator;
import net.velvevo.gameplatform.util.NetworkUtil;
import net.velvevo.gameplatform.util.PrefsHelper;
import net.velvevo.gameplatform.util.ResourceUtil;
import net.velvevo.gameplatform.util.ScreenUtil;
import net.velvevo.gameplatform.util.SelectorUtil;
import net.velvevo.gameplatform.util.SessionManager;
import net.velvevo.gameplatform.util.TimeUtil;
import net.velvevo.gameplatform.util.UrlOpener;

/**
 * One object acts as the click listener for the login view's controls, the GamePlatform entry
 * point and the IEventHandler that every NetTask built here reports to, so all replies arrive at
 * handleTask on this single instance.
 */
public class GWPlatformCarrier implements OnClickListener, GamePlatform, IEventHandler {
    /**
     * Null until setServerView first builds it, and the singleton keeps it after that. The
     * LOGIN_SUCCESS branch uses this to choose between the main window and the server list. Its
     * getFirst plus a grid position gives the index into servers.
     */
    GWPlatformCarrier$GameServerAdapter adapter;
    /**
     * Banner image in the login layout. SET_BANNER fills it from the cached logo bytes, or gives
     * it the default_banner drawable when no bytes are cached.
     */
    AsyncLoadImageView banner;
    /**
     * Holds the window_game_banner popup built by showGWGPBanner. closeBannerIcon dismisses it.
     */
    PopupWindow pw_banner;
    /**
     * Holds the small news-icon popup from showBannerNewDown. The banner's close button dismisses
     * it together with the banner.
     */
    PopupWindow pw_new_banner;
    ImageView back;
    Button complete;
    View banner_view;
    /**
     * Static, so every helper and the handler read the context passed by the latest
     * initGamePlatform, openLoginWindow or recharge call. Each of those calls also casts the
     * context to the Activity kept in curAct, so the context must be an Activity.
     */
    static Context mContext;
    /**
     * Lazily created by getInstance and then shared by every caller, together with its windows,
     * fields and handler.
     */
    private static GWPlatformCarrier instance = null;
    private static final int SET_BANNER = 200;
    private static final int LOADING = 201;
    private static final int LOADENDING = 202;
    private static final int LOGIN_SUCCESS = 203;
    private static final int REGIST_SUCCESS = 204;
    private static final int LOGIN_FAIL = 205;
    private static final int REGIST_FAIL = 206;
    private static final int ADDSERVER_SUCCESS = 207;
    private static final int ADDSERVER_FAIL = 208;
    private static final int SET_GAMEBANNER = 209;
    private static final int TMP_USER_ON = 210;
    private static final int TMP_USER_OFF = 211;
    private static final int WLAN_AUTOLOGIN = 212;
    private static final int TMP_USER_LOGIN = 213;
    private static final int IMPROVE_MAIL = 214;
    /**
     * Anchor Activity for every popup. Each window is shown on its decor view, and it starts
     * MainActivityGroup in startGamePlatform and recharge.
     */
    static Activity curAct;
    /**
     * Static session log kept across calls. saveFrontTime adds a front time, separated from
     * earlier pairs by a comma, and saveBackTime adds '|' and a back time and then saves the whole
     * string. For example, front 100, back 160, front 200 gives 100|160,200.
     */
    private static String timeStr = null;
    LinearLayout ll_login;
    LinearLayout ll_regist;
    LinearLayout ll_bt_login;
    LinearLayout ll_bt_regist;
    LinearLayout ll_mail;
    LinearLayout ll_modify_password;
    LinearLayout ll_bt_forget_password;
    LinearLayout ll_page_dot;
    private LinearLayout page;
    private CustomEditText et_account;
    private CustomEditText et_password;
    private CustomEditText et_regist_account;
    private CustomEditText et_regist_password;
    private Button bt_login;
    private Button rapid;
    private Button bt_regist;
    private Button long_regist;
    GridView gv_serverlist;
    Button last_login_bt;
    private ImageView left_bt;
    private ImageView right_bt;
    private ImageView start_game_bt;
    private ImageView swich_account_bt;
    private Button bt_game_setting;
    private Button bt_game_help;
    private Button bt_game_about;
    private Button bt_game_more;
    private Button bt_game_exit;
    private Button bt_game_back;
    ImageView music_sign;
    AsyncLoadImageView game_banner;
    private ImageView forget_password;
    private TextView reg_email_text;
    private TextView confirm_hint;
    private CustomEditText user_email;
    private CustomEditText user_password;
    private CustomEditText user_password2;
    ImageView improve_back;
    private Button confirm;
    private LayoutInflater inflater = null;
    /**
     * Shared account record, fetched once from ServiceLocator when the class loads. Parsers set
     * its link, SessionManager saves its id, and setServerView reads its items as the user's
     * earlier servers.
     */
    static final PlatformConfig user = (PlatformConfig) ServiceLocator.get(
            100, PlatformConfig.class);
    /**
     * Banner source record, fetched once when the class loads. Its getBannerLogo value is the key
     * used to pull cached image bytes from DataManager2.
     */
    static final BannerInfo banne = (BannerInfo) ServiceLocator.get(
            101, BannerInfo.class);
    /**
     * Each PopupWindow field holds the latest window of its kind. Every show method builds a new
     * window into the field, and the matching close method dismisses only the window the field
     * currently refers to.
     */
    PopupWindow pw_login;
    private PopupWindow pw_bg;
    private PopupWindow pw_server;
    private PopupWindow pw_main;
    private PopupWindow pw_option;
    private PopupWindow pw_game_about;
    private PopupWindow pw_game_help;
    private PopupWindow pw_game_setting;
    private PopupWindow pw_improve;
    private PopupWindow pw_third_login;
    /**
     * The inflated window_game_login layout. setView looks up the login, registration and reset
     * controls inside it, so a new layout from changeToLoginWin replaces every one of those
     * control references.
     */
    private View view;
    private View bgView;
    private View main_view;
    private View option_view;
    private View game_about_view;
    private View game_help_view;
    private View game_setting_view;
    private View serverView;
    View improveMailView;
    private Button main_login;
    private Button main_option;
    /**
     * Account and password read from the login form by getLoginInfo. loginCheck validates them
     * before doLoginTask sends them, and parserLogin stores the account as the user's link.
     */
    String ding5_account;
    String ding5_password;
    /**
     * Registration inputs read by getRegistInfo and checked by registCheck. parserRegist stores
     * regist_account as the user's link once the server accepts it.
     */
    String regist_account;
    String password;
    /**
     * Names the active panel of the login view: login, reg, or the reset steps one, two and three.
     * setView resets it to login, and onClick, parserDataTask, getViewData, sendCheck, sendTask,
     * getTaskParams and changeView all branch on it.
     */
    String page_flag;
    /**
     * Reset-flow inputs: email from step one, code from step two, and the two new passwords from
     * step three. getViewData fills only the fields of the current step, so values from earlier
     * steps stay as they were.
     */
    private String email, code, newPwd, newPwd2;
    /**
     * Created on the first startWaiting call and reused afterwards.
     */
    private CustomProgressDialog customProgressDialog = null;
    /**
     * Value from the reply to the request tagged IP. It is sent as the cood parameter by the
     * start-game and send-time requests and stays null until parserIP succeeds.
     */
    private static String IP;
    /**
     * Parsers post to this handler rather than touching views themselves. The constructor creates
     * it.
     */
    Handler handler;
    // 保存当前页数
    int current_page;
    // 总页数
    int page_num;
    // 过渡改变view的状态
    private final int CHANGE_PAGE = 1000;
    /**
     * Posted by parserDataTask when reset step three succeeds.
     */
    private final int BACK = 101;
    boolean reg_flag = false;
    // 是否自动登陆
    boolean auto = false;
    // 判断音效是否开启
    boolean music_flag = true;
    // 判断是否成功完善邮箱
    boolean improve_mail_flag = false;
    // 判断快速登录的用户是否注册过
    String tmpUser;
    /**
     * Server that updateServerTask registers. setServerView first sets it to the user's first item
     * or the first entry in servers, and a tap on a grid cell then replaces it.
     */
    String serverid;
    /**
     * Taken from the user's first stored server in showServerSelect. Left unchanged when the user
     * has none.
     */
    String server_no;
    String server_url;
    /**
     * Raw List of ServerInfo from the last login or wlan auto-login reply. setServerView pages
     * through it, and the main login button opens the server list only when it is non-empty.
     */
    List servers;
    Button skip;
    ImageView iv;
    /**
     * Set by openLoginWindow. The settings toggle calls gamemusic without a null check, so a
     * listener must have been passed before the settings window is used. gameExit is checked
     * before use.
     */
    IOnGameMusicListener gamemusic;
    IOnGameExitListener gameExit;
    /**
     * Fields of the improve-mail layout. getImproveMailParams and parserImproveMailTask read their
     * current text.
     */
    CustomEditText improve_account;
    CustomEditText improve_password;

    /**
     * Private, so getInstance is the only way to obtain the object.
     */
    private GWPlatformCarrier() {
        // Bound to the main looper, so every what-code posted from the parsers runs on the UI
        // thread whichever thread delivered the response. All codes share this one switch and must
        // stay distinct: 200-214 here, plus BACK (101), CHANGE_PAGE (1000) and CHANGE_PAGE + 1.
        handler = new Handler(Looper.getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                // Codes with no case are ignored.
                switch (msg.what) {
                    // startWaiting skips the popup when the dialog is already showing, so several
                    // LOADING posts in a row still show one dialog.
                    case LOADING:
                        startWaiting("请稍后", "正在处理中……");
                        break;

                    // handleTask posts this after every reply, including failed or cancelled ones,
                    // so a LOADING posted before a request is always matched by one LOADENDING.
                    case LOADENDING:
                        stopWaitting();
                        break;

                    case LOGIN_SUCCESS:
                        // auto is set only by the saved-credential login in showLoginWindow. That
                        // path goes straight to the main window and clears the flag, so a later
                        // login typed by hand takes the other branch.
                        if (auto) {
                            closeLoginWin();
                            changeToMainWin();
                            auto = false;
                        } else {
                            // adapter is still null when the server list has never been built in
                            // this process. The main window comes first in that case, and its
                            // login button then opens the server list.
                            if (adapter == null) {
                                changeToMainWin();
                            } else {
                                closeLoginWin();
                                showServerSelect();
                            }
                        }
                        break;
                    // Registration goes straight to the main window. The server list is reached
                    // from there through the main login button.
                    case REGIST_SUCCESS:
                        changeToMainWin();
                        break;

                    // Shows the message that parserLogin copied from the ParseResult.
                    case LOGIN_FAIL:
                        Toast
                                .makeText(mContext, (String) msg.obj,
                                        Toast.LENGTH_SHORT).show();
                        break;

                    case REGIST_FAIL:
                        Toast
                                .makeText(mContext, (String) msg.obj,
                                        Toast.LENGTH_SHORT).show();
                        break;

                    // Reads the cached logo bytes by the banner key, decodes them and puts the
                    // Bitmap in the login banner, or uses the default_banner drawable when nothing
                    // is cached. Any exception is printed, and the banner is left as it was.
                    case SET_BANNER:
                        try {
                            if (DataManager2.getInstance().getBinary(
                                    banne.getBannerLogo()) != null) {
                                byte[] b;
                                b = DataManager2.getInstance().getBinary(
                                        banne.getBannerLogo());
                                if (b != null) {
                                    // decodeByteArray returns null for bytes it cannot decode, and
                                    // setImageBitmap(null) then leaves the view with no image.
                                    Bitmap c = BitmapFactory.decodeByteArray(
                                            DataManager2.getInstance()
                                                    .getBinary(
                                                            banne
                                                                    .getBannerLogo()),
                                            0,
                                            DataManager2.getInstance()
                                                    .getBinary(
                                                            banne
                                                                    .getBannerLogo()).length);
                                    banner.setImageBitmap(c);
                                }
                            } else {
                                banner
                                        .setBackgroundResource(ResourceUtil
                                                .getDrawableId(mContext,
                                                        "default_banner"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    // Same decoding for the in-game banner from showGWGPBanner, but with no
                    // fallback drawable when nothing is cached.
                    case SET_GAMEBANNER:
                        try {
                            if (DataManager2.getInstance().getBinary(
                                    banne.getBannerLogo()) != null) {
                                byte[] b;
                                b = DataManager2.getInstance().getBinary(
                                        banne.getBannerLogo());
                                if (b != null) {
                                    Bitmap c = BitmapFactory.decodeByteArray(
                                            DataManager2.getInstance()
                                                    .getBinary(
                                                            banne
                                                                    .getBannerLogo()),
                                            0,
                                            DataManager2.getInstance()
                                                    .getBinary(
                                                            banne
                                                                    .getBannerLogo()).length);
                                    game_banner.setImageBitmap(c);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case CHANGE_PAGE:
                        // parserDataTask has already advanced page_flag, so changeView draws the
                        // step that follows the one just confirmed.
                        changeView(page_flag);
                        break;
                    // Error toast shared by the password-reset flow and the improve-mail request.
                    // Both put the server's message in obj.
                    case CHANGE_PAGE + 1:
                        Toast.makeText(mContext, (String) msg.obj,
                                Toast.LENGTH_SHORT).show();
                        break;
                    case BACK:
                        // The front time is logged before startGamePlatform chooses the next
                        // screen from DataManager2's state.
                        saveFrontTime();
                        startGamePlatform();
                        break;
                    case ADDSERVER_SUCCESS:
                        // handleTask posts its own LOADENDING right after this message. The extra
                        // one posted here is queued behind it, and stopWaitting ignores whichever
                        // arrives second because the dialog is already closed.
                        handler.sendEmptyMessage(LOADENDING);
                        closeAllWindows();
                        break;
                    case ADDSERVER_FAIL:
                        Toast.makeText(mContext, (String) msg.obj,
                                Toast.LENGTH_SHORT).show();
                        break;
                    // Reply value 1 from the tmp-user check: a tmp-user login request is sent, and
                    // no form is shown.
                    case TMP_USER_ON:
                        doTmpUserLoginTask();
                        break;
                    // Reply value 0: the login form is shown instead.
                    case TMP_USER_OFF:
                        changeToLoginWin();
                        break;
                    // The wlan auto-login reply has set servers, so the server list can be built.
                    case WLAN_AUTOLOGIN:
                        closeLoginWin();
                        showServerSelect();
                        break;
                    // A successful tmp-user login skips the form and opens the main window.
                    case TMP_USER_LOGIN:
                        closeLoginWin();
                        changeToMainWin();
                        break;
                    // After the mail is saved, the main window closes and the server list opens.
                    // The list is built from the servers field set by an earlier login.
                    case IMPROVE_MAIL:
                        closeMainWindow();
                        showServerSelect();
                        break;
                }
            }
        };
    }

    /**
     * No lock guards the creation. The handler the constructor builds is bound to the main looper,
     * so the thread that first calls this does not change where messages run.
     */
    public static GWPlatformCarrier getInstance() {
        if (instance == null) {
            instance = new GWPlatformCarrier();
        }
        return instance;
    }

    /**
     * A null ParseResult posts nothing. Code 0 passes the reply to parseResponse with type 300
     * before posting SET_BANNER, so that parsing has finished when the handler reads the logo.
     * Other codes are ignored without a toast.
     */
    private void parserBanner(String json) {
        DataManager2 dm2 = DataManager2.getInstance();
        ParseResult pr = dm2.validateResult(json);
        if (pr != null) {
            switch (pr.getCode()) {
                case 0:
                    DataManager2.getInstance().parseResponse(json, 300);
                    handler.sendEmptyMessage(SET_BANNER);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Same as parserBanner, except that it posts SET_GAMEBANNER, so the image lands in the in-game
     * banner rather than the login banner.
     */
    private void parserGameBanner(String json) {
        DataManager2 dm2 = DataManager2.getInstance();
        ParseResult pr = dm2.validateResult(json);
        if (pr != null) {
            switch (pr.getCode()) {
                case 0:
                    DataManager2.getInstance().parseResponse(json, 300);
                    handler.sendEmptyMessage(SET_GAMEBANNER);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Code 0 takes the server list from the reply, sets the shared user's link to the typed
     * account unless improve_mail_flag is set, saves the user id in the session and posts
     * LOGIN_SUCCESS. Any other code posts the reply's message as a LOGIN_FAIL toast. A null
     * ParseResult posts nothing, and only the wait dialog closes.
     */
    private void parserLogin(String json) {
        DataManager2 dm2 = DataManager2.getInstance();
        ParseResult pr = dm2.validateResult(json);
        if (pr != null) {
            switch (pr.getCode()) {
                case 0:
                    // servers must be assigned before LOGIN_SUCCESS is posted, because the server
                    // list the handler may build next reads it.
                    servers = (List) DataManager2.getInstance().parseResponse(
                            json, 101);
                    if (!improve_mail_flag) {
                        user.setLink(ding5_account);
                    }
                    // Saved before LOGIN_SUCCESS is posted, so the session already holds the id
                    // when the next window opens.
                    SessionManager.getInstance(mContext).saveUser(user.getId());
                    handler.sendEmptyMessage(LOGIN_SUCCESS);
                    break;

                default:
                    Message message = new Message();
                    message.what = LOGIN_FAIL;
                    message.obj = pr.getMessage();
                    handler.sendMessage(message);
                    break;
            }
        }
    }

    /**
     * Code 0 runs parseResponse with type 101 and keeps no result, then stores the registered
     * account as the link, saves the user id and posts REGIST_SUCCESS. Other codes post the
     * message as a REGIST_FAIL toast.
     */
    private void parserRegist(String json) {
        DataManager2 dm2 = DataManager2.getInstance();
        ParseResult pr = dm2.validateResult(json);
        if (pr != null) {
            switch (pr.getCode()) {
                case 0:
                    DataManager2.getInstance().parseResponse(json, 101);
                    user.setLink(regist_account);
                    SessionManager.getInstance(mContext).saveUser(user.getId());
                    handler.sendEmptyMessage(REGIST_SUCCESS);
                    break;

                default:
                    Message message = new Message();
                    message.what = REGIST_FAIL;
                    message.obj = pr.getMessage();
                    handler.sendMessage(message);
                    break;
            }
        }
    }

    /**
     * The reply carries nothing more to store. Code 0 posts ADDSERVER_SUCCESS, and any other code
     * posts the server's message as a toast.
     */
    private void parserAddServer(String json) {
        DataManager2 dm2 = DataManager2.getInstance();
        ParseResult pr = dm2.validateResult(json);
        if (pr != null) {
            switch (pr.getCode()) {
                case 0:
                    handler.sendEmptyMessage(ADDSERVER_SUCCESS);
                    break;

                default:
                    Message message = new Message();
                    message.what = ADDSERVER_FAIL;
                    message.obj = pr.getMessage();
                    handler.sendMessage(message);
                    break;
            }
        }
    }

    /**
     * On success, stores the "cood" value used by the start-game and send-time requests, then
     * chains the start-game request and the stored-time upload. Both depend on this one having
     * completed.
     */
    private void parserIP(String json) {
        DataManager2 dm2 = DataManager2.getInstance();
        ParseResult pr = dm2.validateResult(json);
        if (pr != null) {
            switch (pr.getCode()) {
                case 0:
                    IP = (String) DataManager2.getInstance().parseResponse(json,
                            817);
                    startGameTask();
                    doGameOnlineTime();
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Pages "one" and "two" advance to the next page and post CHANGE_PAGE. Page "three" posts BACK,
     * which records a front time
     * and restarts the platform flow. A flag that is none of the three posts nothing.
     */
    private void parserDataTask(String json) {
        DataManager2 dm2 = DataManager2.getInstance();
        ParseResult pr = dm2.validateResult(json);
        if (pr != null) {
            switch (pr.getCode()) {
                case 0:
                    // For example, when the code step succeeds, page_flag moves from two to three
                    // before CHANGE_PAGE is posted, so changeView shows the password fields next.
                    if ("one".equals(page_flag)) {
                        page_flag = "two";
                        handler.sendEmptyMessage(CHANGE_PAGE);
                    } else if ("two".equals(page_flag)) {
                        page_flag = "three";
                        handler.sendEmptyMessage(CHANGE_PAGE);
                    } else if ("three".equals(page_flag)) {
                        handler.sendEmptyMessage(BACK);
                    }
                    break;

                default:
                    Message message = new Message();
                    message.what = CHANGE_PAGE + 1;
                    message.obj = pr.getMessage();
                    handler.sendMessage(message);
                    break;
            }
        }
    }

    /**
     * Code 0 passes the reply to DataManager2 with type 830 and logs it. Nothing is posted, so no
     * window changes.
     */
    private void parserGameInfoTask(String json) {
        DataManager2 dm2 = DataManager2.getInstance();
        ParseResult pr = dm2.validateResult(json);
        if (pr != null) {
            switch (pr.getCode()) {
                case 0:
                    DataManager2.getInstance().parseResponse(json, 830);
                    DebugLog.log("游戏信息获取: ", "成功");
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Code 0 passes the reply to DataManager2 with type 833. Nothing is posted and no window
     * changes.
     */
    private void parserGameStartTask(String json) {
        DataManager2 dm2 = DataManager2.getInstance();
        ParseResult pr = dm2.validateResult(json);
        if (pr != null) {
            switch (pr.getCode()) {
                case 0:
                    DataManager2.getInstance().parseResponse(json, 833);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Code 0 reads a string flag from the reply with type 827 and keeps it in tmpUser. A flag
     * other than 1 or 0 posts nothing, so the only effect is the wait dialog closing in
     * handleTask.
     */
    private void parserCheckTmpUserTask(String json) {
        DataManager2 dm2 = DataManager2.getInstance();
        ParseResult pr = dm2.validateResult(json);
        if (pr != null) {
            switch (pr.getCode()) {
                case 0:
                    tmpUser = (String) DataManager2.getInstance().parseResponse(
                            json, 827);
                    if ("1".equals(tmpUser)) {
                        handler.sendEmptyMessage(TMP_USER_ON);
                    } else if ("0".equals(tmpUser)) {
                        handler.sendEmptyMessage(TMP_USER_OFF);
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Code 0 runs parseResponse with type 828 before posting TMP_USER_LOGIN, so the account data
     * is stored before the main window opens. Non-zero codes post nothing.
     */
    private void parserTmpUserLoginTask(String json) {
        DataManager2 dm2 = DataManager2.getInstance();
        ParseResult pr = dm2.validateResult(json);
        if (pr != null) {
            switch (pr.getCode()) {
                case 0:
                    DataManager2.getInstance().parseResponse(json, 828);
                    handler.sendEmptyMessage(TMP_USER_LOGIN);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Code 0 stores the server list from the reply, parsed with type 829, saves the user id and
     * posts WLAN_AUTOLOGIN. Non-zero codes post nothing.
     */
    private void parserWlanAutologinTask(String json) {
        DataManager2 dm2 = DataManager2.getInstance();
        ParseResult pr = dm2.validateResult(json);
        if (pr != null) {
            switch (pr.getCode()) {
                case 0:
                    servers = (List) DataManager2.getInstance().parseResponse(
                            json, 829);
                    SessionManager.getInstance(mContext).saveUser(user.getId());
                    handler.sendEmptyMessage(WLAN_AUTOLOGIN);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Code 0 looks up the PlatformConfig under the same key as user and sets its link to the mail
     * typed in the improve form, then posts IMPROVE_MAIL. Other codes post the message through the
     * reset flow's error toast.
     */
    private void parserImproveMailTask(String json) {
        DataManager2 dm2 = DataManager2.getInstance();
        ParseResult pr = dm2.validateResult(json);
        if (pr != null) {
            switch (pr.getCode()) {
                case 0:
                    ((PlatformConfig) ServiceLocator.get(100,
                            PlatformConfig.class))
                            .setLink(improve_account.getText());
                    handler.sendEmptyMessage(IMPROVE_MAIL);
                    break;

                default:
                    Message message = new Message();
                    message.what = CHANGE_PAGE + 1;
                    message.obj = pr.getMessage();
                    handler.sendMessage(message);
                    break;
            }
        }
    }

    /**
     * The password is sent as encrypt(encrypt(encrypt(pwd)) + timestamp), and the same timestamp
     * is also sent as its own field. For pwd p and time T the value is encrypt of
     * encrypt(encrypt(p)) followed directly by T. If encryption throws, the trace is printed and
     * the password key is left out of the map.
     */
    private String getLoginParams(String username, String pwd) {
        // The time is read once, so the value mixed into the password and the timestamp field are
        // always equal.
        String timestr = new StringBuilder(String.valueOf(TimeUtil
                .currentTime())).toString();
        HashMap paramsMap = new HashMap();
        paramsMap.put("username", username);
        try {
            paramsMap.put("password", CryptoUtil.encrypt(new StringBuilder(
                    String.valueOf(CryptoUtil.encrypt(CryptoUtil.encrypt(pwd))))
                    .append(timestr).toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        paramsMap.put("timestamp", timestr);
        return SessionManager.getInstance(mContext).buildParams(paramsMap);
    }

    /**
     * IP must already be set by parserIP. startGameTask is called only from there.
     */
    private String getStartGameParams() {
        HashMap paramsMap = new HashMap();
        paramsMap.put("cood", IP);
        return SessionManager.getInstance(mContext).buildParams(paramsMap);
    }

    /**
     * The time string is the saved session log, in the pair format written by saveFrontTime and
     * saveBackTime.
     */
    private String getSendTimeParams(String timeStr) {
        HashMap paramsMap = new HashMap();
        paramsMap.put("cood", IP);
        paramsMap.put("timestamp", timeStr);
        return SessionManager.getInstance(mContext).buildParams(paramsMap);
    }

    /**
     * Same two keys as getCheckTmpUserParams: the device's wlan address and the static game key.
     */
    private String getWlanAutoLoginParams() {
        HashMap paramsMap = new HashMap();
        paramsMap.put("wlan", SessionManager.getInstance(mContext)
                .getWlanAddress());
        paramsMap.put("gamekey", SessionManager.gameKey);
        return SessionManager.getInstance(mContext).buildParams(paramsMap);
    }

    /**
     * Reads the improve form when the request is built. The password is encrypted once, without
     * the timestamp layer that getLoginParams adds.
     */
    private String getImproveMailParams() {
        HashMap paramsMap = new HashMap();
        paramsMap.put("mail", improve_account.getText());
        paramsMap.put("password", CryptoUtil.encrypt(improve_password
                .getText()));
        return SessionManager.getInstance(mContext).buildParams(paramsMap);
    }

    /**
     * The password is encrypted once, and platform is fixed to MINIGAME.
     */
    private String getRegistParams() {
        HashMap paramsMap = new HashMap();
        paramsMap.put("mail", regist_account);
        paramsMap.put("password", CryptoUtil.encrypt(password));
        paramsMap.put("platform", "MINIGAME");
        return SessionManager.getInstance(mContext).buildParams(paramsMap);
    }

    /**
     * serverid is the selection made in the server list.
     */
    private String getAddServerParams() {
        HashMap paramsMap = new HashMap();
        paramsMap.put("serverid", String.valueOf(serverid));
        return SessionManager.getInstance(mContext).buildParams(paramsMap);
    }

    /**
     * getBanner passes 7 and getGameBanner passes 6. Both requests go to the same banner endpoint.
     */
    private String getBannerParams(String type) {
        HashMap paramsMap = new HashMap();
        paramsMap.put("type", type);
        return SessionManager.getInstance(mContext).buildParams(paramsMap);
    }

    /**
     * gameid is fixed to 0.
     */
    private String getGameInfoParams() {
        HashMap paramsMap = new HashMap();
        paramsMap.put("gameid", "0");
        return SessionManager.getInstance(mContext).buildParams(paramsMap);
    }

    /**
     * Step one sends the email, step two adds the code, and step three adds the new password
     * encrypted once. The email from step one goes out in every step. Any other flag sends an
     * empty map, so the body holds only what buildParams adds.
     */
    private String getTaskParams() {
        HashMap params = new HashMap();
        if ("one".equals(page_flag)) {
            params.put("mail", email);
        } else if ("two".equals(page_flag)) {
            params.put("mail", email);
            params.put("seccode", code);
        } else if ("three".equals(page_flag)) {
            params.put("mail", email);
            params.put("password", CryptoUtil.encrypt(newPwd));
        }
        return SessionManager.getInstance(mContext).buildParams(params);
    }

    private String getCheckTmpUserParams() {
        HashMap map = new HashMap();
        map.put("wlan", SessionManager.getInstance(mContext).getWlanAddress());
        map.put("gamekey", SessionManager.gameKey);
        return SessionManager.getInstance(mContext).buildParams(map);
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows its toast: blank
     * account, blank password, email format, password format, network. Blankness is judged after
     * trim but format on the raw text, so an account typed with a leading space passes the first
     * check and then reaches isValidEmail with that space.
     */
    private boolean loginCheck() {
        if ("".equals(ding5_account.trim())) {
            Toast.makeText(mContext, ResourceUtil.getStringId(mContext,
                    "mail_not_null"), Toast.LENGTH_SHORT).show();
            return false;
        } else if ("".equals(ding5_password.trim())) {
            Toast.makeText(mContext, ResourceUtil.getStringId(mContext,
                    "password_not_null"), Toast.LENGTH_SHORT).show();
            return false;
        } else if (!InputValidator.isValidEmail(ding5_account)) {
            Toast.makeText(mContext, ResourceUtil.getStringId(mContext,
                    "email_format_error"), Toast.LENGTH_SHORT).show();
            return false;
        } else if (!InputValidator.isValidPassword(ding5_password)) {
            Toast.makeText(mContext, ResourceUtil.getStringId(mContext,
                    "password_format_error"), Toast.LENGTH_SHORT).show();
            return false;
        } else if (!NetworkUtil.isNetworkAvailable(mContext)) {
            Toast.makeText(mContext, ResourceUtil.getStringId(mContext,
                    "network_error"), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Same order and toasts as loginCheck, applied to the registration fields read by
     * getRegistInfo.
     */
    private boolean registCheck() {
        if ("".equals(regist_account.trim())) {
            Toast.makeText(mContext, ResourceUtil.getStringId(mContext,
                    "mail_not_null"), Toast.LENGTH_SHORT).show();
            return false;
        } else if ("".equals(password.trim())) {
            Toast.makeText(mContext, ResourceUtil.getStringId(mContext,
                    "password_not_null"), Toast.LENGTH_SHORT).show();
            return false;
        } else if (!InputValidator.isValidEmail(regist_account)) {
            Toast.makeText(mContext, ResourceUtil.getStringId(mContext,
                    "email_format_error"), Toast.LENGTH_SHORT).show();
            return false;
        } else if (!InputValidator.isValidPassword(password)) {
            Toast.makeText(mContext, ResourceUtil.getStringId(mContext,
                    "password_format_error"), Toast.LENGTH_SHORT).show();
            return false;
        } else if (!NetworkUtil.isNetworkAvailable(mContext)) {
            Toast.makeText(mContext, ResourceUtil.getStringId(mContext,
                    "network_error"), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Checks only the fields of the current step. Step one checks a blank email, the email format
     * and the network. Step two checks only for a blank code. Step three checks both passwords for
     * blanks, the password format, then that the two match. Any other flag returns true without
     * checks.
     */
    private boolean sendCheck() {
        if ("one".equals(page_flag)) {
            if ("".equals(email.trim())) {
                Toast.makeText(mContext, ResourceUtil.getStringId(mContext,
                        "mail_not_null"), Toast.LENGTH_SHORT).show();
                return false;
            } else if (!InputValidator.isValidEmail(email)) {
                Toast.makeText(mContext, ResourceUtil.getStringId(mContext,
                        "email_format_error"), Toast.LENGTH_SHORT).show();
                return false;
            } else if (!NetworkUtil.isNetworkAvailable(mContext)) {
                Toast.makeText(mContext, ResourceUtil.getStringId(mContext,
                        "network_error"), Toast.LENGTH_SHORT).show();
                return false;
            }
        } else if ("two".equals(page_flag)) {
            if ("".equals(code.trim())) {
                Toast.makeText(mContext, ResourceUtil.getStringId(mContext,
                        "fill_code"), Toast.LENGTH_SHORT).show();
                return false;
            }
        } else if ("three".equals(page_flag)) {
            if ("".equals(newPwd.trim())) {
                Toast.makeText(mContext, ResourceUtil.getStringId(mContext,
                        "password_not_null"), Toast.LENGTH_SHORT).show();
                return false;
            } else if ("".equals(newPwd2.trim())) {
                Toast.makeText(mContext, ResourceUtil.getStringId(mContext,
                        "confirm_password_not_null"), Toast.LENGTH_SHORT)
                        .show();
                return false;
            } else if (!InputValidator.isValidPassword(newPwd)) {
                Toast.makeText(mContext, ResourceUtil.getStringId(mContext,
                        "password_format_error"), Toast.LENGTH_SHORT).show();
                return false;
            } else if (!newPwd.equals(newPwd2)) {
                Toast.makeText(mContext, ResourceUtil.getStringId(mContext,
                        "password_different_error"), Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    /**
     * Each close helper can be called whether its window was never created, is already dismissed
     * or is showing. Only a showing window is dismissed.
     */
    final void closeLoginWin() {
        if (pw_login != null && pw_login.isShowing()) {
            pw_login.dismiss();
        }
    }

    final void closeServerWin() {
        if (pw_server != null && pw_server.isShowing()) {
            pw_server.dismiss();
        }
    }

    final void closeBgWin() {
        if (pw_bg != null && pw_bg.isShowing()) {
            pw_bg.dismiss();
        }
    }

    final void closeBannerIcon() {
        if (pw_banner != null && pw_banner.isShowing()) {
            pw_banner.dismiss();
        }
    }

    final void closeNewBannerWin() {
        if (pw_new_banner != null && pw_new_banner.isShowing()) {
            pw_new_banner.dismiss();
        }
    }

    /**
     * The tag login sends the reply to parserLogin through handleTask. The body is built now, so
     * edits to the form after this call do not change the request. Callers post LOADING first.
     */
    final void doLoginTask(String username, String pwd) {
        NetTask task = new NetTask(null, VelvevoConfig.LOGIN, null, "login", this);
        task.setData(getLoginParams(username, pwd).getBytes());
        TaskManager.getInstance().addTask(task);
    }

    /**
     * The tag regist sends the reply to parserRegist. The body reads regist_account and password
     * as getRegistInfo left them.
     */
    private void doRegistTask() {
        NetTask task = new NetTask(null, VelvevoConfig.REGIST, null, "regist", this);
        task.setData(getRegistParams().getBytes());
        TaskManager.getInstance().addTask(task);
    }

    /**
     * The tag addserver sends the reply to parserAddServer, which closes the platform windows on
     * success.
     */
    final void updateServerTask() {
        NetTask task = new NetTask(null, VelvevoConfig.ADDSERVER, null, "addserver", this);
        task.setData(getAddServerParams().getBytes());
        TaskManager.getInstance().addTask(task);
    }

    /**
     * The tag startgame sends the reply to parserGameStartTask. IP must be set before the call,
     * since the body reads it.
     */
    private void startGameTask() {
        NetTask task = new NetTask(null, VelvevoConfig.STARTGAME, null, "startgame", this);
        task.setData(getStartGameParams().getBytes());
        TaskManager.getInstance().addTask(task);
    }

    /**
     * handleTask has no branch for the tag sendtime, so this reply only closes the wait dialog.
     */
    private void sendTimeTask(String timestr) {
        NetTask task = new NetTask(null, VelvevoConfig.SENDTIME, null, "sendtime", this);
        task.setData(getSendTimeParams(timestr).getBytes());
        TaskManager.getInstance().addTask(task);
    }

    /**
     * Requests banner type 7 under the tag banner, so the reply fills the login banner through
     * SET_BANNER.
     */
    private void getBanner() {
        NetTask task = new NetTask(null, VelvevoConfig.BANNER, null, "banner", this);
        task.setData(getBannerParams("7").getBytes());
        TaskManager.getInstance().addTask(task);
    }

    /**
     * Requests banner type 6 under the tag game_banner, so the reply fills game_banner through
     * SET_GAMEBANNER.
     */
    private void getGameBanner() {
        NetTask task = new NetTask(null, VelvevoConfig.BANNER, null, "game_banner", this);
        task.setData(getBannerParams("6").getBytes());
        TaskManager.getInstance().addTask(task);
    }

    /**
     * The tag getgameinfo sends the reply to parserGameInfoTask. Both news taps in the banner
     * popups call this.
     */
    final void getGameInfoTask() {
        NetTask task = new NetTask(null, VelvevoConfig.GAME_INFO_GET, null, "getgameinfo",
                this);
        task.setData(getGameInfoParams().getBytes());
        TaskManager.getInstance().addTask(task);
    }

    /**
     * Chooses the endpoint for the current reset step. All three steps share the tag
     * forget_password, so parserDataTask reads page_flag to know which step replied.
     */
    private void sendTask() {
        String url = null;
        if ("one".equals(page_flag)) {
            url = VelvevoConfig.UPDATEPASSWORD_ONE;
        } else if ("two".equals(page_flag)) {
            url = VelvevoConfig.UPDATEPASSWORD_TWO;
        } else if ("three".equals(page_flag)) {
            url = VelvevoConfig.UPDATEPASSWORD_THREE;
        }
        NetTask task = new NetTask(null, url, null, "forget_password", this);
        task.setData(getTaskParams().getBytes());
        TaskManager.getInstance().addTask(task);
    }

    /**
     * The tag check_tmpuser sends the reply to parserCheckTmpUserTask, whose 1 or 0 decides
     * between tmp-user login and the form.
     */
    private void checkTmpUserTask() {
        NetTask task = new NetTask(null, VelvevoConfig.CHECK_TMPUSER, null, "check_tmpuser",
                this);
        task.setData(getCheckTmpUserParams().getBytes());
        TaskManager.getInstance().addTask(task);
    }

    /**
     * view must already hold an inflated login layout. This binds every login, registration and
     * reset control, styles the input boxes and buttons, and fills the account field from the
     * saved email preference. Each input's click listener resets its sibling inputs' backgrounds
     * to the plain white box.
     */
    private void setView() {
        back = (ImageView) view.findViewById(ResourceUtil.getViewId(mContext,
                "back"));
        forget_password = (ImageView) view.findViewById(ResourceUtil
                .getViewId(mContext, "forget_password"));
        banner = (AsyncLoadImageView) view.findViewById(ResourceUtil
                .getViewId(mContext, "banner"));
        ll_login = (LinearLayout) view.findViewById(ResourceUtil.getViewId(
                mContext, "ll_login"));
        ll_regist = (LinearLayout) view.findViewById(ResourceUtil.getViewId(
                mContext, "ll_regist"));
        ll_bt_login = (LinearLayout) view.findViewById(ResourceUtil.getViewId(
                mContext, "ll_bt_login"));
        ll_bt_regist = (LinearLayout) view.findViewById(ResourceUtil.getViewId(
                mContext, "ll_bt_regist"));
        ll_mail = (LinearLayout) view.findViewById(ResourceUtil.getViewId(
                mContext, "ll_mail"));
        ll_modify_password = (LinearLayout) view
                .findViewById(ResourceUtil.getViewId(mContext,
                        "ll_modify_password"));
        ll_bt_forget_password = (LinearLayout) view
                .findViewById(ResourceUtil.getViewId(mContext,
                        "ll_bt_forget_password"));
        et_account = (CustomEditText) view.findViewById(ResourceUtil
                .getViewId(mContext, "account"));
        et_account.getClear().setBackgroundResource(
                ResourceUtil.getDrawableId(mContext,
                        "common_input_box_clear_white"));
        et_account.getRl_edit_bg().setBackgroundResource(
                ResourceUtil.getDrawableId(mContext, "common_input_box_white"));
        et_account.setClickEdittextListener(new CustomEditText.ClickEdittextListener() {

            @Override
            public void onEdittextClick(View view) {
                et_password
                        .setBackgroundResource(ResourceUtil.getDrawableId(
                                mContext, "common_input_box_white"));
            }
        });
        et_password = (CustomEditText) view.findViewById(ResourceUtil
                .getViewId(mContext, "password"));
        et_password.getClear().setBackgroundResource(
                ResourceUtil.getDrawableId(mContext,
                        "common_input_box_clear_white"));
        et_password.getRl_edit_bg().setBackgroundResource(
                ResourceUtil.getDrawableId(mContext, "common_input_box_white"));
        et_password.setClickEdittextListener(new CustomEditText.ClickEdittextListener() {

            @Override
            public void onEdittextClick(View view) {
                et_account
                        .setBackgroundResource(ResourceUtil.getDrawableId(
                                mContext, "common_input_box_white"));
            }
        });
        et_regist_account = (CustomEditText) view.findViewById(ResourceUtil
                .getViewId(mContext, "regist_account"));
        et_regist_account.getClear().setBackgroundResource(
                ResourceUtil.getDrawableId(mContext,
                        "common_input_box_clear_white"));
        et_regist_account.getRl_edit_bg().setBackgroundResource(
                ResourceUtil.getDrawableId(mContext, "common_input_box_white"));
        et_regist_account
                .setClickEdittextListener(new CustomEditText.ClickEdittextListener() {

                    @Override
                    public void onEdittextClick(View view) {
                        et_regist_password.setBackgroundResource(ResourceUtil
                                .getDrawableId(mContext,
                                        "common_input_box_white"));
                    }
                });
        et_regist_password = (CustomEditText) view.findViewById(ResourceUtil
                .getViewId(mContext, "regist_password"));
        et_regist_password.getClear().setBackgroundResource(
                ResourceUtil.getDrawableId(mContext,
                        "common_input_box_clear_white"));
        et_regist_password.getRl_edit_bg().setBackgroundResource(
                ResourceUtil.getDrawableId(mContext, "common_input_box_white"));
        et_regist_password
                .setClickEdittextListener(new CustomEditText.ClickEdittextListener() {

                    @Override
                    public void onEdittextClick(View view) {
                        et_regist_account.setBackgroundResource(ResourceUtil
                                .getDrawableId(mContext,
                                        "common_input_box_white"));
                    }
                });
        bt_login = (Button) view.findViewById(ResourceUtil.getViewId(mContext,
                "login"));
        rapid = (Button) view.findViewById(ResourceUtil.getViewId(mContext,
                "rapid"));
        bt_regist = (Button) view.findViewById(ResourceUtil.getViewId(mContext,
                "regist"));
        long_regist = (Button) view.findViewById(ResourceUtil.getViewId(
                mContext, "long_regist"));
        confirm = (Button) view.findViewById(ResourceUtil.getViewId(mContext,
                "confirm"));
        confirm.setBackgroundDrawable(SelectorUtil.createStateSelector(
                mContext, ResourceUtil.getDrawableId(mContext,
                        "common_button_white_b"), ResourceUtil.getDrawableId(
                        mContext, "common_button_white_c"), ResourceUtil
                        .getDrawableId(mContext, "common_button_white_c")));
        confirm.setText(ResourceUtil.getStringId(mContext, "get_code"));
        bt_login.setBackgroundDrawable(SelectorUtil.createStateSelector(
                mContext, ResourceUtil.getDrawableId(mContext,
                        "common_button_blue_b"), ResourceUtil.getDrawableId(
                        mContext, "common_button_blue_c"), ResourceUtil
                        .getDrawableId(mContext, "common_button_blue_c")));
        bt_regist.setBackgroundDrawable(SelectorUtil.createStateSelector(
                mContext, ResourceUtil.getDrawableId(mContext,
                        "common_button_white_b"), ResourceUtil.getDrawableId(
                        mContext, "common_button_white_c"), ResourceUtil
                        .getDrawableId(mContext, "common_button_white_c")));
        rapid.setBackgroundDrawable(SelectorUtil.createStateSelector(mContext,
                ResourceUtil.getDrawableId(mContext, "common_red_button"),
                ResourceUtil.getDrawableId(mContext, "common_button_selected"),
                ResourceUtil.getDrawableId(mContext, "common_button_selected")));
        long_regist.setBackgroundDrawable(SelectorUtil.createStateSelector(
                mContext, ResourceUtil.getDrawableId(mContext,
                        "common_button_blue_b"), ResourceUtil.getDrawableId(
                        mContext, "common_button_blue_c"), ResourceUtil
                        .getDrawableId(mContext, "common_button_blue_c")));
        // Saved email under config. A null or empty value leaves the account field as the layout
        // had it.
        String acc = PrefsHelper.getString(mContext, "config",
                Context.MODE_PRIVATE, "email");
        reg_email_text = (TextView) view.findViewById(ResourceUtil.getViewId(
                mContext, "reg_email_text"));
        confirm_hint = (TextView) view.findViewById(ResourceUtil.getViewId(
                mContext, "confirm_hint"));
        user_email = (CustomEditText) view.findViewById(ResourceUtil
                .getViewId(mContext, "user_email"));
        user_password = (CustomEditText) view.findViewById(ResourceUtil
                .getViewId(mContext, "user_password"));
        user_password2 = (CustomEditText) view.findViewById(ResourceUtil
                .getViewId(mContext, "user_password2"));
        user_email.getClear().setBackgroundResource(
                ResourceUtil.getDrawableId(mContext,
                        "common_input_box_clear_white"));
        user_email.getRl_edit_bg().setBackgroundResource(
                ResourceUtil.getDrawableId(mContext, "common_input_box_white"));
        user_password.getClear().setBackgroundResource(
                ResourceUtil.getDrawableId(mContext,
                        "common_input_box_clear_white"));
        user_password
                .getRl_edit_bg().setBackgroundResource(
                        ResourceUtil.getDrawableId(
                                mContext, "common_input_box_white"));
        user_password2
                .getClear().setBackgroundResource(
                        ResourceUtil.getDrawableId(
                                mContext, "common_input_box_clear_white"));
        user_password2
                .getRl_edit_bg().setBackgroundResource(
                        ResourceUtil.getDrawableId(
                                mContext, "common_input_box_white"));
        user_email.setClickEdittextListener(new CustomEditText.ClickEdittextListener() {
            @Override
            public void onEdittextClick(View view) {
                user_password
                        .setBackgroundResource(ResourceUtil.getDrawableId(
                                mContext, "common_input_box_white"));
                user_password2
                        .setBackgroundResource(ResourceUtil.getDrawableId(
                                mContext, "common_input_box_white"));
            }
        });
        user_password
                .setClickEdittextListener(new CustomEditText.ClickEdittextListener() {
                    @Override
                    public void onEdittextClick(View view) {
                        user_email
                                .setBackgroundResource(ResourceUtil.getDrawableId(
                                        mContext, "common_input_box_white"));
                        user_password2
                                .setBackgroundResource(ResourceUtil.getDrawableId(
                                        mContext, "common_input_box_white"));
                    }
                });
        user_password2
                .setClickEdittextListener(new CustomEditText.ClickEdittextListener() {
                    public void onEdittextClick(View view) {
                        user_password
                                .setBackgroundResource(ResourceUtil.getDrawableId(
                                        mContext, "common_input_box_white"));
                        user_email
                                .setBackgroundResource(ResourceUtil.getDrawableId(
                                        mContext, "common_input_box_white"));
                    }
                });
        // A new login layout always starts on the login panel, whatever step the previous layout
        // was on.
        page_flag = "login";
        if (acc != null && !"".equals(acc)) {
            et_account.setText(acc);
        }
    }

    /**
     * All seven controls report to onClick, which tells them apart by view id.
     */
    private void setViewListener() {
        back.setOnClickListener(this);
        bt_login.setOnClickListener(this);
        bt_regist.setOnClickListener(this);
        long_regist.setOnClickListener(this);
        forget_password.setOnClickListener(this);
        confirm.setOnClickListener(this);
        rapid.setOnClickListener(this);
    }

    /**
     * main_view must already be inflated. Both buttons get pressed-state selectors that use the
     * same image for their two selected states.
     */
    private void setMainView() {
        main_login = (Button) main_view.findViewById(ResourceUtil.getViewId(
                mContext, "main_login"));
        main_option = (Button) main_view.findViewById(ResourceUtil.getViewId(
                mContext, "main_option"));
        main_login
                .setBackgroundDrawable(SelectorUtil.createStateSelector(
                        mContext, ResourceUtil.getDrawableId(mContext,
                                "common_main_login_bt1"), ResourceUtil
                                .getDrawableId(mContext,
                                        "common_main_login_bt3"), ResourceUtil
                                .getDrawableId(mContext,
                                        "common_main_login_bt3")));
        main_option
                .setBackgroundDrawable(SelectorUtil.createStateSelector(
                        mContext, ResourceUtil.getDrawableId(mContext,
                                "common_main_option_bt1"), ResourceUtil
                                .getDrawableId(mContext,
                                        "common_main_option_bt3"), ResourceUtil
                                .getDrawableId(mContext,
                                        "common_main_option_bt3")));
    }

    /**
     * Fills the freshly inflated server view. The last-server button shows the user's first stored
     * item when there is one, otherwise the first entry in servers, and serverid follows that
     * choice. When the user has no items, servers must be non-null and non-empty, since get(0) is
     * called on it.
     */
    @SuppressWarnings("unchecked")
    private void setServerView() {
        last_login_bt = (Button) serverView
                .findViewById(ResourceUtil.getViewId(mContext,
                        "last_login_bt"));
        left_bt = (ImageView) serverView.findViewById(ResourceUtil.getViewId(
                mContext, "left_bt"));
        right_bt = (ImageView) serverView.findViewById(ResourceUtil.getViewId(
                mContext, "right_bt"));
        start_game_bt = (ImageView) serverView.findViewById(ResourceUtil
                .getViewId(mContext, "start_game_bt"));
        swich_account_bt = (ImageView) serverView.findViewById(ResourceUtil
                .getViewId(mContext, "swich_account_bt"));
        gv_serverlist = (GridView) serverView.findViewById(ResourceUtil
                .getViewId(mContext, "gv_serverlist"));
        page = (LinearLayout) serverView.findViewById(ResourceUtil.getViewId(
                mContext, "page"));
        ll_page_dot = (LinearLayout) serverView.findViewById(ResourceUtil
                .getViewId(mContext, "ll_page_dot"));
        left_bt
                .setBackgroundDrawable(SelectorUtil.createStateSelector(mContext,
                        ResourceUtil.getDrawableId(mContext, "left_g"),
                        ResourceUtil.getDrawableId(mContext, "left_b"),
                        ResourceUtil.getDrawableId(mContext, "left_b")));
        right_bt
                .setBackgroundDrawable(SelectorUtil.createStateSelector(mContext,
                        ResourceUtil.getDrawableId(mContext, "right_g"),
                        ResourceUtil.getDrawableId(mContext, "right_b"),
                        ResourceUtil.getDrawableId(mContext, "right_b")));
        start_game_bt
                .setBackgroundDrawable(SelectorUtil.createStateSelector(
                        mContext, ResourceUtil.getDrawableId(mContext,
                                "start_game_icon2"), ResourceUtil.getDrawableId(
                                mContext, "start_game_icon1"), ResourceUtil
                                .getDrawableId(mContext, "start_game_icon1")));
        swich_account_bt
                .setBackgroundDrawable(SelectorUtil.createStateSelector(
                        mContext, ResourceUtil.getDrawableId(mContext,
                                "start_game_icon2"), ResourceUtil.getDrawableId(
                                mContext, "start_game_icon1"), ResourceUtil
                                .getDrawableId(mContext, "start_game_icon1")));
        // A null items list is accepted here and falls through to servers.
        List items = user.getItems();
        if (items != null && items.size() > 0) {
            last_login_bt.setText(((ServerInfo) items.get(0)).getName());
            serverid = ((ServerInfo) items.get(0)).getServerId();
        } else {
            last_login_bt.setText(((ServerInfo) servers.get(0))
                    .getName());
            serverid = ((ServerInfo) servers.get(0)).getServerId();
        }
        // More than six servers show the first six, with arrows and one dot per page. For example,
        // 14 servers give 14 % 6 = 2, so page_num = 14 / 6 + 1 = 3 and three dots are added. Six
        // or fewer servers are all shown and paging is hidden.
        if (servers.size() > 6) {
            // subList returns a view backed by servers, so the adapter sees the same ServerInfo
            // objects.
            adapter = new GWPlatformCarrier$GameServerAdapter(this, servers.subList(0, 6));
            page.setVisibility(View.VISIBLE);
            left_bt.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    // Ignored while the adapter's first index is 0, so the left arrow cannot move
                    // before the first page.
                    if (adapter.getFirst() == 0) {
                        return;
                    }
                    adapter.pre();
                    adapter.notifyDataSetChanged();
                }
            });
            right_bt.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    // A page holding fewer than six entries is treated as the last one, so the
                    // right arrow stops there.
                    if (adapter.getList().size() < 6) {
                        return;
                    }
                    adapter.next();
                    adapter.notifyDataSetChanged();
                }
            });
            // 每页显示6个服务器
            if (servers.size() % 6 == 0) {
                page_num = servers.size() / 6;
            } else {
                page_num = servers.size() / 6 + 1;
            }
            // ll_page_dot belongs to the newly inflated serverView, so dots from an earlier server
            // view are never carried over. Dot ids start at 101.
            for (int i = 0; i < page_num; i++) {
                ImageView dot = new ImageView(mContext);
                dot.setId(i + 101);
                if (i == 0) {
                    dot.setImageResource(ResourceUtil.getDrawableId(mContext,
                            "dot_wh"));
                } else {
                    dot.setImageResource(ResourceUtil.getDrawableId(mContext,
                            "dot_g"));
                }
                ll_page_dot.addView(dot);
            }
        } else {
            adapter = new GWPlatformCarrier$GameServerAdapter(this, servers.subList(0, servers.size()));
            page.setVisibility(View.INVISIBLE);
            // Listeners are cleared so arrow taps do nothing when everything fits on one page.
            right_bt.setOnClickListener(null);
            left_bt.setOnClickListener(null);
        }
        gv_serverlist.setAdapter(adapter);
        current_page = 1;
    }

    /**
     * Buttons of the server view. The grid click maps a cell of the current page back to its entry
     * in servers.
     */
    private void setServerViewListener() {
        last_login_bt.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // For the channel value tested here the button offers an account switch. For any
                // other channel it closes the server and main windows and restarts from
                // DataManager2's state.
                if ("mobile.cmcc".equals(AppConfig2.channel)) {
                    closeServerWin();
                    showSwichDialog();
                } else {
                    closeServerWin();
                    closeMainWindow();
                    startGamePlatform();
                }
            }
        });
        start_game_bt.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // LOADING comes first. The ADDSERVER_SUCCESS reply then closes the wait dialog and
                // the windows listed in closeAllWindows.
                handler.sendEmptyMessage(LOADING);
                updateServerTask();
            }
        });
        swich_account_bt.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                showSwichDialog();
            }
        });
        gv_serverlist.setOnItemClickListener(new OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // position is relative to the current page, so the adapter's first index is added
                // to reach the entry in servers. For example, with first 6 and position 2 this
                // picks servers.get(8).
                serverid = ((ServerInfo) servers.get(adapter.getFirst()
                        + position)).getServerId();
                last_login_bt
                        .setText(((ServerInfo) servers.get(adapter.getFirst()
                                + position)).getName());
                adapter.update(position);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * improveMailView must already be inflated. Binds the mail and password inputs and the
     * complete and skip buttons, and gives them the same white-box and selector styling as the
     * login form.
     */
    private void setImproveMailView() {
        improve_back = (ImageView) improveMailView
                .findViewById(ResourceUtil.getViewId(mContext, "improve_back"));
        improve_account = (CustomEditText) improveMailView
                .findViewById(ResourceUtil.getViewId(mContext,
                        "improve_account"));
        improve_password = (CustomEditText) improveMailView
                .findViewById(ResourceUtil.getViewId(mContext,
                        "improve_password"));
        improve_account
                .getClear().setBackgroundResource(
                        ResourceUtil.getDrawableId(mContext,
                                "common_input_box_clear_white"));
        improve_account
                .getRl_edit_bg().setBackgroundResource(
                        ResourceUtil.getDrawableId(mContext,
                                "common_input_box_white"));
        improve_password
                .getClear().setBackgroundResource(
                        ResourceUtil.getDrawableId(mContext,
                                "common_input_box_clear_white"));
        improve_password
                .getRl_edit_bg().setBackgroundResource(
                        ResourceUtil.getDrawableId(mContext,
                                "common_input_box_white"));
        complete = (Button) improveMailView.findViewById(ResourceUtil
                .getViewId(mContext, "complete"));
        skip = (Button) improveMailView.findViewById(ResourceUtil.getViewId(
                mContext, "skip"));
        complete
                .setBackgroundDrawable(SelectorUtil
                        .createStateSelector(
                                mContext,
                                ResourceUtil.getDrawableId(mContext,
                                        "common_button_white_b"),
                                ResourceUtil.getDrawableId(mContext,
                                        "common_button_white_c"),
                                ResourceUtil.getDrawableId(mContext,
                                        "common_button_white_c")));
        skip
                .setBackgroundDrawable(SelectorUtil
                        .createStateSelector(
                                mContext,
                                ResourceUtil.getDrawableId(mContext, "common_red_button"),
                                ResourceUtil.getDrawableId(mContext,
                                        "common_button_selected"),
                                ResourceUtil.getDrawableId(mContext,
                                        "common_button_selected")));
    }

    /**
     * option_view must already be inflated. All six entries share one pair of option button
     * images.
     */
    private void setOptionView() {
        bt_game_setting
                = (Button) option_view.findViewById(ResourceUtil.getViewId(
                        mContext, "bt_game_setting"));
        bt_game_help = (Button) option_view.findViewById(ResourceUtil
                .getViewId(mContext, "bt_game_help"));
        bt_game_about = (Button) option_view.findViewById(ResourceUtil
                .getViewId(mContext, "bt_game_about"));
        bt_game_more = (Button) option_view.findViewById(ResourceUtil
                .getViewId(mContext, "bt_game_more"));
        bt_game_exit = (Button) option_view.findViewById(ResourceUtil
                .getViewId(mContext, "bt_game_exit"));
        bt_game_back = (Button) option_view.findViewById(ResourceUtil
                .getViewId(mContext, "bt_game_back"));
        bt_game_setting
                .setBackgroundDrawable(SelectorUtil
                        .createStateSelector(
                                mContext,
                                ResourceUtil.getDrawableId(mContext,
                                        "common_option_bt1"),
                                ResourceUtil.getDrawableId(mContext,
                                        "common_option_bt3"),
                                ResourceUtil.getDrawableId(mContext,
                                        "common_option_bt3")));
        bt_game_help
                .setBackgroundDrawable(SelectorUtil
                        .createStateSelector(
                                mContext,
                                ResourceUtil.getDrawableId(mContext,
                                        "common_option_bt1"),
                                ResourceUtil.getDrawableId(mContext,
                                        "common_option_bt3"),
                                ResourceUtil.getDrawableId(mContext,
                                        "common_option_bt3")));
        bt_game_about
                .setBackgroundDrawable(SelectorUtil
                        .createStateSelector(
                                mContext,
                                ResourceUtil.getDrawableId(mContext,
                                        "common_option_bt1"),
                                ResourceUtil.getDrawableId(mContext,
                                        "common_option_bt3"),
                                ResourceUtil.getDrawableId(mContext,
                                        "common_option_bt3")));
        bt_game_more
                .setBackgroundDrawable(SelectorUtil
                        .createStateSelector(
                                mContext,
                                ResourceUtil.getDrawableId(mContext,
                                        "common_option_bt1"),
                                ResourceUtil.getDrawableId(mContext,
                                        "common_option_bt3"),
                                ResourceUtil.getDrawableId(mContext,
                                        "common_option_bt3")));
        bt_game_exit
                .setBackgroundDrawable(SelectorUtil
                        .createStateSelector(
                                mContext,
                                ResourceUtil.getDrawableId(mContext,
                                        "common_option_bt1"),
                                ResourceUtil.getDrawableId(mContext,
                                        "common_option_bt3"),
                                ResourceUtil.getDrawableId(mContext,
                                        "common_option_bt3")));
        bt_game_back
                .setBackgroundDrawable(SelectorUtil
                        .createStateSelector(
                                mContext,
                                ResourceUtil.getDrawableId(mContext,
                                        "common_option_bt1"),
                                ResourceUtil.getDrawableId(mContext,
                                        "common_option_bt3"),
                                ResourceUtil.getDrawableId(mContext,
                                        "common_option_bt3")));
    }

    /**
     * Every entry closes the option window before opening its target. Exit also closes the
     * background and main windows and then calls gameExit when one was passed. Back restarts from
     * DataManager2's state.
     */
    private void setOptionViewListener() {
        bt_game_setting.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                closeOptionWindow();
                showGameSettingWin();
            }
        });
        bt_game_help.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                closeOptionWindow();
                showGameHelpWin();
            }
        });
        bt_game_about.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                closeOptionWindow();
                showGameAboutWin();
            }
        });
        bt_game_more.setOnClickListener(new OnClickListener() {
            // showGameMoreWin opens nothing for unmatched channels, so the option window then
            // simply closes.
            public void onClick(View v) {
                closeOptionWindow();
                showGameMoreWin();
            }
        });
        bt_game_exit.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                closeOptionBgWin();
                closeMainWindow();
                if (gameExit != null) {
                    gameExit.gameExit();
                }
            }
        });
        bt_game_back.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                closeOptionWindow();
                startGamePlatform();
            }
        });
    }

    /**
     * Back returns to the login form, complete sends the improve-mail request, and skip goes to
     * the server list without saving a mail.
     */
    private void setImproveMailListener() {
        improve_back.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                closeBgWin();
                closeImpriveMailWin();
                changeToLoginWin();
            }
        });
        complete.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                doImproveMailTask();
            }
        });
        skip.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                closeMainWindow();
                closeImpriveMailWin();
                showServerSelect();
            }
        });
    }

    /**
     * A focusable popup with INPUT_METHOD_NEEDED and ADJUST_RESIZE lets the soft keyboard open for
     * the form fields and resizes the popup around it. Each call builds a new window.
     */
    private void showPopupWin() {
        reg_flag = false;
        pw_login = new PopupWindow(view, LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        pw_login.setFocusable(true);
        pw_login.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pw_login.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        pw_login.showAtLocation(curAct.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Builds the full-screen background only when none is showing, so repeated calls from
     * showLoginWindow and openLoginWindow leave a single background.
     */
    private void showBgWin() {
        if (pw_bg == null || !pw_bg.isShowing()) {
            inflater = LayoutInflater.from(curAct);
            bgView = new ImageView(mContext);
            bgView.setBackgroundResource(ResourceUtil
                    .getDrawableId(mContext, "login_game_bg"));
            pw_bg = new PopupWindow(bgView, LayoutParams.FILL_PARENT,
                    LayoutParams.FILL_PARENT);
            pw_bg
                    .showAtLocation(curAct.getWindow().getDecorView(),
                            Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Inflates a new main layout, binds and styles its two buttons, then shows it centred over the
     * Activity.
     */
    private void changeToMainWin() {
        inflater = LayoutInflater.from(curAct);
        main_view = inflater.inflate(ResourceUtil.getLayoutId(mContext,
                "window_game_main"), null);
        setMainView();
        setMainViewListener();
        showMainPopupWin();
    }

    private void setMainViewListener() {
        main_login.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                closeMainWindow();
                // When no server list is known, the login button goes to startGamePlatform, which
                // chooses the next screen from DataManager2's state.
                if (servers != null && servers.size() > 0) {
                    showServerSelect();
                } else {
                    startGamePlatform();
                }
            }
        });
        main_option.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                showOptionWindow();
            }
        });
    }

    /**
     * Focusable so the popup takes key input while it is shown.
     */
    private void showMainPopupWin() {
        pw_main = new PopupWindow(main_view, LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        pw_main.setFocusable(true);
        pw_main.showAtLocation(curAct.getWindow().getDecorView(),
                Gravity.CENTER, 0, 0);
    }

    /**
     * user.getItems() must be non-null here, and servers must be usable by setServerView. The
     * server view is built before its listeners, since the listeners read the adapter it creates.
     */
    protected void showServerSelect() {
        inflater = LayoutInflater.from(curAct);
        serverView = inflater.inflate(ResourceUtil.getLayoutId(mContext,
                "window_game_server"), null);
        setServerView();
        // With stored items, the first one supplies server_no and server_url. Without them,
        // adapter.update(0) is called, the same call a tap on cell 0 makes.
        if (user.getItems().size() > 0) {
            server_no = ((ServerInfo) user.getItems().get(0)).getServerNo();
            server_url = ((ServerInfo) user.getItems().get(0)).getServerUrl();
        } else {
            adapter.update(0);
        }
        setServerViewListener();
        showServerSelectWin();
    }

    /**
     * Configured like the login popup, so the keyboard can open over the server list.
     */
    private void showServerSelectWin() {
        pw_server = new PopupWindow(serverView, LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        pw_server.setFocusable(true);
        pw_server.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pw_server.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        pw_server.showAtLocation(curAct.getWindow().getDecorView(),
                Gravity.CENTER, 0, 0);
    }

    /**
     * Inflates a new improve-mail layout, binds it, wires its buttons and shows it.
     */
    protected void showImproveMailWin() {
        inflater = LayoutInflater.from(curAct);
        improveMailView = inflater.inflate(ResourceUtil.getLayoutId(mContext,
                "window_improve_mail"), null);
        setImproveMailView();
        setImproveMailListener();
        showImproveWin();
    }

    private void showImproveWin() {
        pw_improve = new PopupWindow(improveMailView,
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        pw_improve.setFocusable(true);
        pw_improve.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pw_improve.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        pw_improve.showAtLocation(curAct.getWindow().getDecorView(),
                Gravity.CENTER, 0, 0);
    }

    public void closeImpriveMailWin() {
        if (pw_improve != null && pw_improve.isShowing()) {
            pw_improve.dismiss();
        }
    }

    protected void closeMainWindow() {
        if (pw_main != null && pw_main.isShowing()) {
            pw_main.dismiss();
        }
    }

    /**
     * Built new each time, so every return from settings, help or about inflates a fresh option
     * layout.
     */
    protected void showOptionWindow() {
        inflater = LayoutInflater.from(curAct);
        option_view = inflater.inflate(ResourceUtil.getLayoutId(mContext,
                "window_game_option"), null);
        setOptionView();
        setOptionViewListener();
        showOptionPopupWin();
    }

    protected void closeOptionWindow() {
        if (pw_option != null && pw_option.isShowing()) {
            pw_option.dismiss();
        }
    }

    /**
     * Used by the exit entry. It closes the option popup and then the background.
     */
    public void closeOptionBgWin() {
        closeOptionWindow();
        closeBgWin();
    }

    private void showOptionPopupWin() {
        pw_option = new PopupWindow(option_view, LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        pw_option.setFocusable(true);
        pw_option.showAtLocation(curAct.getWindow().getDecorView(),
                Gravity.CENTER, 0, 0);
    }

    /**
     * The music icon starts from music_flag. Each tap flips the flag, swaps the icon and calls
     * close or open on gamemusic, so the icon and the listener stay in step with the flag.
     */
    protected void showGameSettingWin() {
        inflater = LayoutInflater.from(curAct);
        game_setting_view = inflater.inflate(ResourceUtil.getLayoutId(mContext,
                "window_game_setting"), null);
        music_sign
                = (ImageView) game_setting_view.findViewById(ResourceUtil
                        .getViewId(mContext, "music_sign"));
        if (music_flag) {
            music_sign.setBackgroundResource(ResourceUtil.getDrawableId(
                    mContext, "music_open_icon"));
        } else {
            music_sign.setBackgroundResource(ResourceUtil.getDrawableId(
                    mContext, "music_close_icon"));
        }
        music_sign.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (music_flag) {
                    music_flag = false;
                    music_sign.setBackgroundResource(ResourceUtil
                            .getDrawableId(mContext, "music_close_icon"));
                    gamemusic.close();
                } else {
                    music_flag = true;
                    music_sign.setBackgroundResource(ResourceUtil
                            .getDrawableId(mContext, "music_open_icon"));
                    gamemusic.open();
                }
            }
        });
        // In the settings layout, the button with id bt_game_setting is the return control: it
        // closes settings and reopens the option window.
        Button button
                = (Button) game_setting_view.findViewById(ResourceUtil
                        .getViewId(mContext, "bt_game_setting"));
        button
                .setBackgroundDrawable(SelectorUtil
                        .createStateSelector(
                                mContext,
                                ResourceUtil.getDrawableId(mContext,
                                        "common_option_bt1"),
                                ResourceUtil.getDrawableId(mContext,
                                        "common_option_bt3"),
                                ResourceUtil.getDrawableId(mContext,
                                        "common_option_bt3")));
        button.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                closeGameSettingWindow();
                showOptionWindow();
            }
        });
        showGameSettingPopupWin();
    }

    private void showGameSettingPopupWin() {
        pw_game_setting = new PopupWindow(game_setting_view,
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        pw_game_setting.setFocusable(true);
        pw_game_setting.showAtLocation(curAct.getWindow().getDecorView(),
                Gravity.CENTER, 0, 0);
    }

    protected void closeGameSettingWindow() {
        if (pw_game_setting != null && pw_game_setting.isShowing()) {
            pw_game_setting.dismiss();
        }
    }

    /**
     * Opens a fixed page for two channel values. Any other channel does nothing.
     */
    protected void showGameMoreWin() {
        if ("mobile.cmct".equals(AppConfig2.channel)) {
            UrlOpener.open(mContext,
                    "http://wapgame.189.cn/c/index.html?CAF=20110041");
        } else if ("mobile.cmcc".equals(AppConfig2.channel)) {
            UrlOpener.open(mContext,
                    "http://game.wo.com.cn/sjgame.jsp?sysid=1");
        }
    }

    /**
     * Builds the help popup with a return button to the option window and a WebView that shows the
     * help HTML.
     */
    protected void showGameHelpWin() {
        inflater = LayoutInflater.from(curAct);
        game_help_view = inflater.inflate(ResourceUtil.getLayoutId(mContext,
                "window_game_help"), null);
        Button button = (Button) game_help_view.findViewById(ResourceUtil
                .getViewId(mContext, "bt_game_help"));
        button.setBackgroundDrawable(SelectorUtil.createStateSelector(
                mContext, ResourceUtil.getDrawableId(mContext,
                        "common_option_bt1"), ResourceUtil.getDrawableId(mContext,
                        "common_option_bt3"), ResourceUtil.getDrawableId(mContext,
                        "common_option_bt3")));
        button.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                closeGameHelpWindow();
                showOptionWindow();
            }
        });
        WebView helpWeb = (WebView) game_help_view
                .findViewById(ResourceUtil.getViewId(mContext, "help_webview"));
        // Colour 0 is fully transparent, so the popup's own background shows behind the page.
        helpWeb.setBackgroundColor(0);
        WebSettings helpWebSettings = helpWeb.getSettings();
        helpWebSettings.setJavaScriptEnabled(true);
        helpWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        helpWebSettings.setDefaultTextEncodingName("utf-8");
        // Loaded as inline HTML with no base URL, JavaScript on and no cache. The help text is
        // whatever VelvevoConfig.userNickname holds.
        String helpHtml = VelvevoConfig.userNickname;
        helpWeb.loadDataWithBaseURL(null, helpHtml, "text/html", "utf-8",
                null);
        showGameHelpPopupWin();
    }

    private void showGameHelpPopupWin() {
        pw_game_help = new PopupWindow(game_help_view, LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        pw_game_help.setFocusable(true);
        pw_game_help.showAtLocation(curAct.getWindow().getDecorView(),
                Gravity.CENTER, 0, 0);
    }

    protected void closeGameHelpWindow() {
        if (pw_game_help != null && pw_game_help.isShowing()) {
            pw_game_help.dismiss();
        }
    }

    /**
     * Builds the about popup in the same way as help, using the HTML held in
     * VelvevoConfig.userEmail.
     */
    protected void showGameAboutWin() {
        inflater = LayoutInflater.from(curAct);
        game_about_view = inflater.inflate(ResourceUtil.getLayoutId(mContext,
                "window_game_about"), null);
        Button button = (Button) game_about_view.findViewById(ResourceUtil
                .getViewId(mContext, "bt_game_about"));
        button.setBackgroundDrawable(SelectorUtil.createStateSelector(
                mContext, ResourceUtil.getDrawableId(mContext,
                        "common_option_bt1"), ResourceUtil.getDrawableId(mContext,
                        "common_option_bt3"), ResourceUtil.getDrawableId(mContext,
                        "common_option_bt3")));
        button.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                closeGameAboutWindow();
                showOptionWindow();
            }
        });
        WebView aboutWeb = (WebView) game_about_view
                .findViewById(ResourceUtil.getViewId(mContext, "about_webview"));
        aboutWeb.setBackgroundColor(0);
        WebSettings aboutWebSettings = aboutWeb.getSettings();
        aboutWebSettings.setJavaScriptEnabled(true);
        aboutWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        aboutWebSettings.setDefaultTextEncodingName("utf-8");
        String aboutHtml = VelvevoConfig.userEmail;
        // 电信渠道在关于页末尾追加免责声明
        if ("mobile.cmct".equals(AppConfig2.channel)) {
            String str = "<p>免责声明<br />本游戏的版权归示例互动娱乐工作室所有，游戏中的文字、图片等内容均为游戏版权所有者的个人态度或立场，中国电信对此不承担任何法律责任。</p>";
            // The disclaimer paragraph is inserted before the closing body tag. If the HTML has no
            // closing body tag, replace finds nothing and the text is shown unchanged.
            aboutHtml = VelvevoConfig.userEmail.replace("</body>", str + "</body>");
        }
        aboutWeb.loadDataWithBaseURL(null, aboutHtml, "text/html", "utf-8",
                null);
        showGameAboutPopupWin();
    }

    private void showGameAboutPopupWin() {
        pw_game_about = new PopupWindow(game_about_view,
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        pw_game_about.setFocusable(true);
        pw_game_about.showAtLocation(curAct.getWindow().getDecorView(),
                Gravity.CENTER, 0, 0);
    }

    protected void closeGameAboutWindow() {
        if (pw_game_about != null && pw_game_about.isShowing()) {
            pw_game_about.dismiss();
        }
    }

    /**
     * Built on mContext, which the entry points require to be an Activity. Confirming closes the
     * server and main windows and shows the login form. The negative button only dismisses the
     * dialog.
     */
    protected void showSwichDialog() {
        Dialog alertDialog = new AlertDialog.Builder(mContext)
                .setMessage("是否要切换账号")
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                    int which) {
                                closeServerWin();
                                closeMainWindow();
                                changeToLoginWin();
                            }
                        }).setNegativeButton("返回",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                    int which) {
                            }
                        }).create();
        alertDialog.show();
    }

    /**
     * The dialog is fetched once, with the context current at the first call, and reused after
     * that. synchronized keeps the create-and-show check whole when two threads call it together.
     */
    public synchronized void startWaiting(String popTitle, String popText) {
        if (customProgressDialog == null) {
            customProgressDialog = CustomProgressDialog.getInstance(mContext);
        }
        if (customProgressDialog != null && !customProgressDialog.isShow()) {
            customProgressDialog.popup(mContext, mContext, popTitle, popText);
        }
    }

    /**
     * Closes the dialog only if it is showing, so extra LOADENDING messages do nothing.
     */
    public synchronized void stopWaitting() {
        if ((customProgressDialog != null) && customProgressDialog.isShow()) {
            customProgressDialog.close();
        }
    }

    /**
     * Sends a null map to buildParams, so the body holds only what buildParams adds itself. The
     * tag tmpuser_login sends the reply to parserTmpUserLoginTask.
     */
    protected void doTmpUserLoginTask() {
        NetTask task = new NetTask(null, VelvevoConfig.TMP_USER, null, "tmpuser_login", this);
        task.setData(SessionManager.getInstance(mContext).buildParams(null)
                .getBytes());
        TaskManager.getInstance().addTask(task);
    }

    /**
     * Sends only the parameters buildParams adds itself. The tag IP sends the reply to parserIP,
     * which sets IP and then starts the requests that depend on it.
     */
    private void getIPTask() {
        NetTask task = new NetTask(null, VelvevoConfig.GETIP, null, "IP", this);
        task.setData(SessionManager.getInstance(mContext).buildParams(null)
                .getBytes());
        TaskManager.getInstance().addTask(task);
    }

    /**
     * A null or empty log starts with the time alone. Otherwise the time is appended after a
     * comma, so 100|160 becomes 100|160,200. The front time stays in memory only until
     * saveBackTime writes the log.
     */
    @Override
    public void saveFrontTime() {
        if (timeStr != null && !"".equals(timeStr)) {
            timeStr = new StringBuilder(String.valueOf(timeStr)).append(",")
                    .append(TimeUtil.currentTime()).toString();
        } else {
            timeStr = new StringBuilder(String.valueOf(TimeUtil.currentTime()))
                    .toString();
        }
    }

    /**
     * Records nothing when no front time exists. Otherwise it appends '|' and the time and writes
     * the whole log to the config preference under time, so 100 becomes 100|160.
     */
    @Override
    public void saveBackTime() {
        if (timeStr != null) {
            timeStr = new StringBuilder(String.valueOf(timeStr)).append("|")
                    .append(TimeUtil.currentTime()).toString();
            PrefsHelper.putString(mContext, "config", Context.MODE_PRIVATE,
                    "time", timeStr);
        }
    }

    /**
     * Uploads the stored sessions, then clears the preference and drops them from the in-memory
     * string, keeping a front time recorded since, so the same sessions are not sent twice. An
     * empty or absent value sends nothing.
     */
    private void doGameOnlineTime() {
        String s = PrefsHelper.getString(mContext, "config",
                Context.MODE_PRIVATE, "time");
        if (s != null && !"".equals(s)) {
            sendTimeTask(s);
            PrefsHelper.putString(mContext, "config", Context.MODE_PRIVATE,
                    "time", "");
            if (timeStr != null && timeStr.startsWith(s)) {
                // For example, with stored s = 100|160 and timeStr = 100|160,200, the text after s
                // and its comma leaves 200. If timeStr equals s exactly, it becomes null.
                timeStr = timeStr.length() > s.length() ? timeStr.substring(s.length() + 1) : null;
            }
        }
    }

    /**
     * Adds a hidden news icon popup at the top-left of the Activity. A tap on it requests game
     * info. Each call builds a new icon and a new window.
     */
    public void showBannerNewDown() {
        iv = new ImageView(curAct);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        iv.setLayoutParams(lp);
        iv.setBackgroundResource(ResourceUtil.getDrawableId(mContext,
                "news_down"));
        iv.setVisibility(View.INVISIBLE);
        iv.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                getGameInfoTask();
            }
        });
        pw_new_banner = new PopupWindow(iv, LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        pw_new_banner
                .showAtLocation(curAct.getWindow().getDecorView(), Gravity.TOP
                        | Gravity.LEFT, 0, 0);
    }

    /**
     * Shows the news icon first. When online, it requests the game banner and slides the banner
     * popup in at the top-left, and the image arrives later through SET_GAMEBANNER. Offline, only
     * a long network_error toast appears: the banner popup is created but not shown, while the
     * news icon popup stays.
     */
    public void showGWGPBanner() {
        inflater = LayoutInflater.from(curAct);
        banner_view = inflater.inflate(ResourceUtil.getLayoutId(mContext,
                "window_game_banner"), null);
        game_banner = (AsyncLoadImageView) banner_view.findViewById(ResourceUtil
                .getViewId(mContext, "banner"));
        ImageView close = (ImageView) banner_view.findViewById(ResourceUtil
                .getViewId(mContext, "close"));
        ImageView news = (ImageView) banner_view.findViewById(ResourceUtil
                .getViewId(mContext, "news"));
        pw_banner = new PopupWindow(banner_view, LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        showBannerNewDown();
        if (NetworkUtil.isNetworkAvailable(curAct)) {
            getGameBanner();
            close.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    closeBannerIcon();
                    closeNewBannerWin();
                }
            });
            news.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    closeBannerIcon();
                    getGameInfoTask();
                }
            });
            pw_banner
                    .setAnimationStyle(ResourceUtil.getStyleId(mContext,
                            "mypopwindow_anim_style"));
            pw_banner
                    .showAtLocation(curAct.getWindow().getDecorView(),
                            Gravity.TOP | Gravity.LEFT, 0, 0);
        } else {
            Toast.makeText(curAct,
                    ResourceUtil.getStringId(curAct, "network_error"),
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Closes five windows: background, login, server list, banner and news icon. The main, option,
     * settings, help, about and improve-mail windows are left as they are.
     */
    @Override
    public void closeAllWindows() {
        closeBgWin();
        closeLoginWin();
        closeServerWin();
        closeBannerIcon();
        closeNewBannerWin();
    }

    /**
     * The parameter hides the field of the same name. Step two turns the email field into the code
     * field: the label, hint and button text change and the typed email is cleared, because
     * getViewData reads the code from the same user_email input. Step three hides the mail row,
     * shows the two password fields and hides the hint. Other values change nothing.
     */
    final void changeView(String page_flag) {
        if ("two".equals(page_flag)) {
            reg_email_text
                    .setText(mContext
                            .getString(ResourceUtil.getStringId(mContext,
                                    "verification_code")));
            user_email.setText(null);
            user_email
                    .setHint(mContext
                            .getString(ResourceUtil.getStringId(mContext,
                                    "get_code_hint")));
            confirm.setText(mContext.getString(ResourceUtil.getStringId(mContext,
                    "confirm")));
            confirm_hint
                    .setText(mContext
                            .getString(ResourceUtil.getStringId(mContext,
                                    "verification_hint")));
        } else if ("three".equals(page_flag)) {
            ll_mail.setVisibility(View.GONE);
            ll_modify_password.setVisibility(View.VISIBLE);
            confirm.setText(mContext.getString(ResourceUtil.getStringId(mContext,
                    "confirm")));
            confirm_hint.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the login inputs into fields as text, so loginCheck and doLoginTask see non-null
     * strings.
     */
    private void getLoginInfo() {
        ding5_account = et_account.getText().toString();
        ding5_password = et_password.getText().toString();
    }

    /**
     * Copies the registration inputs into regist_account and password for registCheck and
     * getRegistParams.
     */
    private void getRegistInfo() {
        regist_account = et_regist_account.getText().toString();
        password = et_regist_password.getText().toString();
    }

    /**
     * Step two reads the code from user_email, the same input step one used for the email, which
     * changeView cleared in between.
     */
    private void getViewData() {
        if ("one".equals(page_flag)) {
            email = user_email.getText().toString();
        } else if ("two".equals(page_flag)) {
            code = user_email.getText().toString();
        } else if ("three".equals(page_flag)) {
            newPwd = user_password.getText().toString();
            newPwd2 = user_password2.getText().toString();
        }
    }

    /**
     * Returns 2 when entry [0] of the screen size is greater than entry [1], and 1 otherwise,
     * including when they are equal.
     */
    public int getScreenOrientation() {
        return ScreenUtil.getScreenSize(curAct)[0] > ScreenUtil
                .getScreenSize(curAct)[1] ? 2 : 1;
    }

    /**
     * Same as initGamePlatform, with its return value dropped.
     */
    @Override
    public void init(Context context) {
        initGamePlatform(context);
    }

    /**
     * The context must be an Activity; it becomes the anchor for every popup. The [0] and [1]
     * entries of the screen size are stored in VelvevoConfig.loadState and retryCount. Offline,
     * no IP fetch or time upload happens, and stored times wait for a later init.
     */
    public boolean initGamePlatform(Context context) {
        mContext = context;
        curAct = (Activity) context;
        VelvevoConfig.loadState = ScreenUtil.getScreenSize(curAct)[0];
        VelvevoConfig.retryCount = ScreenUtil.getScreenSize(curAct)[1];
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            // getIPTask only queues a request; IP is set when its response reaches parserIP. The
            // stored times are uploaded from parserIP once IP has been set.
            getIPTask();
        }
        return true;
    }

    /**
     * Delegates to AppForegroundUtil. No state of this object is read.
     */
    @Override
    public boolean isAppOnForeground(Context context) {
        return AppForegroundUtil.isAppOnForeground(context);
    }

    /**
     * Inflates a new login layout, rebinds all its controls through setView, which resets
     * page_flag, and shows it. References to controls of any earlier login layout are replaced.
     */
    public void changeToLoginWin() {
        inflater = LayoutInflater.from(curAct);
        view = inflater.inflate(ResourceUtil.getLayoutId(mContext,
                "window_game_login"), null);
        setView();
        setViewListener();
        showPopupWin();
    }

    /**
     * The tag improve_mail sends the reply to parserImproveMailTask. The body reads the improve
     * inputs at call time.
     */
    protected void doImproveMailTask() {
        NetTask task = new NetTask(null, VelvevoConfig.IMPROVEMAIL, null, "improve_mail",
                this);
        task.setData(getImproveMailParams().getBytes());
        TaskManager.getInstance().addTask(task);
    }

    /**
     * Uses the same endpoint as checkTmpUserTask but sends the wlan auto-login parameters under
     * the tag wlan_autologin, so the reply goes to parserWlanAutologinTask.
     */
    protected void doWlanAutoLoginTask() {
        NetTask task = new NetTask(null, VelvevoConfig.CHECK_TMPUSER, null, "wlan_autologin",
                this);
        task.setData(getWlanAutoLoginParams().getBytes());
        TaskManager.getInstance().addTask(task);
    }

    /**
     * Branches on DataManager2's state. 0 opens the login flow unless the third-party login popup
     * is showing, 1 opens MainActivityGroup on baseinfo and 2 opens it on home. Any other value
     * does nothing. MainActivityGroup.from is set to curAct before each start.
     */
    public void startGamePlatform() {
        switch (DataManager2.getInstance().getState()) {
            case 0:
                if (pw_third_login == null || !pw_third_login.isShowing()) {
                    showLoginWindow();
                }
                break;
            case 1:
                Intent intent;
                intent = new Intent(curAct, MainActivityGroup.class);
                MainActivityGroup.from = curAct;
                intent.putExtra("page", "baseinfo");
                curAct.startActivity(intent);
                break;
            case 2:
                Intent intent1;
                intent1 = new Intent(curAct, MainActivityGroup.class);
                MainActivityGroup.from = curAct;
                intent1.putExtra("page", "home");
                curAct.startActivity(intent1);
                break;
        }
    }

    /**
     * Shows the background, then logs in with the saved email and password, or sends the tmp-user
     * check when either is null or empty. Both paths post LOADING before the request, and
     * handleTask closes the dialog when the reply arrives.
     */
    public void showLoginWindow() {
        showBgWin();
        reg_flag = false;
        String Account = PrefsHelper.getString(mContext, "config",
                Context.MODE_PRIVATE, "email");
        String password = PrefsHelper.getString(mContext, "config",
                Context.MODE_PRIVATE, "password");
        if (Account == null || password == null || "".equals(Account)
                || "".equals(password)) {
            handler.sendEmptyMessage(LOADING);
            checkTmpUserTask();
        } else {
            // Set so that LOGIN_SUCCESS goes straight to the main window instead of the server
            // list.
            auto = true;
            handler.sendEmptyMessage(LOADING);
            // The saved password goes through the same getLoginParams encryption as a typed one.
            doLoginTask(Account, password);
        }
    }

    private void getThirdLoginTask() {
        NetTask task = new NetTask(null, VelvevoConfig.THIRDLOGIN, null, "third",
                GWPlatformCarrier.this);
        task.setData(SessionManager.getInstance(mContext).buildParams(null)
                .getBytes());
        TaskManager.getInstance().addTask(task);
    }

    /**
     * Compares the clicked view's id with each bound control in turn, and the first match wins.
     * Back walks the panels in reverse: reg and one return to login, two returns to one, three
     * returns to two, and login closes the form and reopens the main window with the current music
     * flag and listeners.
     */
    @Override
    public void onClick(View v) {
        if (back.getId() == v.getId()) {
            if ("reg".equals(page_flag)) {
                page_flag = "login";
                ll_login.setVisibility(View.VISIBLE);
                ll_regist.setVisibility(View.GONE);
                ll_bt_login.setVisibility(View.VISIBLE);
                ll_bt_regist.setVisibility(View.GONE);
                ll_mail.setVisibility(View.GONE);
                ll_modify_password.setVisibility(View.GONE);
                ll_bt_forget_password.setVisibility(View.GONE);
            } else if ("one".equals(page_flag)) {
                page_flag = "login";
                back.setVisibility(View.GONE);
                ll_login.setVisibility(View.VISIBLE);
                ll_regist.setVisibility(View.GONE);
                ll_bt_login.setVisibility(View.VISIBLE);
                ll_bt_regist.setVisibility(View.GONE);
                ll_mail.setVisibility(View.GONE);
                ll_modify_password.setVisibility(View.GONE);
                ll_bt_forget_password.setVisibility(View.GONE);
            } else if ("two".equals(page_flag)) {
                page_flag = "one";
                back.setVisibility(View.VISIBLE);
                ll_login.setVisibility(View.GONE);
                ll_regist.setVisibility(View.GONE);
                ll_bt_login.setVisibility(View.GONE);
                ll_bt_regist.setVisibility(View.GONE);
                ll_mail.setVisibility(View.VISIBLE);
                ll_modify_password.setVisibility(View.GONE);
                ll_bt_forget_password.setVisibility(View.VISIBLE);
            } else if ("three".equals(page_flag)) {
                page_flag = "two";
                back.setVisibility(View.VISIBLE);
                ll_login.setVisibility(View.GONE);
                ll_regist.setVisibility(View.GONE);
                ll_bt_login.setVisibility(View.GONE);
                ll_bt_regist.setVisibility(View.GONE);
                ll_mail.setVisibility(View.VISIBLE);
                ll_modify_password.setVisibility(View.GONE);
                ll_bt_forget_password.setVisibility(View.VISIBLE);
            } else if ("login".equals(page_flag)) {
                closeLoginWin();
                openLoginWindow(mContext, music_flag, gamemusic, gameExit);
            }
        } else if (bt_login.getId() == v.getId()) {
            getLoginInfo();
            // LOADING is posted only after the checks pass, so a failed check shows just its
            // toast.
            if (loginCheck()) {
                handler.sendEmptyMessage(LOADING);
                doLoginTask(ding5_account, ding5_password);
            }
        } else if (bt_regist.getId() == v.getId()) {
            // The back button becomes visible so the register panel can return to login.
            back.setVisibility(View.VISIBLE);
            page_flag = "reg";
            ll_login.setVisibility(View.GONE);
            ll_regist.setVisibility(View.VISIBLE);
            ll_bt_login.setVisibility(View.GONE);
            ll_bt_regist.setVisibility(View.VISIBLE);
        } else if (long_regist.getId() == v.getId()) {
            getRegistInfo();
            if (registCheck()) {
                handler.sendEmptyMessage(LOADING);
                doRegistTask();
            }
        } else if (forget_password.getId() == v.getId()) {
            // The reset flow starts at step one. Its mail row and reset buttons replace the login
            // panel.
            back.setVisibility(View.VISIBLE);
            page_flag = "one";
            ll_login.setVisibility(View.GONE);
            ll_regist.setVisibility(View.GONE);
            ll_bt_login.setVisibility(View.GONE);
            ll_bt_regist.setVisibility(View.GONE);
            ll_mail.setVisibility(View.VISIBLE);
            ll_bt_forget_password.setVisibility(View.VISIBLE);
        } else if (confirm.getId() == v.getId()) {
            // Fields are read for the current step before sendCheck and sendTask, which both
            // branch on the same page_flag.
            getViewData();
            if (sendCheck()) {
                handler.sendEmptyMessage(LOADING);
                sendTask();
            }
        } else if (rapid.getId() == v.getId()) {
            // Quick start sends the tmp-user check without reading the form.
            handler.sendEmptyMessage(LOADING);
            checkTmpUserTask();
        }
    }

    /**
     * Main entry for the platform windows. It stores the context as the popup anchor, the music
     * state and the two listeners, then shows the background and the main window. No network
     * request is made here.
     */
    @Override
    public void openLoginWindow(Context context, boolean m_flag,
            IOnGameMusicListener gamemusic, IOnGameExitListener gameExitL) {
        mContext = context;
        curAct = (Activity) context;
        music_flag = m_flag;
        this.gamemusic = gamemusic;
        gameExit = gameExitL;
        showBgWin();
        changeToMainWin();
    }

    /**
     * AppConfig2.channel must be non-null. An unrecognised channel opens MainActivityGroup with an
     * empty page name. The account and password are kept in VelvevoConfig statics for the opened
     * screens.
     */
    @Override
    public void recharge(Context context, String account, String password) {
        // The Activity becomes the anchor and launcher for MainActivityGroup, in the same way as
        // the other entry points.
        mContext = context;
        curAct = (Activity) context;
        VelvevoConfig.userAccount = account;
        VelvevoConfig.userPassword = password;
        String location = "";
        if (AppConfig2.channel.equals("mobile.cmcc")) {
            location = "rechargecmcc";
        } else if (AppConfig2.channel.equals("mobile.cmct")) {
            location = "rechargect";
        } else if (AppConfig2.channel.equals("mobile.cmccmm")) {
            location = "recharge_cmccmm";
        }
        Intent intent = new Intent(curAct, MainActivityGroup.class);
        MainActivityGroup.from = curAct;
        intent.putExtra("page", location);
        curAct.startActivity(intent);
    }

    /**
     * Not supported by this class: every call throws GameException2.
     */
    @Override
    public void updateServer(String serverid, IOnEnterGameListener l) {
        throw new GameException2(
                "cause: this version can't support this method !");
    }

    /**
     * This overload does nothing and returns at once.
     */
    @Override
    public void recharge(Context context, String price, String describe,
            String url, String merchandiseId, boolean close,
            int denomination) {
    }

    /**
     * Not supported: every call throws GameException2. Use init(Context) instead.
     */
    @Override
    public void init(Context context, InitListener listener) {
        throw new GameException2(
                "cause: this version can't support this method !");
    }

    /**
     * This entry does nothing.
     */
    @Override
    public void openLoginPortWindow(Context context, boolean flag,
            IOnLoginListener listener) {
    }

    /**
     * Not supported: every call throws GameException2. The listener-free openLoginWindow is the
     * one that works.
     */
    @Override
    public void openLoginWindow(Context context, IOnLoginListener listener) {
        throw new GameException2(
                "cause: this version can't support this method !");
    }

    /**
     * Not supported: every call throws GameException2.
     */
    @Override
    public void openLoginWindow(Context context, boolean flag,
            IOnLoginListener listener) {
        throw new GameException2(
                "cause: this version can't support this method !");
    }

    /**
     * Not supported: every call throws GameException2.
     */
    @Override
    public void recharge(Context context, String price, String describe,
            String url, String merchandiseId, int denomination) {
        throw new GameException2(
                "cause: this version can't support this method !");
    }

    /**
     * Not supported: every call throws GameException2.
     */
    @Override
    public void recharge(Context context, IOnRechargeListener rechargeListener,
            String... params) {
        throw new GameException2(
                "cause: this version can't support this method !");
    }

    /**
     * Receives every NetTask built here. A null, cancelled or failed task only posts LOADENDING.
     * For operation 1 with byte data, the body is dispatched by tag to its parser. LOADENDING is
     * posted after the parser returns, so any message the parser posted is handled before the wait
     * dialog closes.
     */
    @Override
    public void handleTask(int operationType, NetTask task, int state) {
        if (task != null && !task.isCancelled() && !task.isFailed()) {
            switch (operationType) {
                // 1: 任务完成
                case 1:
                    if (task.getData() instanceof byte[]) {
                        // new String(byte[]) decodes with the platform default charset.
                        String content = new String((byte[]) task.getData());
                        // getTag is cast to String for each comparison, so every task must carry a
                        // String tag. Tags with no branch, such as sendtime, reach no parser.
                        if (((String) task.getTag()).equals("banner")) {
                            parserBanner(content);
                        } else if (((String) task.getTag()).equals("login")) {
                            parserLogin(content);
                        } else if (((String) task.getTag()).equals("regist")) {
                            parserRegist(content);
                        } else if (((String) task.getTag()).equals("addserver")) {
                            parserAddServer(content);
                        } else if (((String) task.getTag()).equals("IP")) {
                            parserIP(content);
                        } else if (((String) task.getTag()).equals("game_banner")) {
                            parserGameBanner(content);
                        } else if (((String) task.getTag())
                                .equals("forget_password")) {
                            parserDataTask(content);
                        } else if (((String) task.getTag())
                                .equals("check_tmpuser")) {
                            parserCheckTmpUserTask(content);
                        } else if (((String) task.getTag())
                                .equals("tmpuser_login")) {
                            parserTmpUserLoginTask(content);
                        } else if (((String) task.getTag())
                                .equals("wlan_autologin")) {
                            parserWlanAutologinTask(content);
                        } else if (((String) task.getTag())
                                .equals("improve_mail")) {
                            parserImproveMailTask(content);
                        } else if (((String) task.getTag())
                                .equals("getgameinfo")) {
                            parserGameInfoTask(content);
                        } else if (((String) task.getTag())
                                .equals("startgame")) {
                            parserGameStartTask(content);
                        }
                    }
                    break;
                default:
                    break;
            }
            handler.sendEmptyMessage(LOADENDING);
        } else {
            handler.sendEmptyMessage(LOADENDING);
        }
    }
}
