/*
 * WebView with JavaScript enabled and a SmartWebViewClient that shares this view's state. The
 * client shows and dismisses mSpinner around page loads, uses flag to mark the result page as
 * handled, and hands the order result to actObject.
 */
package net.velvevo.gameplatform.entry.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class SmartWebView extends WebView{
	
	/**
	 * 上下文.
	 */
	private Context mContext = null;
	/**
	 * URL prefix that the client matches in onPageFinished to detect the result page.
	 */
	static String STARTURL = "http://api.mobile.payment-host.example/recharge_res.php";
	public ProgressDialog mSpinner;
	public boolean flag = false;
	/**
	 * Receiver of the result; it is used only when it is an ActivityPattern.
	 */
	Object actObject = null;
	/**
	 * PAY WEBVIEW CLIENT.
	 */
	WebViewClient webClient = new SmartWebViewClient(this);
	
	/**
	 * 构造方法.
	 * @param context 上下文.
	 */
	public SmartWebView(Context context){
		super(context);
		mContext = context;
		mSpinner = new ProgressDialog(mContext);
		init();
	}
	
	/**
	 * 初始化.
	 */
	private void init(){
		/** 设置支持Javascript. **/
		WebSettings settings = this.getSettings();
		settings.setJavaScriptEnabled(true);
		this.setWebViewClient(webClient);
	}
	
	public Object getActObject() {
		return actObject;
	}
	
	public void setActObject(Object actObject) {
		this.actObject = actObject;
	}
	
}
