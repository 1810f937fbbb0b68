/*
 * Turns clicks in the popup windows into login-flow steps on the shared GWPlatformSelf. Each
 * handler reads input from owner.mPopupWindowManager and checks it through owner.taskManager or
 * InputValidator. When the input passes, it posts a message code to owner.platformHandler and then
 * starts the matching task, so the message is always queued before the task begins. Screen changes
 * happen either by posting message 215 with a popup indicator as its argument or by calling the
 * window manager directly. Several handlers set owner.pswerror_flag, which later decides whether
 * HandlerCallback.backByPswError shows a dialog or a toast.
 */
package net.velvevo.gameplatform.bridge;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import java.util.List;

import net.velvevo.gameplatform.bean.AccountBean;
import net.velvevo.gameplatform.bean.ThirdLoginInfo;
import net.velvevo.gameplatform.bridge.impl.PlatformRouter;
import net.velvevo.gameplatform.entry.view.CustomerToast;
import net.velvevo.gameplatform.util.SessionManager;
import net.velvevo.gameplatform.util.ResourceUtil;
import net.velvevo.gameplatform.util.PreferenceUtil;
import net.velvevo.gameplatform.util.InputValidator;
import net.velvevo.gameplatform.util.Logger2;

class FlowCallback implements Callback {
	private static final String TAG = "GWPlatformSelf";
    /**
     * Shared platform object; handlers read and write its package-private fields directly, so
     * changes here affect what HandlerCallback does later.
     */
    final GWPlatformSelf owner;

    FlowCallback(GWPlatformSelf self) {
    	owner = self;
    }

	/**
	 * 使用当前输入的密码登录指定账号
	 */
	@Override
	public void accountLogin(String account) {
		// This reads the plain password field, not the login-password field that login(4) reads.
		// An empty value only shows a toast and starts no task.
		String password = owner.mPopupWindowManager.getPassword();
		if (!InputValidator.isNotEmpty(password)) {
			CustomerToast.showToast(owner.curAct, "请输入密码", Toast.LENGTH_SHORT);
			owner.mPopupWindowManager.varRecycle();
		} else {
			// Message 219 is posted and pswerror_flag is cleared before the task starts. A
			// password failure from this attempt is then reported as a toast, not the dialog.
			owner.platformHandler.obtainMessage(219).sendToTarget();
			owner.pswerror_flag = false;
			owner.taskManager.doLoginTask(account, password);
			owner.mPopupWindowManager.varRecycle();
		}
	}
    
    @Override
    public void login(int indicator) {
        String account;
        String password;

        // Only indicators 1 and 4 do anything; any other value is logged and ignored.
        switch (indicator) {
        case 1:
			// Closes popups 1 and 10, then posts message 215 with argument 3.
			owner.mPopupWindowManager.closePopupWindow(1);
			owner.mPopupWindowManager.closePopupWindow(10);
			owner.platformHandler.obtainMessage(215,
					3).sendToTarget();
			break;

        case 4:
			{
				account = owner.mPopupWindowManager.getAccount();
				password = owner.mPopupWindowManager.getLoginPassword();

				// Because && short-circuits, checkNet runs only when checkAccountAndPassword
				// passes. If either check fails, no message is posted and no task starts.
				if (owner.taskManager.checkAccountAndPassword(account, password)
						&& owner.taskManager.checkNet()) {
						// Clearing the history-login flag and isRegistSuccess before the task
						// makes loginSuccess skip its history and registration branches for this
						// login.
						owner.mPopupWindowManager.setAccount_histry_login_flag(false);
						owner.isRegistSuccess = false;
						owner.pswerror_flag = false;
						owner.platformHandler.obtainMessage(
								219).sendToTarget();
						owner.taskManager.doLoginTask(account, password); // 开启登录任务
					} 
				// varRecycle runs whether or not the checks passed.
				owner.mPopupWindowManager.varRecycle();
				break;
			}
			default:
				Log.w(TAG, "指示器错误...login(int indicator)");
				break;
		}
	}

    /**
	 * 用历史账号重新登录
	 */
	@Override
	public void doRelogin(AccountBean accountBean) {
		// Only the account name is taken from the bean.
		owner.taskManager.doReLoginTask(accountBean.getAccountName());
	}
	
