/*
 * WebView for a third-party login page. Each constructor runs init, which requests focus, enables
 * JavaScript and installs ThirdLoginWebViewClient and ThirdLoginWebChromeClient. The client reads
 * and writes this view's lastResUrl, thirdLoginBean, handler and onRefreshView. setH must
 * therefore be called before pages load or Back is pressed, because results reach the caller as
 * messages on that handler.
 */
package net.velvevo.gameplatform.entry.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import net.velvevo.gameplatform.bridge.PopupWindowManager;
import net.velvevo.gameplatform.bean.ThirdLoginInfo;

/**
 * 第三方登录Webview.
 */
public class ThirdLoginWebView extends WebView {

	private static String TAG = "ThirdLoginView";

	/**
	 * url.
	 */
	private String URL = "";

	/**
	 * 第三方登陆Bean.
	 */
	ThirdLoginInfo thirdLoginBean = null;

	/**
	 * 上一次登陆地址.
	 */
	String lastResUrl = "";

	/**
	 * 处理返回界面 以及 登陆成功.
	 */
	Handler handler = null;

	/**
	 * 刷新webview监听接口.
	 */
	OnRefreshView onRefreshView;

	public ThirdLoginWebView(Context context) {
		super(context);
		/** 初始化. **/
		init();
	}

	public ThirdLoginWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		/** 初始化. **/
		init();
	}

	public ThirdLoginWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		/** 初始化. **/
		init();
	}

	/**
	 * 重写WebView中的KEYDOWN方法.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 sends the failure message once per press, not again while the key is
		// held; returning false leaves the key event unconsumed.
		if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			/** 返回到游戏登陆界面. **/  
			handler.sendEmptyMessage(PopupWindowManager.FAILD_THIRD_RESULT_LOGIN);  
			return false;  
		}
		return super.onKeyDown(keyCode, event); 
	};

	public void setOnRefreshViewListener(OnRefreshView onRefreshView){
		this.onRefreshView = onRefreshView;

	}

	/**
	 * 初始化WebView设置.
	 */
	private void init(){
		/** 让WEBVIEW获取焦点. **/
		this.requestFocus();
		/** 支持js功能. **/  
		WebSettings settings = this.getSettings();
		settings.setJavaScriptEnabled(true);
		/** 滚动条风格为：0.系统默认风格; 1.滚动条在WebView的边缘显示. **/
		this.setScrollBarStyle(0); 

		/** 主要处理解析 , 渲染网页等浏览器做的事情. **/
		this.setWebViewClient(new ThirdLoginWebViewClient(this));
		/** 辅助WebView处理js的对话框，显示网站图标，网页标题等等. **/  
		this.setWebChromeClient(new ThirdLoginWebChromeClient(this));
	}

	public Handler getH() {
		return handler;
	}

	public ThirdLoginInfo getThirdLoginingBean() {
		return thirdLoginBean;
	}

	public void setH(Handler h) {
		this.handler = h;
	}

	/**
	 * Callback run after each newly finished page whose decoded URL differs from the previous one.
	 */
	public interface OnRefreshView{
		void onRefresh();
	}
}
