/*
 * Runs third-party login steps on the looper it is built with, switching on msg.what against
 * PopupWindowManager codes. A send-task message starts a login for the Integer way in msg.obj.
 * Success and both failure codes first dismiss the background popup and reset the background.
 * Success then forwards the webview's bean to the service callback, while failure calls back(12)
 * and finishes the activity; a close-task message only finishes it.
 */
package net.velvevo.gameplatform.entry;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import net.velvevo.gameplatform.bridge.PopupWindowManager;
import net.velvevo.gameplatform.entry.view.CustomerToast;
import net.velvevo.gameplatform.util.Logger2;
import net.velvevo.gameplatform.util.ResourceUtil;

final class ThirdLoginHandler extends Handler{
	
		ThirdLoginHandler(ThirdLoginActivity thirdloginactivity, Looper looper){
			super(looper);
			activity = thirdloginactivity;
		}
		
		@Override
		public final void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			if(msg.what == PopupWindowManager.SEND_THIRD_LOGIN_TASK){
				// msg.obj must be an Integer here, or the cast throws ClassCastException.
				Integer login_way = (Integer) msg.obj;
				activity.pwmInstance.thirdLoginOnclock(login_way);
			} else if(msg.what == PopupWindowManager.SUCCESS_THIRD_RESULT_LOGIN) {
				activity.pwmInstance.mPopupWindow_bg.dismiss();
				activity.pwmInstance.setBackgroundWindow("front_bg");
				activity.pwmInstance.curTlb = activity.gw_tlwebview.getThirdLoginingBean();
				// The service call is skipped when the webview has no bean, but the page is still
				// blanked.
				if (activity.pwmInstance.curTlb != null)
					activity.pwmInstance.mCallback.login_third2Service(activity.pwmInstance.curTlb);
				// Loading a blank page clears the login page from the webview; the failure branch
				// does the same.
				activity.gw_tlwebview.loadUrl("about:blank");
			} else if(msg.what == PopupWindowManager.FAILD_THIRD_RESULT_LOGIN || msg.what == PopupWindowManager.FAILD_THIRD_RESULT_LOGIN_QQWEIBO){
				Logger2.trace("msg.what " + msg.what);
				activity.pwmInstance.mPopupWindow_bg.dismiss();
				activity.pwmInstance.setBackgroundWindow("front_bg");
				activity.pwmInstance.mCallback.back(12);
				activity.gw_tlwebview.loadUrl("about:blank");
				// Only the QQ Weibo failure code shows a toast, using PopupWindowManager's static
				// activity as the context.
				if(msg.what == PopupWindowManager.FAILD_THIRD_RESULT_LOGIN_QQWEIBO){
					CustomerToast.showToast(PopupWindowManager.activity,
							ResourceUtil.getStringId(PopupWindowManager.activity, "autologin_qqweibo_error"), Toast.LENGTH_SHORT);
				}
				activity.finish();
				
			} else if(msg.what == PopupWindowManager.SEND_CLOSE_ACTIVITY_TASK){
				activity.finish();
			}
		}

		final ThirdLoginActivity activity;
	}
