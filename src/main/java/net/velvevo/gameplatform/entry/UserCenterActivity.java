/*
 * User center screen that shows the signed-in account and nickname. It offers logout, switching
 * account, recharge history, password change, recharge help and an auto-login toggle. The history
 * action sends a signed request whose reply comes back through handleTask. parseGameDetail parses
 * it and forwards it as JUMP_TO_HISTORY to handleMessage, which opens the history page. onCreate
 * reads the auto-login preference before initViews draws the toggle, and onResume refreshes the
 * account fields.
 */
package net.velvevo.gameplatform.entry;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import net.velvevo.gameplatform.AppConfig2;
import net.velvevo.gameplatform.bridge.PopupWindowManager;
import net.velvevo.gameplatform.bridge.impl.PlatformRouter;
import net.velvevo.gameplatform.bean.DataManager2;
import net.velvevo.gameplatform.bean.ParseResult;
import net.velvevo.gameplatform.bean.PlatformConfig;
import net.velvevo.gameplatform.data.service.ServiceLocator;
import net.velvevo.gameplatform.engine.base.NetTask;
import net.velvevo.gameplatform.util.VelvevoConfig;
import net.velvevo.gameplatform.util.InputValidator;
import net.velvevo.gameplatform.util.Logger2;
import net.velvevo.gameplatform.util.PreferenceUtil;
import net.velvevo.gameplatform.util.ResourceUtil;
import net.velvevo.gameplatform.util.SessionManager;

public class UserCenterActivity extends UserCenterBaseActivity {
    /**
     * Tag set on the game-info request and matched in handleTask to send its reply to
     * parseGameDetail.
     */
    private static final String GAME_DETAIL = "game_detail";
    /**
     * Message codes handled in handleMessage: 400 opens the history page with the game info, and
     * 401 returns to the login popup.
     */
    public static final int JUMP_TO_HISTORY = 400;
    public static final int JUMP_TO_LOGIN = 401;
    /**
     * Static flag set when the change-password popup opens; while it is true, updateCenter calls
     * resumeShowPopupWindow on each resume.
     */
    public static boolean change_pwd_tag = false;
    private String account;
    private ImageButton close;
    private RelativeLayout gw_btn_changeAccount;
    private ImageView gw_iv_autologin;
    private TextView gw_iv_autologin_tv;
    private RelativeLayout gw_rl_exitlogin;
    private TextView gw_tv_account;
    private TextView gw_tv_account_tip;
    private TextView gw_tv_change_password;
    private TextView gw_tv_nickname;
    private TextView gw_tv_recharge_help;
    private TextView gw_tv_recharge_history;
    /**
     * Mirrors the autologin preference, where "1" means on; it is read in onCreate and flipped
     * together with the icon by setAutologin_on and setAutologin_off.
     */
    private boolean isAuto;
    /**
     * When true, the password change action is refused with a toast.
     */
    private boolean isTemp;
    /**
     * Guards against duplicate history requests. It is set when the request is sent and cleared
     * when publishing fails, when the reply is parsed, or when handleTask gets a type-1 result it
     * does not route.
     */
    private boolean sReady2LogsPage = false;
    /**
     * Autologin preference saved at logout and written back after the login popups are shown in
     * JUMP_TO_LOGIN.
     */
    String curAuto = "";

    /**
     * Builds the game-info request body by passing an empty map to the session's sign method;
     * sendGameInfoTask sends the returned string as bytes.
     */
    private String buildParams() {
        HashMap<String, String> params = new HashMap<>();
        SessionManager sessionManager = SessionManager.get(this);
        return sessionManager.sign(params);
    }

    /**
     * Returns true without consulting the stored preference.
     */
    private boolean getIsAutoLogin() {
        return true;
    }

    /**
     * Binds views by name, some under textViewN ids, and routes all their clicks to onClick. It
     * draws the toggle icon from isAuto, so isAuto must be set before this runs, and it clears the
     * popup manager's indicator.
     */
    private void initViews() {
        this.gw_tv_account = (TextView) findView("gw_tv_account");
        this.gw_tv_account_tip = (TextView) findView("gw_tv_account_tip");
        this.gw_tv_nickname = (TextView) findView("gw_tv_nickname");
        this.close = (ImageButton) findView("close");
        this.gw_tv_recharge_history = (TextView) findView("textView5");
        this.gw_tv_change_password = (TextView) findView("textView4");
        this.gw_tv_recharge_help = (TextView) findView("textView6");
        this.gw_btn_changeAccount = (RelativeLayout) findView("gw_btn_changeAccount");
        this.gw_iv_autologin = (ImageView) findView("gw_iv_autologin");
        this.gw_iv_autologin_tv = (TextView) findView("textView7");
        this.gw_rl_exitlogin = (RelativeLayout) findView("gw_rl_exitlogin");
        this.close.setOnClickListener(this);
        this.gw_tv_recharge_history.setOnClickListener(this);
        this.gw_tv_change_password.setOnClickListener(this);
        this.gw_tv_recharge_help.setOnClickListener(this);
        this.gw_btn_changeAccount.setOnClickListener(this);
        this.gw_iv_autologin.setOnClickListener(this);
        this.gw_rl_exitlogin.setOnClickListener(this);
        this.gw_iv_autologin_tv.setOnClickListener(this);
        if (this.isAuto) {
            this.gw_iv_autologin.setImageDrawable(getResources().getDrawable(ResourceUtil.drawableId(this, "btn_on")));
        } else {
            this.gw_iv_autologin.setImageDrawable(getResources().getDrawable(ResourceUtil.drawableId(this, "btn_off")));
        }
        PopupWindowManager.getInstance().indicator = null;
    }

