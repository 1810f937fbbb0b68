/*
 * Watches finished page URLs in ThirdLoginWebView to detect the end of a third-party login. Each
 * decoded URL that differs from lastResUrl is stored there, checked for the success markers and a
 * QQ login marker, and reported to the view's handler. The view's refresh callback then runs
 * whether or not the login has ended.
 */
package net.velvevo.gameplatform.entry.view;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

import net.velvevo.gameplatform.bridge.PopupWindowManager;
import net.velvevo.gameplatform.bean.ThirdLoginInfo;
import net.velvevo.gameplatform.util.InputValidator;
import net.velvevo.gameplatform.util.Logger2;

/**
 * 访问第三方的地址的WebViewClient.
 */
final class ThirdLoginWebViewClient extends WebViewClient {

	final ThirdLoginWebView webView;

	/**
	 * @param webView 第三方登陆的WEBVIEW.
	 */
	ThirdLoginWebViewClient(ThirdLoginWebView webView) {
		super();
		this.webView = webView;
	}


	/**
	 * 加载网页完成后调用.
	 * @param view WebView.
	 * @param url 网页完成URL.
	 */
	@Override
	public final void onPageFinished(WebView view, String url) {
		/** 防止第一次获得about:blank地址，过滤掉. **/
		if (!url.equals("about:blank") ) {
			try {
				/** 获得URL地址解码后的URL地址. **/
				String realypath = URLDecoder.decode(url, "UTF-8");
				Logger2.log(1,"onPageFinished  ----- " + realypath);
				/** 判断是否请求重复. **/
				if (!webView.lastResUrl.equals(realypath)) {
					/** 更新到上一次请求地址. **/
					webView.lastResUrl = realypath;
					/** 判别是否登陆成功的URL地址. **/
					String[] conditionsForWeb = { "sfrom=", "platform=",
					"content=" };

					/** QQ微博登录异常提示. **/
					String[] conditionsForScore = { "wtloginmqq://ptlogin/qlogin" };

					/** 登陆websdk地址正确. **/
					boolean isSuccessAuthor = true;
					// Success needs all three markers: a URL with "sfrom=a&platform=b&content=c"
					// passes, while one lacking "content=" fails on the third check.
					for(int i = 0; i < conditionsForWeb.length; i++) {
						if (!realypath.contains(conditionsForWeb[i])) {
							isSuccessAuthor = false;
							break;
						}
					}

					/** QQ微博登录异常. **/
					boolean isQQWeiboLogin = false;
					/** 校验登陆是否失败. **/
					for(int i = 0; i < conditionsForScore.length; i++) {
						// Checked on its own, but success is tested first, so a URL matching both
						// reports success.
						if (realypath.contains(conditionsForScore[i])) {
							isQQWeiboLogin = true;
							break;
						}
					}

					/** 登陆地址正确. **/
					if(isSuccessAuthor) {
						/** 参数Map. **/
						HashMap map = InputValidator.getUrlParams(realypath);
						/** 第三方登陆相关参数的初始化. **/
						webView.thirdLoginBean = new ThirdLoginInfo(map);
						/** 通知游戏登陆界面登陆成功. **/  
						webView.handler.sendEmptyMessage(PopupWindowManager.SUCCESS_THIRD_RESULT_LOGIN); 
					}else if(isQQWeiboLogin){
						webView.handler.sendEmptyMessage(PopupWindowManager.FAILD_THIRD_RESULT_LOGIN_QQWEIBO);
					}
					/** 刷新文本框. **/
					if(webView.onRefreshView != null){
						webView.onRefreshView.onRefresh();
					}
				}
			} catch (UnsupportedEncodingException e) {
				// UTF-8 is a standard charset on every JVM, so this branch is not expected to run.
				e.printStackTrace();
			}
		}
	}

	/**
	 * 重写shouldOverrideUrlLoading方法，使点击链接后不使用其他的浏览器打开.
	 */
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {  
		/** 加载网页. **/  
		view.loadUrl(url);  
		// Keeps each navigation inside this WebView, so onPageFinished sees the login redirects.
		return true;  
	}  
}