	@Override
    public void regist(int indicator) {
        // Indicators 10 and 3 share the branch that closes popups 3 and 10 and posts 215 with 2.
        // Indicator 2 submits the registration.
        switch (indicator) {
        case 10:
		case 3:
			owner.mPopupWindowManager.closePopupWindow(3);
			owner.mPopupWindowManager.closePopupWindow(10);
			owner.platformHandler.obtainMessage(215,
					2).sendToTarget();
			break;

		case 2: 
			{
				String account = owner.mPopupWindowManager.getAccount();
				String password = owner.mPopupWindowManager.getRegistPassword();
				// The checks run in this order: agreement checkbox, then account and password,
				// then network. Evaluation stops at the first failure, so later checks never run
				// after an earlier one fails.
				if (owner.taskManager.checkAgreementSelected(owner.mPopupWindowManager
						.getAgreementSelected())
						&& owner.taskManager.checkAccountAndPassword(account,
								password) && owner.taskManager.checkNet()) {
					owner.platformHandler.obtainMessage(219)
							.sendToTarget();
					owner.taskManager.doRegistTask(account, password);
				}
				break;
			}
        default:
            Log.w(TAG, "指示器错误...regist(int indicator)");
            break;
        }
    }
    
  
	@Override
	public void ignore() {
		// Writes a marker under the "improve" key. registSuccess and improveEmail in
		// HandlerCallback reset this key to an empty string.
		PreferenceUtil.putString(owner.curAct, "improve", "nofisrtimprove");
		
		// If the bind screen was opened from the user center, the user goes back there and the
		// flag is cleared. Otherwise indicator 5 goes to operateBaseOnIsShowServer, which closes
		// popup 5 only when a server list is to follow.
		if (owner.mPopupWindowManager.isUser_center_bind_flag()) {
			PlatformRouter.getInstance().openUserCenter(owner.curAct);
			owner.mPopupWindowManager.closePopupWindow(5);
			owner.mPopupWindowManager.setUser_center_bind_flag(false);
		} else {
			owner.operateBaseOnIsShowServer(5, true);
		}
	}

	@Override
	public void login_third2Service(ThirdLoginInfo info) {
		
		owner.taskManager.doThirdLoginTask2(info);
	}

    /**
	 * 完善账号信息: 校验协议、网络和输入后开启完善任务
	 */
	@Override
	public void improveAccount() {
		String accountName = owner.mPopupWindowManager.getAccount();
		String accountPassword = owner.mPopupWindowManager.getImprovePassword();
	
		// All three checks must pass. Here the network is checked before the input, unlike in
		// regist.
		if (owner.taskManager.checkAgreementSelected(owner.mPopupWindowManager.getAgreementSelectedImprove()) && owner.taskManager.checkNet() &&
				owner.taskManager.checkAccountAndPassword(accountName, accountPassword)) {
			// improve_flag is set before the task starts. addServerSuccess clears it again, but
			// only on its registration branch.
			owner.improve_flag = true;
			owner.platformHandler.obtainMessage(201)
					.sendToTarget();
			owner.taskManager.doImproveMailTask(accountName, accountPassword);
		}
	}
	
    

    /**
	 * 找回密码的提交: 指示器7校验验证码,指示器8校验新密码
	 */
	@Override
	public void submit(int indicator) {
		Activity context;
		Log.w(TAG, "提交被点击...");
		// When checkNet fails, the indicator is never examined.
		if (owner.taskManager.checkNet()) {
			
			switch (indicator) { // 根据指示器判断点击事件
		        case 7:
		        	context = owner.curAct;
					String code = owner.mPopupWindowManager.getCode();
					// flag becomes true only when the code is non-empty and contains no Chinese
					// characters. Each failure shows its own toast, and no task starts.
					boolean flag = false;
					
					 if (TextUtils.isEmpty(code)) {
							Toast.makeText(context,
									ResourceUtil.getStringId(context, "fill_code"), Toast.LENGTH_SHORT).show();
						} else {
							if (InputValidator.containsChinese(code)) {
								Toast.makeText(context,
										ResourceUtil.getStringId(
												context, "code_hava_chinese"), Toast.LENGTH_SHORT)
										.show();
							} else {
								flag = true;
							}
						}
					 if (flag) {
						 owner.platformHandler.obtainMessage(201).sendToTarget();
						 owner.taskManager.doFindPasswordTask(); // 开启找回密码任务
					 }
					break;

		        case 8:
	                // Errors are reported as message 217, with the text in obj. Each break leaves
	                // the switch before doFindPasswordTask can run.
	                if (TextUtils.isEmpty(owner.mPopupWindowManager.getPassword())) {
	                    Message tmpMsg = owner.platformHandler.obtainMessage(217);
	                    tmpMsg.obj = owner.taskManager.getText("gw_please_input_pwd_new");
	                    tmpMsg.sendToTarget();
	                    break;
	                }
	
	                if (!InputValidator.isValidPassword(owner.mPopupWindowManager.getPassword())) {
	                    Message tmpMsg = owner.platformHandler.obtainMessage(217);
	                    tmpMsg.obj = owner.taskManager.getText("password_format_error");
	                    tmpMsg.sendToTarget();
	                    break;
	                }

	                // This path posts 219 before doFindPasswordTask, while indicator 7 posts 201
	                // before the same task.
	                owner.platformHandler.obtainMessage(219).sendToTarget();
	                owner.taskManager.doFindPasswordTask();
	                break;
		        default:
		            Log.e(TAG, "错误的指示器： called in...submit(int indicator), indicator=" + indicator);
	                break;
		    }
		}
	}
	

