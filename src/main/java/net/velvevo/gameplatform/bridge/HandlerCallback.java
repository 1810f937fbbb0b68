/*
 * Reacts to login-flow task results on the shared GWPlatformSelf. It saves credentials and account
 * history after a login, a registration or an email bind. It also picks the first screen during
 * the login check and finishes the flow once a server is joined. Most methods act by closing and
 * showing popups on owner.mPopupWindowManager, posting message codes to owner.platformHandler, or
 * starting the next task on owner.taskManager. Flags on owner, set earlier mostly by FlowCallback
 * (isRegistSuccess, isAutoLogin, pswerror_flag), choose the branch taken here, and several are
 * reset once used.
 */
package net.velvevo.gameplatform.bridge;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import java.util.List;

import net.velvevo.gameplatform.AppConfig2;
import net.velvevo.gameplatform.bean.AccountBean;
import net.velvevo.gameplatform.bean.DataManager2;
import net.velvevo.gameplatform.bean.LoginResult;
import net.velvevo.gameplatform.bean.PlatformConfig;
import net.velvevo.gameplatform.bean.ThirdLoginInfo;
import net.velvevo.gameplatform.data.service.ServiceLocator;
import net.velvevo.gameplatform.bridge.impl.PlatformRouter;
import net.velvevo.gameplatform.entry.MainActivityGroup;
import net.velvevo.gameplatform.entry.view.CustomerToast;
import net.velvevo.gameplatform.util.ResourceUtil;
import net.velvevo.gameplatform.util.PreferenceUtil;
import net.velvevo.gameplatform.util.InputValidator;
import net.velvevo.gameplatform.util.Logger2;

public class HandlerCallback implements GWHandlerCallback {
	private static final String TAG = "GWPlatformSelf";
	final GWPlatformSelf owner;
	public HandlerCallback(GWPlatformSelf owner){
		this.owner = owner;
	}

	final private String IMPROVE_TOAST = "bind_success_text";
	/**
	 * 绑定邮箱成功: 保存邮箱和密码<br>
	 * 从用户中心进入时重新打开用户中心,否则关闭完善界面并登录
	 */
	@Override
	public void improveEmail() {
		Log.w(TAG, "called ...improveEmail() ...");
		// Set before the login task starts. Unless isRegistSuccess is true, loginSuccess then only
		// resets this flag and does not overwrite the email and password stored here.
		owner.isAutoLogin = true;

		// A duration of 0 equals Toast.LENGTH_SHORT.
		Toast.makeText(owner.curAct,
				ResourceUtil.getStringId(owner.curAct,IMPROVE_TOAST), 0).show();
		PreferenceUtil.putString(owner.curAct, "improve", "");
		PreferenceUtil.putString(owner.curAct, "email", owner.mPopupWindowManager.getImproveEmail());
		PreferenceUtil.putString(owner.curAct, "password", owner.mPopupWindowManager.getImprovePassword());
		// The uid is passed as an empty string, so saveAccountHistory creates no new password
		// entry for this account.
		owner.saveAccountHistory(owner.getNewAccountBeanForAccName(owner.mPopupWindowManager.getImproveEmail(), ""));
		((PlatformConfig) ServiceLocator.get(100, PlatformConfig.class)).setLink(owner.mPopupWindowManager.getImproveEmail());
		owner.mPopupWindowManager.setAccount_histry_login_flag(false);
		
		// When the bind came from the user center, the user goes back there and no login starts.
		// Otherwise popup 5 closes and a login runs with the bound email and password.
		if (owner.mPopupWindowManager.isUser_center_bind_flag()) {
			PlatformRouter.getInstance().openUserCenter(owner.curAct);
			owner.mPopupWindowManager.closePopupWindow(5);
			owner.mPopupWindowManager.setUser_center_bind_flag(false);
		} else {
			owner.platformHandler.obtainMessage(201).sendToTarget();
			owner.mPopupWindowManager.closePopupWindow(5);
			owner.taskManager.doLoginTask(owner.mPopupWindowManager.getImproveEmail(), owner.mPopupWindowManager.getImprovePassword());
		}
	}

