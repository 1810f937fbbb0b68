/*
 * Chrome client installed by ThirdLoginWebView; onProgressChanged is overridden to do nothing, so
 * progress updates trigger no action here.
 */
package net.velvevo.gameplatform.entry.view;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 辅助WEBVIEW处理JS的对话框，网站图标，网站标题，加载进度.
 */
final class ThirdLoginWebChromeClient extends WebChromeClient {

	final ThirdLoginWebView webView;

	ThirdLoginWebChromeClient(ThirdLoginWebView webView) {
		super();
		this.webView = webView;
	}

	/**
	 * 网页加载进度变化时调用，不做处理.
	 */
	@Override
	public final void onProgressChanged(WebView view, int newProgress) { 
	}
}