    /**
     * Validates the reply. Code 0 parses it into a map and posts JUMP_TO_HISTORY; any other code
     * posts message 3 with the server's message, and a null validation result posts nothing. The
     * duplicate-request guard is cleared in every case.
     */
    private void parseGameDetail(String result) {
        ParseResult parseResult = DataManager2.getInstance().validateResult(result);
        if (parseResult != null) {
            switch (parseResult.getCode()) {
                case 0:
                    Map<String, String> account = (Map) DataManager2.getInstance().parseResponse(result, 835);
                    postMessage(JUMP_TO_HISTORY, account);
                    break;
                default:
                    postMessage(3, parseResult.getMessage());
                    break;
            }
        }
        this.sReady2LogsPage = false;
    }

    /**
     * Blanks the stored email, password and session preferences along with the session token.
     */
    private void resetLocalInfo() {
        PreferenceUtil.put(this, "email", "");
        PreferenceUtil.put(this, "password", "");
        PreferenceUtil.put(this, "session", "");
        SessionManager.get(this).setToken("");
    }

    private void sendBrocast2Logout() {
        Intent mIntent = new Intent("net.velvevo.gameplatform.broadcast.logout");
        sendBroadcast(mIntent);
    }

    /**
     * Queues the signed game-info request tagged GAME_DETAIL. If publishTask refuses it, no reply
     * will arrive, so the guard is cleared here to allow another tap.
     */
    private void sendGameInfoTask() {
        NetTask data = new NetTask(null, VelvevoConfig.gameInfoUrl, null, GAME_DETAIL, this);
        data.setPostData(buildParams().getBytes());
        boolean result = publishTask(data, 1);
        if (!result) {
            this.sReady2LogsPage = false;
        }
    }

    /**
     * Writes an empty autologin preference, shows the off icon and clears isAuto; setAutologin_on
     * below does the reverse with "1".
     */
    private void setAutologin_off() {
        PreferenceUtil.put(this, "autologin", "");
        this.gw_iv_autologin.setImageDrawable(getResources().getDrawable(ResourceUtil.drawableId(this, "btn_off")));
        this.isAuto = false;
    }

    private void setAutologin_on() {
        PreferenceUtil.put(this, "autologin", "1");
        this.gw_iv_autologin.setImageDrawable(getResources().getDrawable(ResourceUtil.drawableId(this, "btn_on")));
        this.isAuto = true;
    }

