/*
 * Drives SmartWebView's loading dialog and result handling. A page start shows the spinner and a
 * page finish dismisses it. The first finish on a URL with the result prefix extracts an order id
 * and hands it to the activity object.
 */
package net.velvevo.gameplatform.entry.view;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Map;

import net.velvevo.gameplatform.entry.ActivityPattern;

final class SmartWebViewClient extends WebViewClient {
	
	final SmartWebView webView;
	
	SmartWebViewClient(SmartWebView webView) {
		super();
		this.webView = webView;
	}
	
	/**
	 * 网页加载完成时调用.
	 */
	@Override
	public final void onPageFinished(WebView view, String url) {
		/** page finished to loading . **/
		if(url.startsWith(SmartWebView.STARTURL ) && !webView.flag){
			// flag stops a repeated finish of the result page from reporting again; any other page
			// clears it.
			webView.flag = true;
			if(webView.mSpinner != null && webView.mSpinner.isShowing()){
				webView.mSpinner.dismiss();
			}
			// Takes the first query value. For "...?orderid=A1&x=2", urls[1] is "orderid=A1&x=2",
			// arr[1] is "A1&x" and orderid is "A1". The URL needs a '?' with an '=' after it.
			String [] urls =url.split("\\?");
			String [] arr = urls[1].split("\\=");
			String orderid = arr[1].split("&")[0];
			Map<String,String> map = new HashMap<String,String>();
			map.put("orderid",orderid);
			if(webView.actObject instanceof ActivityPattern) {
				((ActivityPattern) webView.actObject).changeStatesTo(61, map,true);
			}
		}else{
			webView.flag = false;
			super.onPageFinished(view, url);
			if(webView.mSpinner != null && webView.mSpinner.isShowing()){
				webView.mSpinner.dismiss();
			}
		}
		
	}
	
	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		/** show loading dialog . **/
		if(webView.mSpinner != null && !webView.mSpinner.isShowing()){
			webView.mSpinner.show();
		}
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
	}

	@Override
	public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		// SSL errors cancel the load rather than letting it proceed.
		handler.cancel();
	}
	
	/**
	 * 重写shouldOverrideUrlLoading方法，使点击链接后不使用其他的浏览器打开。
	 */
	@Override
	public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
		/** 加载网页. **/
		webView.loadUrl(url);
		// Loads every link in this same view; returning true tells WebView the navigation has been
		// handled.
		return true;
	}
}
