/*
 * Handler on the looper it is given that turns numbered messages into steps of the login and
 * banner screens of the GWPlatformCarrier it holds: toasts, view switches, opening and closing
 * popups, saving credentials and session to the "config" preferences, starting login tasks and
 * broadcasting the login result. It reads and writes that carrier's fields and its static context,
 * user and banner, so those must be set before a message that uses them arrives. Several cases
 * send 201 through the carrier's handler to show the waiting indicator before starting a task.
 */
package net.velvevo.gameplatform.bridge;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import net.velvevo.gameplatform.AppConfig2;
import net.velvevo.gameplatform.bean.DataManager2;
import net.velvevo.gameplatform.bean.LoginResult;
import net.velvevo.gameplatform.util.PrefsHelper;
import net.velvevo.gameplatform.util.ResourceUtil;
import net.velvevo.gameplatform.util.ScreenUtil;

class GWPlatformCarrier$1 extends Handler {
    final /* synthetic */ GWPlatformCarrier this$0;

    GWPlatformCarrier$1(GWPlatformCarrier carrier, Looper looper) {
        super(looper);
        this.this$0 = carrier;
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        int what = msg.what;
        // The cast runs for every message, so an obj that is neither a String nor null throws
        // ClassCastException whatever the code; only 205, 206 and 1001 use this text, as toast
        // content.
        String param = (String) msg.obj;
        switch(what) {
            case 101:
                // 101 returns to the login page: page_flag becomes "login", visibility 0 (VISIBLE)
                // goes to the login form and its buttons, and 8 (GONE) goes to the back button and
                // the register, mail, modify-password and forget-password parts.
                Toast.makeText(GWPlatformCarrier.mContext, ResourceUtil.getStringId(GWPlatformCarrier.mContext, "send_success3"), 0).show();
                this.this$0.page_flag = "login";
                this.this$0.back.setVisibility(8);
                this.this$0.ll_login.setVisibility(0);
                this.this$0.ll_regist.setVisibility(8);
                this.this$0.ll_bt_login.setVisibility(0);
                this.this$0.ll_bt_regist.setVisibility(8);
                this.this$0.ll_mail.setVisibility(8);
                this.this$0.ll_modify_password.setVisibility(8);
                this.this$0.ll_bt_forget_password.setVisibility(8);
                return;
            case 200:
                // 200 sizes the banner from the screen: the third argument is element 1 of
                // getScreenSize minus 200 dp in pixels, e.g. 1080 − 400 = 680 if dpToPx returns
                // 400.
                this.this$0.banner.setImage(GWPlatformCarrier.banne.getLandscapeImage(), true, ScreenUtil.getScreenSize(GWPlatformCarrier.curAct)[1] - ScreenUtil.dpToPx(GWPlatformCarrier.mContext, 200.0f), null, null);
                return;
            case 201:
                this.this$0.startWaiting(null, GWPlatformCarrier.mContext.getString(ResourceUtil.getStringId(GWPlatformCarrier.mContext, "sending")));
                return;
            case 202:
                this.this$0.stopWaitting();
                return;
            case 203:
                // One branch runs, chosen in order: improve_mail_flag, then reg_flag, then a plain
                // login; each saves the user's session under "session". If both flags are set, the
                // improve branch wins and reg_flag stays true.
                DataManager2.getInstance().setState(2);
                if (this.this$0.improve_mail_flag) {
                    PrefsHelper.put(GWPlatformCarrier.mContext, "config", 0, "email", this.this$0.improve_account.getText());
                    PrefsHelper.put(GWPlatformCarrier.mContext, "config", 0, "password", this.this$0.improve_password.getText());
                    PrefsHelper.put(GWPlatformCarrier.mContext, "config", 0, "session", GWPlatformCarrier.user.getSession());
                    // Cleared so the next 203 falls through to the other branches; unlike them,
                    // this branch opens server selection without closing the login, banner-icon or
                    // new-banner windows.
                    this.this$0.improve_mail_flag = false;
                    this.this$0.showServerSelect();
                    return;
                } else if (this.this$0.reg_flag) {
                    PrefsHelper.put(GWPlatformCarrier.mContext, "config", 0, "email", this.this$0.regist_account);
                    PrefsHelper.put(GWPlatformCarrier.mContext, "config", 0, "password", this.this$0.password);
                    PrefsHelper.put(GWPlatformCarrier.mContext, "config", 0, "session", GWPlatformCarrier.user.getSession());
                    this.this$0.closeLoginWin();
                    this.this$0.closeBannerIcon();
                    this.this$0.closeNewBannerWin();
                    this.this$0.showServerSelect();
                    return;
                } else {
                    // Account and password are saved only when auto is false.
                    if (!this.this$0.auto) {
                        PrefsHelper.put(GWPlatformCarrier.mContext, "config", 0, "email", this.this$0.ding5_account);
                        PrefsHelper.put(GWPlatformCarrier.mContext, "config", 0, "password", this.this$0.ding5_password);
                        this.this$0.auto = false;
                    }
                    PrefsHelper.put(GWPlatformCarrier.mContext, "config", 0, "session", GWPlatformCarrier.user.getSession());
                    if (GWPlatformCarrier.user.getServerList() == null || GWPlatformCarrier.user.getServerList().size() <= 0) {
                        this.this$0.closeLoginWin();
                        this.this$0.closeBannerIcon();
                        this.this$0.closeNewBannerWin();
                        this.this$0.showServerSelect();
                        return;
                    }
                    this.this$0.closeLoginWin();
                    this.this$0.closeBannerIcon();
                    this.this$0.closeNewBannerWin();
                    this.this$0.showServerSelect();
                    return;
                }
            case 204:
                // Setting reg_flag first makes the 203 that follows this login save regist_account
                // and password, and makes 207 skip its login-success toast.
                this.this$0.reg_flag = true;
                Toast.makeText(GWPlatformCarrier.mContext, ResourceUtil.getStringId(GWPlatformCarrier.mContext, "regist_success"), 0).show();
                this.this$0.doLoginTask(this.this$0.regist_account, this.this$0.password);
                this.this$0.closeLoginWin();
                return;
            case 205:
                Toast.makeText(GWPlatformCarrier.mContext, param, 0).show();
                return;
            case 206:
                Toast.makeText(GWPlatformCarrier.mContext, param, 0).show();
                return;
            case 207:
                if (!this.this$0.reg_flag) {
                    Toast.makeText(GWPlatformCarrier.mContext, ResourceUtil.getStringId(GWPlatformCarrier.mContext, "login_success"), 0).show();
                }
                this.this$0.closeLoginWin();
                this.this$0.closeServerWin();
                this.this$0.closeBgWin();
                // server_id is saved before the login broadcast goes out.
                PrefsHelper.put(GWPlatformCarrier.mContext, "config", 0, "server_id", this.this$0.serverid);
                // Receivers of this action get status 0 with the user id, server number, server
                // URL and session; 208 sends the same action with status 1 and no other fields.
                Intent intent = new Intent("net.velvevo.gameplatform.broadcast.login");
                LoginResult result2 = new LoginResult();
                result2.setStatus(0);
                result2.setUserId(GWPlatformCarrier.user.getUserId());
                result2.setServerNo(this.this$0.server_no);
                result2.setServerUrl(this.this$0.server_url);
                result2.setSession(GWPlatformCarrier.user.getSession());
                intent.putExtra("LoginResult", result2);
                GWPlatformCarrier.mContext.sendBroadcast(intent);
                return;
            case 208:
                Intent intent2 = new Intent("net.velvevo.gameplatform.broadcast.login");
                LoginResult result = new LoginResult();
                result.setStatus(1);
                intent2.putExtra("LoginResult", result);
                GWPlatformCarrier.mContext.sendBroadcast(intent2);
                this.this$0.closeLoginWin();
                this.this$0.closeServerWin();
                this.this$0.closeBgWin();
                return;
            case 209:
                // Orientation 1 picks the portrait image and any other value the landscape one; a
                // new GWPlatformCarrier$1$1 listener is attached each time, and update() refreshes
                // pw_new_banner after iv is shown.
                if (this.this$0.getScreenOrientation() == 1) {
                    this.this$0.game_banner.setImage(GWPlatformCarrier.banne.getPortraitImage(), null, null);
                } else {
                    this.this$0.game_banner.setImage(GWPlatformCarrier.banne.getLandscapeImage(), null, null);
                }
                this.this$0.game_banner.setOnClickListener(new GWPlatformCarrier$1$1(this));
                this.this$0.iv.setVisibility(0);
                this.this$0.pw_new_banner.update();
                return;
            case 210:
                this.this$0.closeLoginWin();
                this.this$0.closeBannerIcon();
                this.this$0.closeNewBannerWin();
                this.this$0.handler.sendEmptyMessage(201);
                this.this$0.doWlanAutoLoginTask();
                return;
            case 211:
                // If the login popup is missing or hidden, the message only switches to the login
                // window; otherwise it closes the windows, shows waiting via 201 and starts the
                // temporary-user login.
                if (this.this$0.pw_login == null || !this.this$0.pw_login.isShowing()) {
                    this.this$0.changeToLoginWin();
                    return;
                }
                this.this$0.closeLoginWin();
                this.this$0.closeBannerIcon();
                this.this$0.closeNewBannerWin();
                this.this$0.handler.sendEmptyMessage(201);
                this.this$0.doTmpUserLoginTask();
                return;
            case 212:
                // tmpUser "1" on "mobile.cmct" shows the improve-mail window once, since "improve"
                // is then saved as "yes" and later runs go to server selection; "mobile.cmcc" and
                // "mobile.cmccmm" show it every time; other carrier types, and tmpUser values
                // other than "1" or "0", do nothing.
                if ("1".equals(this.this$0.tmpUser)) {
                    if ("mobile.cmct".equals(AppConfig2.carrierType)) {
                        String impriveFlag = GWPlatformCarrier.mContext.getSharedPreferences("config", 0).getString("improve", "");
                        if (impriveFlag == null || !"yes".equals(impriveFlag)) {
                            this.this$0.showImproveMailWin();
                            PrefsHelper.put(GWPlatformCarrier.mContext, "config", 0, "improve", "yes");
                            return;
                        }
                        this.this$0.showServerSelect();
                        return;
                    } else if ("mobile.cmcc".equals(AppConfig2.carrierType) || "mobile.cmccmm".equals(AppConfig2.carrierType)) {
                        this.this$0.showImproveMailWin();
                        return;
                    } else {
                        return;
                    }
                } else if ("0".equals(this.this$0.tmpUser)) {
                    this.this$0.showServerSelect();
                    return;
                } else {
                    return;
                }
            case 213:
                // Unlike 210, this starts the wlan auto login without closing any window.
                this.this$0.handler.sendEmptyMessage(201);
                this.this$0.doWlanAutoLoginTask();
                return;
            case 214:
                Toast.makeText(GWPlatformCarrier.mContext, "账号完善成功", 0).show();
                this.this$0.closeImpriveMailWin();
                // Logs in again with the account and password typed into the improve form.
                this.this$0.doLoginTask(this.this$0.improve_account.getText(), this.this$0.improve_password.getText());
                return;
            case 1000:
                // page_flag cycles one, two, three, then back to one, each step with its own
                // toast; any other value, such as "login" from 101, is left as it is with no
                // toast, and changeView still receives it.
                if ("one".equals(this.this$0.page_flag)) {
                    Toast.makeText(GWPlatformCarrier.mContext, ResourceUtil.getStringId(GWPlatformCarrier.mContext, "send_success"), 0).show();
                    this.this$0.page_flag = "two";
                } else if ("two".equals(this.this$0.page_flag)) {
                    Toast.makeText(GWPlatformCarrier.mContext, ResourceUtil.getStringId(GWPlatformCarrier.mContext, "send_success2"), 0).show();
                    this.this$0.page_flag = "three";
                } else if ("three".equals(this.this$0.page_flag)) {
                    Toast.makeText(GWPlatformCarrier.mContext, ResourceUtil.getStringId(GWPlatformCarrier.mContext, "send_success3"), 0).show();
                    this.this$0.page_flag = "one";
                }
                this.this$0.changeView(this.this$0.page_flag);
                return;
            case 1001:
                Toast.makeText(GWPlatformCarrier.mContext, param, 0).show();
                return;
            default:
                return;
        }
    }
}