    /**
	 * 关闭注册和账号列表界面,打开找回密码界面
	 */
	@Override
	public void findPassword() {
		owner.mPopupWindowManager.closePopupWindow(3);
		owner.mPopupWindowManager.closePopupWindow(10);
		// Posts message 215 with argument 6 after closing popups 3 and 10.
		owner.platformHandler.obtainMessage(215, 6).sendToTarget();
	}

    /**
	 * 快速(临时用户)登录
	 */
	@Override
	public void quickLogin() {
		if (owner.taskManager.checkNet()) {
			// The flag is set before the task. HandlerCallback.tmpUserOff reads it to decide
			// between starting the temporary-user login and opening a login screen.
			owner.mPopupWindowManager.setTemLoginOnclick(true);
			
			owner.platformHandler.obtainMessage(219)
					.sendToTarget();
			
			owner.taskManager.doCheckTmpUserTask();
		}
	}

    /**
	 * 获取验证码: 账号格式无效时提示,否则开启找回密码任务
	 */
	@Override
	public void obtainAuthenticode() {
		String accountName = owner.mPopupWindowManager.getAccount();
		// Only a result of -1 is rejected with a toast. Any other account type posts 201 and
		// starts the task.
		if (InputValidator.getAccountType(owner.curAct, accountName) == -1) {
			CustomerToast.showToast(
					owner.curAct,"请输入正确的邮箱、手机号或用户名", Toast.LENGTH_SHORT);
		} else {
			owner.platformHandler.obtainMessage(201).sendToTarget();
			owner.taskManager.doFindPasswordTask();
		}
	}

    /**
	 * 第三方登录
	 * @param indicator
	 */
	@Override
	public void login_third(int indicator) {
		owner.taskManager.doThirdLoginTask(indicator);
	}


