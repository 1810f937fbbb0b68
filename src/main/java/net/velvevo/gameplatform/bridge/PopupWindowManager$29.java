/*
 * Handler bound to a given Looper that drives the third-party login flow from message codes.
 * Showing the third-party window resets the click state. A send-task message passes an Integer
 * type to thirdLoginOnclock. On success it closes both popups and clears the background colour,
 * then reads the login bean from the web view and sends it to the server. Both failure codes close
 * the popups, restore the background and go back to screen 12; the QQ-Weibo failure code also
 * shows a toast.
 */
package net.velvevo.gameplatform.bridge;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import net.velvevo.gameplatform.entry.view.CustomerToast;
import net.velvevo.gameplatform.util.ClickState;
import net.velvevo.gameplatform.util.Logger2;
import net.velvevo.gameplatform.util.ResourceUtil;

/**
 * 第三方登录handler处理队列；
 *
 */
class PopupWindowManager$29 extends Handler
{
	final PopupWindowManager manager; 
	/**
	 * The Looper decides which thread handleMessage runs on; the view changes below need it to be
	 * the UI thread's looper.
	 */
	PopupWindowManager$29(PopupWindowManager pw, Looper looper) { 
		super(looper);
		manager=pw; 
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		// This check stands apart from the chain below, so it is tested for every message before
		// the other codes.
		if(msg.what==PopupWindowManager.SHOW_THIRD_LOGIN_WINDOW)// 显示第三方登录界面
		{
			manager.mClickedViews = ClickState.NONE;
		}
		if(msg.what==PopupWindowManager.SEND_THIRD_LOGIN_TASK)// 点击具体第三方图标
		{
			// msg.obj must hold an Integer; any other type makes this cast throw.
			Integer thirdType=(Integer)msg.obj;
			manager.thirdLoginOnclock(thirdType);
		}
		else if(msg.what==PopupWindowManager.SUCCESS_THIRD_RESULT_LOGIN)// 第三方程序返回数据，成功
		{
			manager.mPopupWindow_thirdWindow.dismiss();
			manager.mPopupWindow_bg.dismiss();
			manager.setBackgroundColor(0);
			// The bean is read before the web view is blanked below.
			manager.curTlb=manager.gw_tlwebview.getThirdLoginingBean();
			Logger2.log(2, "T1 curTlb ::" + manager.curTlb);
			// A null bean skips the server login, but the windows are still closed and the web
			// view cleared.
			if(manager.curTlb!=null) manager.mCallback.login_third2Service(manager.curTlb);// 登录服务器
			manager.gw_tlwebview.loadUrl("about:blank");
		}
		else if(msg.what==PopupWindowManager.FAILD_THIRD_RESULT_LOGIN || msg.what==PopupWindowManager.FAILD_THIRD_RESULT_LOGIN_QQWEIBO)// 第三方程序返回数据，失败
		{
			// Both failure codes take this path; only the QQ-Weibo code adds the toast at the end.
			Logger2.debug("msg.what "+msg.what);
			manager.mPopupWindow_bg.dismiss();
			manager.mPopupWindow_thirdWindow.dismiss();
			manager.setBackgroundWindow("front_bg");
			manager.mCallback.back(12);
			manager.gw_tlwebview.loadUrl("about:blank");
			if(msg.what==PopupWindowManager.FAILD_THIRD_RESULT_LOGIN_QQWEIBO)
			{
				// Passes a string resource id, not text, to showToast.
				CustomerToast.showToast(PopupWindowManager.activity, ResourceUtil.getStringId(PopupWindowManager.activity, "autologin_qqweibo_error"), Toast.LENGTH_SHORT);
			}
		}
	}
}