    /**
     * The base class handles the message first, and 400 and 401 are handled only when it declines.
     * The method returns true either way.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (!super.handleMessage(msg)) {
            switch (msg.what) {
                // Builds the history page parameters from the game info's logopic and name entries
                // plus the account and a user_center origin, then switches to target 65.
                case JUMP_TO_HISTORY:
                    Map<String, String> gameInfo = (Map) msg.obj;
                    Map<String, String> params = new HashMap<>();
                    params.put("gameIconUrl", gameInfo.get("logopic"));
                    params.put("gameName", gameInfo.get("name"));
                    params.put("account", this.account);
                    params.put("where", "user_center");
                    change2Target(65, params, true, true, true);
                    break;
                case JUMP_TO_LOGIN:
                    closeActivity();
                    // The autologin preference is blanked while the popups are shown and then
                    // restored from curAuto.
                    PreferenceUtil.put(this, "autologin", "");
                    PopupWindowManager.getInstance().isUserCenterLoginout = true;
                    PopupWindowManager.userCenter_tag = true;
                    PopupWindowManager.getInstance().showPopupWindow(-1);
                    PopupWindowManager.getInstance().showPopupWindow(10);
                    PreferenceUtil.put(this, "autologin", this.curAuto);
                    Logger2.log(3, "JUMP_TO_LOGIN AUTO_LOGIN_FLAG rechange");
                    break;
            }
        }
        return true;
    }

    @Override
    public void handleTask(int type, NetTask task, int resultCode) {
        super.handleTask(type, task, resultCode);
        switch (type) {
            case 1:
                Object data = task.getData();
                if (data instanceof byte[]) {
                    String result = new String((byte[]) data);
                    String tag = (String) task.getTag();
                    if (tag.equals(GAME_DETAIL)) {
                        parseGameDetail(result);
                        break;
                    }
                }
                this.sReady2LogsPage = false;
                break;
        }
        postMessage(2);
    }

    @Override
    public void onBackPressed() {
        // Back closes the whole main group rather than only this screen, and clears the popup
        // indicator.
        closeMainGroup();
        PopupWindowManager.getInstance().indicator = null;
    }

    @Override
    public void onClick(View v) {
        // The logout order is: broadcast, call the exit listener, wipe stored credentials, save
        // then blank the autologin preference, and close. When AppConfig2.isLogin is false it
        // changes to state 69 and removes this activity; otherwise it posts JUMP_TO_LOGIN.
        if (v.getId() == this.gw_rl_exitlogin.getId()) {
            sendBrocast2Logout();
            PlatformRouter.getInstance().exitListener.gameExit();
            resetLocalInfo();
            // Read before the preference is blanked on the next line, because JUMP_TO_LOGIN writes
            // this saved value back.
            this.curAuto = PreferenceUtil.get(this, "autologin");
            PreferenceUtil.put(this, "autologin", "");
            closeActivity();
            if (!AppConfig2.isLogin) {
                changeStatesTo(69, null, true);
                removeActivity(getActivity("UserCenterActivity"));
            } else {
                postMessage(JUMP_TO_LOGIN);
            }
        } else if (v.getId() == this.gw_btn_changeAccount.getId()) {
            closeActivity();
            // The login popup opens with isSwichAccount only when AppConfig2.isLogin is true;
            // otherwise the screen just closes.
            if (AppConfig2.isLogin) {
                Bundle bundle = new Bundle();
                bundle.putString("isSwichAccount", "true");
                PopupWindowManager.getInstance().showPopupWindow(-1);
                PopupWindowManager.getInstance().showPopupWindow(10, bundle);
            }
        } else if (v.getId() == this.gw_tv_recharge_history.getId()) {
            // While a request is pending, further taps do nothing; a sending notice is posted
            // before the request goes out.
            if (!this.sReady2LogsPage) {
                this.sReady2LogsPage = true;
                postMessage(1, Integer.valueOf(getStringId("sending")));
                sendGameInfoTask();
            }
        } else if (v.getId() == this.gw_tv_change_password.getId()) {
            String userName = ((PlatformConfig) ServiceLocator.get(100, PlatformConfig.class)).getAccount();
            // A temporary account or an empty stored account name gets a short toast saying
            // temporary accounts cannot change passwords. Otherwise popup 14 opens and
            // change_pwd_tag is set.
            if (this.isTemp || !InputValidator.isNotEmpty(userName)) {
                Toast.makeText(this, "这是临时账户，不支持修改密码", 0).show();
            } else {
                PopupWindowManager.getInstance().showPopupWindow(this, 14);
                change_pwd_tag = true;
            }
        } else if (v.getId() == this.gw_tv_recharge_help.getId()) {
            // Opens target 68 with user_center as the origin.
            change2Target(68, "user_center", true, true);
        } else if (v.getId() == this.close.getId()) {
            closeMainGroup();
        } else if (v.getId() == this.gw_iv_autologin_tv.getId() || v.getId() == this.gw_iv_autologin.getId()) {
            // A click on the label or the icon flips the stored preference and the icon together.
            if (this.isAuto) {
                setAutologin_off();
            } else {
                setAutologin_on();
            }
            Logger2.log(3, "switch autologin :" + PreferenceUtil.get(this, "autologin"));
        }
    }

    /**
     * Reads both login preferences and sets isAuto only when autologin is exactly "1"; templogin
     * is only logged and then blanked. This must come before initViews, which draws the toggle
     * from isAuto.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId("gw_activity_usercenter"));
        String tempAuto = PreferenceUtil.get(this, "templogin");
        String loginAuto = PreferenceUtil.get(this, "autologin");
        Logger2.log(2, "tempAuto = " + tempAuto + " loginAuto  " + loginAuto);
        this.isAuto = loginAuto.equals("1");
        PreferenceUtil.put(this, "templogin", "");
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateCenter();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Refreshes from the platform config on each resume. The account and its label are shown (0 is
     * VISIBLE) only when an account is stored, and are otherwise hidden with 4 (INVISIBLE), which
     * keeps their space. The nickname changes only when non-empty, so an earlier value otherwise
     * stays.
     */
    protected void updateCenter() {
        String userName = ((PlatformConfig) ServiceLocator.get(100, PlatformConfig.class)).getNickname();
        String userAccount = ((PlatformConfig) ServiceLocator.get(100, PlatformConfig.class)).getAccount();
        if (InputValidator.isNotEmpty(userAccount)) {
            this.gw_tv_account_tip.setVisibility(0);
            this.gw_tv_account.setVisibility(0);
            this.gw_tv_account.setText(userAccount);
        } else {
            this.gw_tv_account_tip.setVisibility(4);
            this.gw_tv_account.setVisibility(4);
        }
        if (InputValidator.isNotEmpty(userName)) {
            this.gw_tv_nickname.setText(userName);
        }
        if (change_pwd_tag) {
            PopupWindowManager.getInstance().resumeShowPopupWindow(this);
        }
    }
}