	/**
	 * 关闭登录相关界面,按用户的remark决定后续流程
	 */
	@Override
	public void macAutoLogin() {
		Log.w(TAG, "called ...macAutoLogin() ...");

		// Once popups 3 and 10 are closed, the remark picks the next step. "0" continues with no
		// popup to close, and "1" closes popup 3 when a server choice follows. A null or any other
		// remark stops here.
		owner.mPopupWindowManager.setLast_indicator(-1);
		owner.mPopupWindowManager.closePopupWindow(3);
		owner.mPopupWindowManager.closePopupWindow(10);
		String isClick = GWPlatformSelf.user.getRemark();
		if (isClick != null) {
			if ("0".equals(isClick)) {
				owner.operateBaseOnIsShowServer(-1,false);
			} else if ("1".equals(isClick)) {
				owner.operateBaseOnIsShowServer(3, true);
			}
		}
	}
	
	/**
	 * 登录成功: 保存账号记录,关闭登录相关界面,进入后续流程
	 */
	@Override
	public void loginSuccess() {
		// An interrupted auto-login uses up one success call without saving anything or closing
		// any window.
		if (owner.mPopupWindowManager.isinterruptAutoLogin) {//自动登录被打断时只重置标记
			owner.mPopupWindowManager.isinterruptAutoLogin = false;
		} else {
			Log.w(TAG, "called ..loginSuccess() ...");

			Logger2.trace(3, "called ..loginSuccess() ...");
			
			owner.mPopupWindowManager.closePopupWindow(11);
			
			DataManager2.getInstance().setState(2);

			// Exactly one save path runs. A history login stores the config link as the email. A
			// registration stores the registered account and password, with the config name used
			// as the bean's uid. A manual login with a non-empty password stores the typed account
			// and password, its history entry and the new link. An auto-login only clears
			// isAutoLogin.
			if (owner.mPopupWindowManager.isAccount_histry_login_flag()) {
				Logger2.logWithTag(TAG, "called ..loginSuccess() ...A");
				
				PreferenceUtil.putString(owner.curAct, "email", ((PlatformConfig) ServiceLocator.get(100, PlatformConfig.class)).getLink());
				owner.mPopupWindowManager.setAccount_histry_login_flag(false);
				
			} else {
				Logger2.logWithTag(TAG, "called ..loginSuccess() ...B");
				if (owner.isRegistSuccess) {
					Logger2.logWithTag(TAG, "called ..loginSuccess() ...B1");
					
					String name = ((PlatformConfig) ServiceLocator.get(100, PlatformConfig.class)).getName();
					AccountBean account = owner.getNewAccountBeanForAccName(owner.mPopupWindowManager.getRegistAccount(),name);
					owner.saveAccountHistory(account);
					
					PreferenceUtil.putString(owner.curAct, "email", owner.mPopupWindowManager.getRegistAccount());
					PreferenceUtil.putString(owner.curAct, "password", owner.mPopupWindowManager.getRegistPassword());
					
				} else {
					Logger2.logWithTag(TAG, "called ..loginSuccess() ...B2");
					if (!owner.isAutoLogin) {
						if (owner.mPopupWindowManager.getLoginPassword() != null
								&& !"".equals(owner.mPopupWindowManager.getLoginPassword())) {
							Logger2.logWithTag(TAG, "called ..loginSuccess() ...B21");
							PreferenceUtil.putString(owner.curAct, "email", owner.mPopupWindowManager.getLoginAccount());
							PreferenceUtil.putString(owner.curAct, "password", owner.mPopupWindowManager.getLoginPassword());
							
							String name = ((PlatformConfig) ServiceLocator.get(100, PlatformConfig.class)).getName();
							owner.saveAccountHistory(owner.getNewAccountBeanForAccName(	owner.mPopupWindowManager.getLoginAccount(), name));
							((PlatformConfig) ServiceLocator.get(100, PlatformConfig.class)).setLink(owner.mPopupWindowManager.getLoginAccount());
						}
					} else {
						owner.isAutoLogin = false;
					}
				}
			}


			// These popups close whichever branch ran above.
			owner.mPopupWindowManager.closePopupWindow(2);
			owner.mPopupWindowManager.closePopupWindow(3);
			owner.mPopupWindowManager.closePopupWindow(10);
			owner.mPopupWindowManager.closePopupWindow(8);
			owner.mPopupWindowManager.closePopupWindow(11);
			owner.mPopupWindowManager.closePopupWindow(4);
			
			owner.mPopupWindowManager.resetRegistInfo();
			owner.mPopupWindowManager.resetLoginInfo();
			
		
			// With -1 and false nothing specific is closed there. When no server choice follows,
			// it also broadcasts success and shows the welcome popup.
			owner.operateBaseOnIsShowServer(-1, false);
			PopupWindowManager.getInstance().indicator = null;
			owner.mPopupWindowManager.closePopupWindow(-1);
			
			owner.mPopupWindowManager.sendCmd2CloseThirdLoginPage();
			// 以包名为键的标记为空时写入"false"
			if(!InputValidator.isNotEmpty(PreferenceUtil.getString(owner.curAct,owner.curAct.getPackageName()))){
				PreferenceUtil.putString(owner.curAct,owner.curAct.getPackageName(), "false");
			}
		}
	}
	
	
	/**
	 * 校验登录: 开启自动登录时按最近一次登录的账号类型自动登录,<br>
	 * 否则根据登录记录显示账号列表或登录界面
	 * @param userLink
	 */
	@Override
	public void checkLogin(final String userLink) {
		// Does anything only in popup mode; the second operand is always true. An "autologin"
		// value of "1" tries to log in again with the newest account. Any other value builds the
		// screen from stored lists.
		owner.mPopupWindowManager.setLast_indicator(-1);
		
		if (AppConfig2.popupMode&& "1".equals("1")) {
			String value = PreferenceUtil.getString(owner.curAct, "autologin");
			Logger2.log(3, "checkLogin  autologin :: " + value);
			if (value != null && "1".equals(value)) {
				owner.isAutoLogin = true;
				owner.pswerror_flag = true;
				
				List<AccountBean> list = DataManager2.getInstance().getLoginMailList();
				// A list of 0 or 1 entries counts as no history. Auto-login needs at least two
				// entries, and otherwise both flags are reset and 215 with 3 is posted.
				if (list.size() <= 1) {
					owner.pswerror_flag = false;
					owner.isAutoLogin = false;
					// 无登录记录
					owner.platformHandler.obtainMessage(215, 3).sendToTarget();
				} else {
					owner.mPopupWindowManager.setAccountLists(list);
					
					// The first entry is taken as the most recent account.
					AccountBean accountBean = list.get(0);
					String type = accountBean.getType();

					Bundle bundle = new Bundle();
					bundle.putString("username", accountBean.getUserName());
					bundle.putString("type", accountBean.getType());
					
					// 根据最近一次登录的账号类型选择自动登录方式
					if (type.equals("1")
							|| type.equals("2")
							|| type.equals("5")) {
						owner.getPasswordByUid(accountBean.getUid());
						owner.mPopupWindowManager.setAccount_histry_login_flag(false);
						((PlatformConfig) ServiceLocator.get(100, PlatformConfig.class)).setLink(accountBean.getAccountName());
						// Shows popup 11 with the username and type. One second later, what=1 with
						// the bean goes to sendDelayHandle. The other branches use what=2 for
						// third-party accounts and what=3 for guest accounts.
						owner.mPopupWindowManager.showPopupWindow(11, bundle);

						Message msg = new Message();
						msg.what = 1;
						msg.obj = accountBean;
						owner.mPopupWindowManager.sendDelayHandle.sendMessageDelayed(msg, 1000L);
						
					} else if (type.equals("4")
							|| type.equals("3")) {
						String password = "";
						owner.mPopupWindowManager.curAccountBean = accountBean;
						ThirdLoginInfo tli = owner.mPopupWindowManager
								.getThirdLoginSaveMsg(accountBean.getUid());
						password = tli.getPassword();
						// A saved third-party password continues the automatic login. Without one,
						// the account list is shown with pswerror_flag still true.
						if (password != null) {
							owner.mPopupWindowManager.showPopupWindow(
									11, bundle);
							Message msg = new Message();
							msg.what = 2;
							msg.obj = tli;
							owner.mPopupWindowManager.sendDelayHandle
									.sendMessageDelayed(msg, 1000L);
						} else {
							owner.pswerror_flag = true;
							owner.mPopupWindowManager.setAccountLists(list);
							owner.platformHandler.obtainMessage(
									215, 10)
									.sendToTarget();
						}
					} else if (type.equals("0")) {
						owner.mPopupWindowManager
								.showPopupWindow(11, bundle);
						Message msg = new Message();
						msg.what = 3;
						owner.mPopupWindowManager.sendDelayHandle
								.sendMessageDelayed(msg, 1000L);
					}
				}
			} else {

				// 取前3条登录记录
				List<AccountBean> list = DataManager2.getInstance().getLoginMailList();
				// The login list comes first and the mac list is the fallback. Each non-empty list
				// is saved into the three history slots before it is shown. Popup 10 appears only
				// when some entry has a name or nickname. For example, two login entries with
				// neither fall through to the mac list.
				if (list != null && list.size() > 0) {
					List temList = owner.getLast3Lists(list);
					//保存到最前3条
					owner.saveAccountHistory(list);
					if (temList != null && temList.size() > 0) {
						owner.pswerror_flag = true;
						owner.mPopupWindowManager.setAccountLists(list);

						// 有登录记录
						owner.platformHandler.obtainMessage(215, 10).sendToTarget();
					} else {
						list = DataManager2.getInstance().getMacMailList();
						if (list != null && list.size() > 0) {
							temList = owner.getLast3Lists(list);
							owner.saveAccountHistory(list);
							if (temList != null && temList.size() > 0) {
								owner.pswerror_flag = true;
								owner.mPopupWindowManager.setAccountLists(list);
								// 有登录记录
								owner.platformHandler.obtainMessage(215, 10).sendToTarget();
							} else {
								owner.pswerror_flag = false;
								// 无登录记录
								owner.platformHandler.obtainMessage(215, 3).sendToTarget();
							}
						} else {
							owner.pswerror_flag = false;
							// 无登录记录
							owner.platformHandler.obtainMessage(215, 3).sendToTarget();
						}
					}
				} else {
					List list1 = DataManager2.getInstance().getMacMailList();
					if (list1 != null && list1.size() > 0) {
						List temList = owner.getLast3Lists(list1);
						owner.saveAccountHistory(list1);
						if (temList != null && temList.size() > 0) {
							owner.pswerror_flag = true;
							owner.mPopupWindowManager.setAccountLists(list1);
							// 有登录记录
							owner.platformHandler.obtainMessage(215, 10).sendToTarget();
						} else {
							owner.pswerror_flag = false;
							// 无登录记录
							owner.platformHandler.obtainMessage(215, 3).sendToTarget();
						}
					} else {
						owner.pswerror_flag = false;
						// 无登录记录
						owner.platformHandler.obtainMessage(215, 3).sendToTarget();
					}
			  }  
			}
		}
	}
	