    /**
	 * 根据指示器处理返回操作
	 * @param flag
	 */
	@Override
	public void back(int flag) {
		// After closing the given popup, picks the next screen from the previous indicator or from
		// the number of listed accounts. Case 3 does nothing, and unknown values are only logged.
		switch (flag) {
		case 6:
		case 7:
		case 8:
			owner.mPopupWindowManager.closePopupWindow(flag);
			// If the previous popup was 10, the user goes back to it with pswerror_flag true, so a
			// later password error opens the dialog. Otherwise the user goes to 215 with 3, with
			// the flag false.
			if(owner.mPopupWindowManager.getLast_indicator() == 10){
				owner.pswerror_flag = true;
				owner.platformHandler.obtainMessage(215,
						10).sendToTarget();
			}else{
				owner.pswerror_flag = false;
				owner.platformHandler.obtainMessage(215,
						3).sendToTarget();
			}
			break;
		case 3:
			break;
		case 2:
			owner.mPopupWindowManager.closePopupWindow(2);
			if(owner.mPopupWindowManager.getLast_indicator() == 10){
				// Unlike cases 4 and 12, going back to popup 10 here leaves pswerror_flag false.
				owner.pswerror_flag = false;
				// When the account list was opened from the user center, popup 10 is reopened with
				// isSwichAccount set to "true" in a bundle.
				if(owner.mPopupWindowManager.isUserCenter2AccountList){
					Bundle bundle = new Bundle();
					bundle.putString("isSwichAccount", "true");
					owner.mPopupWindowManager.showPopupWindow(10, bundle);
				}else{
					owner.mPopupWindowManager.showPopupWindow(10);
				}
			}else{
				owner.pswerror_flag = false;
				owner.platformHandler.obtainMessage(215,
						3).sendToTarget();
			}
			break;
		case 4:
			owner.mPopupWindowManager.closePopupWindow(4);
			if(owner.mPopupWindowManager.getLast_indicator() == 10){
				owner.pswerror_flag = true;
				if(owner.mPopupWindowManager.isUserCenter2AccountList){
					Bundle bundle = new Bundle();
					bundle.putString("isSwichAccount", "true");
					owner.mPopupWindowManager.showPopupWindow(10, bundle);
				}else{
					owner.mPopupWindowManager.showPopupWindow(10);
				}
			}else{
				owner.pswerror_flag = false;
				owner.platformHandler.obtainMessage(215,
						3).sendToTarget();
			}
			break;

		case 12:
			owner.mPopupWindowManager.closePopupWindow(12);
			// Popup -1 is shown first. The next step depends on the list size: two or more
			// accounts reopen popup 10, while one account, none or a null list post 215 with 3.
			owner.mPopupWindowManager.showPopupWindow(-1);
			if(owner.mPopupWindowManager.curAccountList != null && owner.mPopupWindowManager.curAccountList.size() > 1){
				owner.pswerror_flag = true;
				if(owner.mPopupWindowManager.isUserCenter2AccountList){
					Bundle bundle = new Bundle();
					bundle.putString("isSwichAccount", "true");
					owner.mPopupWindowManager.showPopupWindow(10, bundle);
				}else{
					owner.mPopupWindowManager.showPopupWindow(10);
				}
			}else{
				owner.pswerror_flag = false;
				owner.platformHandler.obtainMessage(215,
						3).sendToTarget();
			}
			break;
        default:
            Log.w(TAG, "指示器错误...back(int indicator)");
		}
	}

	/**
	 * 进入游戏: 开启更新服务器任务
	 */
	@Override
	public void enterGame(String serverId) {
		// Posts 201 before updateServerTask, just as updateServer does before its own task.
		owner.platformHandler.obtainMessage(201).sendToTarget();
		owner.taskManager.updateServerTask(serverId);
	}

	@Override
	public void docheckAccount(String accountName, int str) {
		owner.taskManager.docheckAccountTask(accountName, str);
	}
	
	@Override
	public void doServiceTel() {
		owner.taskManager.doServiceTel();
	}
	
    /**
	 * 删除登录历史记录
	 * @param str
	 */
	@Override
	public void delRecord(String str) {
		owner.taskManager.doDelRecord(str);
	}

    /**
	 * 开启修改密码任务
	 */
	@Override
	public void doChangePWDTask(String oldpswd, String newpswd) {
		owner.taskManager.doChangePWDTask(oldpswd, newpswd);
	}
	
	@Override
	public void init_login_third() {
		owner.taskManager.doThirdLoginTask();
	}
	
	@Override
	public void switchAccount(){
		// Clears the stored email, password and session before the history is read. The account1
		// to account3 history is kept, and it decides the next screen.
		Logger2.log(3, "switchAccount !!!");
		PreferenceUtil.putString(owner.curAct, "email", "");
		PreferenceUtil.putString(owner.curAct, "password", "");
		
		SessionManager.getInstance(owner.curAct).setSession("");
		
		owner.mPopupWindowManager.resetRegistInfo();
		owner.mPopupWindowManager.resetLoginInfo();
		owner.isRegistSuccess = false;
		owner.isAutoLogin = false;
		
		owner.mPopupWindowManager.closePopupWindow(9);
		owner.mPopupWindowManager.closePopupWindow(13);

		List lists = owner.getAccountHistoryList();
		// Any stored entry (getAccountHistoryList returns 0 to 3) loads the list and posts 215
		// with 10, with pswerror_flag true. An empty history posts 215 with 3.
		if (lists != null && lists.size() > 0) {
			owner.pswerror_flag = true;
			owner.mPopupWindowManager.setAccountLists(lists);
			owner.platformHandler.obtainMessage(215,
					10).sendToTarget();
		} else {
			owner.pswerror_flag = false;
			owner.platformHandler.obtainMessage(215,
					3).sendToTarget();
		}

	}
}