	@Override
	public void showPopupwindowWithMessage(final int indicator, String message) {
		Log.w(TAG, "called ...showPopupwindowWithMessage() ..indicator=" + indicator);

		// If popup 8 is current, it is closed and its find-password input reset before the target
		// popup opens. The toast then appears over the new popup.
		if(owner.mPopupWindowManager.getIndicator() == 8){
			owner.mPopupWindowManager.closePopupWindow(8);
			owner.mPopupWindowManager.resetFindPasswordInfo();
		}
		owner.mPopupWindowManager.showPopupWindow(indicator);
		
		Toast.makeText(owner.curAct, message, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void initPopupWindows() {
		Log.w(TAG, "called ...initPopupWindows() ...");
       
        // The Activity and flowCallback are set first, then the layout names. onSuccess is
        // reported only after the background window has also been set.
        owner.mPopupWindowManager.init(owner.curAct,owner.flowCallback);
        
        owner.mPopupWindowManager.init(
        		"gw_popup_first_page",
        		"gw_popup_login",
        		"gw_popup_login_input_page",
        		"gw_popup_regist",
        		"gw_popup_find_password",
        		"gw_popup_improve_account_info",
        		"window_game_server",
        		"window_game_server_0",
        		"gw_popup_account_list",
        		"gw_popup_third_login_webview",
        		"gw_popup_auto_login",
        		"gw_popup_change_psd");
        owner.mPopupWindowManager.setBackgroundWindow("front_bg");
                
        if(owner.initListener!=null)owner.initListener.onSuccess();
	}
	
	/**初始化异常<br>
	 * 关闭所有窗口
	 */
	@Override
	public void initException() {
		owner.closeAllWindows();
		if(owner.initListener!=null)owner.initListener.onFailed();
	}
	
	
	/**
	 * 注册成功后用注册的账号密码登录
	 */
	@Override
	public void registSuccess() {
		Log.w(TAG, "called ..registSuccess() ...");
		// isRegistSuccess is set before the login, so loginSuccess saves the registered account
		// and password instead of the typed login fields.
		owner.isRegistSuccess = true;
		Toast.makeText(owner.curAct, ResourceUtil.getStringId(owner.curAct, "regist_success"), 0).show();
		PreferenceUtil.putString(owner.curAct, "improve", "");
		owner.platformHandler.sendEmptyMessage(219);
		owner.taskManager.doLoginTask(owner.mPopupWindowManager.getRegistAccount(), owner.mPopupWindowManager.getRegistPassword());
	}
	

	@Override
	public void showLoginWin() {
		// Popup mode posts 215 with 3; otherwise MainActivityGroup opens on its login page.
		if (AppConfig2.popupMode) {
			owner.platformHandler.obtainMessage(215, 3).sendToTarget();
		} else {
			Intent intent = new Intent(owner.curAct, MainActivityGroup.class);
			MainActivityGroup.from = owner.curAct;
			intent.putExtra("page", "login");
			owner.curAct.startActivity(intent);
		}
	}
	
	@Override
	public void loading(){
		// loading and loadinglogin share one progress dialog and differ only in the message text.
		owner.startWaiting(null,owner.curAct.getString(ResourceUtil.getStringId(owner.curAct, "sending")));
	}
	
	@Override
	public void loadingEnd(){
		owner.endWaiting();
	}
	
	@Override
	public void loadinglogin(){
		owner.startWaiting(null,owner.curAct.getString(ResourceUtil.getStringId(owner.curAct, "platform_login_sending")));
	}
	
	@Override
	public void addServerFailed() {
		Log.w(TAG, "called ...addServerFailed()...");
		// Notifies the listener and broadcasts a LoginResult with code 1 and no other fields. Then
		// every window is closed.
		if (owner.enterGameListener != null) {
			owner.enterGameListener.onFailed();
		}
		// 广播进入游戏失败的结果
		Intent intent = new Intent("net.velvevo.gameplatform.broadcast.login");
		LoginResult result = new LoginResult();
		result.setCode(1);
		intent.putExtra("LoginResult", result);
		intent.setPackage(owner.curAct.getPackageName());
		owner.curAct.sendBroadcast(intent);
		
		owner.closeAllWindows();
	}
	@Override
	public void addServerSuccess() {
		Log.w(TAG, "called ...addServerSuccess()  ...");
		if (owner.enterGameListener != null) {
			owner.enterGameListener.onSuccess();
		}
		owner.mPopupWindowManager.closePopupWindow(9);
		owner.mPopupWindowManager.closePopupWindow(13);
		owner.mPopupWindowManager.closePopupWindow(-1);
		// Both branches show the welcome popup. The registration branch also resets
		// isRegistSuccess and improve_flag, while the other resets the last indicator.
		if (!owner.isRegistSuccess) {
			owner.mPopupWindowManager.setLast_indicator(-1);
			Logger2.log(2, "showWelcomeWindows 1");
			owner.showWelcomeWindows();
		} else {
			owner.isRegistSuccess = false;
			owner.improve_flag = false;
			owner.showWelcomeWindows();
		}
	}
	
	@Override
	public void addServerSuccess(String token, String privacy, String ming, String jifen) {
		
		// The token is stored under server_id before the listener is notified.
		PreferenceUtil.putString(owner.curAct, "server_id", token);
		if (owner.enterGameListener != null) {
			owner.enterGameListener.onSuccess();
		}
		owner.mPopupWindowManager.closePopupWindow(9);
		owner.mPopupWindowManager.closePopupWindow(13);
		owner.mPopupWindowManager.closePopupWindow(-1);
		// Unlike the no-argument overload, this one broadcasts success with the server's token
		// data.
		owner.sendBroadcastForLoginSuccess(token, privacy, ming, jifen);
		
		if (!owner.isRegistSuccess) {
			owner.mPopupWindowManager.setLast_indicator(-1);
			Logger2.log(2, "showWelcomeWindows 2");
			owner.showWelcomeWindows();
		} else {
			owner.isRegistSuccess = false;
			owner.improve_flag = false;
			owner.showWelcomeWindows();
		}
	}
	
	/**
	 * 密码错误: 需要时弹出密码错误对话框,否则提示账号或密码错误
	 * @param message 登入账号
	 */
	@Override
	public void backByPswError(final String message) {
		// The flag set by earlier steps decides the report: the dialog lets the user choose an
		// account or retry, and a toast only shows the error text.
		if (owner.pswerror_flag) {
			owner.launchPswErrorDialog(message);
		} else {
			CustomerToast.showToast(owner.curAct, ResourceUtil.getStringId(owner.curAct, "account_or_password_error_text"), Toast.LENGTH_LONG);
		}
	}
	
	@Override
	public void setBanner() {
		Log.w(TAG, "called ...setBanner()...");
	}
	
	@Override
	public void setGameBanner() {
		Log.w(TAG, "called ...setGameBanner() ...");
	}

	@Override
	public void tmpUserOn() {
		// Follows the same rules as loginSuccess: an interrupted auto-login only resets the flag.
		// Otherwise the package-name key is set, login popups are closed, and the flow continues.
		if (owner.mPopupWindowManager.isinterruptAutoLogin) {//自动登录被打断时只重置标记
			owner.mPopupWindowManager.isinterruptAutoLogin = false;
		} else {
			if(!InputValidator.isNotEmpty(PreferenceUtil.getString(owner.curAct,owner.curAct.getPackageName()))){
				PreferenceUtil.putString(owner.curAct,owner.curAct.getPackageName(), "false");
			}
			
			
			Log.w(TAG, "called ...tmpUserOn() ...");
			owner.mPopupWindowManager.closePopupWindow(3);
			owner.mPopupWindowManager.closePopupWindow(10);
			owner.mPopupWindowManager.closePopupWindow(-1);
			owner.mPopupWindowManager.closePopupWindow(11);
			owner.mPopupWindowManager.indicator = null;
			owner.mPopupWindowManager.varRecycle();
			owner.operateBaseOnIsShowServer(-1,false);
		}
	}
	
	/**
	 * 点击了临时登录时开启临时用户登录任务,<br>
	 * 否则打开登录界面
	 */
	@Override
	public void tmpUserOff() {
		Log.w(TAG, "called ...tmpUserOff() ...");
		// The flag is set by FlowCallback.quickLogin. Without it, the login screen opens, as popup
		// 3 in popup mode or as an Activity page otherwise.
		if (owner.mPopupWindowManager.isTemLoginOnclick()) {
			owner.platformHandler.sendEmptyMessage(201);
			owner.taskManager.doTmpUserLoginTask(); // 临时用户登录的请求
		} else if (AppConfig2.popupMode) {
			owner.mPopupWindowManager.showPopupWindow(3);
		} else {
			Intent intent = new Intent(owner.curAct, MainActivityGroup.class);
			MainActivityGroup.from = owner.curAct;
			intent.putExtra("page", "login");
			owner.curAct.startActivity(intent);
		}
	}
	
	/**
	 * 显示Toast
	 * @param message
	 */
	@Override
	public void showToast(String message) {
		CustomerToast.showToast(owner.curAct,message, Toast.LENGTH_SHORT);
	}

	/**
	 * 开启进度窗并开启wlan自动登录任务
	 */
	@Override
	public void tmpUserLogin() {
		Log.w(TAG, "called ..tmpUserLogin() ...");
		// Posts 201 before the task, as the other task starters do.
		owner.platformHandler.sendEmptyMessage(201);
		owner.taskManager.doWlanAutoLoginTask();
	}
	
	@Override
	public void showPopupwindowByIndicator(int indicator) {
		owner.mPopupWindowManager.showPopupWindow(indicator);
	}

}
