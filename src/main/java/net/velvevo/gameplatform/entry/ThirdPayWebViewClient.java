/*
 * Drives the web page inside the third-party payment dialog and turns its result page into a
 * result report. shouldOverrideUrlLoading and onPageStarted both watch for the result URL prefix.
 * On a hit they set flag and result_flag, show a sending message, schedule message 0 on handler1
 * after sendResultTime and hide the spinner. flag keeps onPageStarted from reporting the same load
 * twice, and result_flag, shared with ThirdDialogConfirmListener, keeps later page events away
 * from the spinner.
 */
package net.velvevo.gameplatform.entry;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.velvevo.gameplatform.util.Logger2;
import net.velvevo.gameplatform.util.ResourceUtil;

final class ThirdPayWebViewClient extends WebViewClient {
    final RechargeActivity$CustomThirdDialog thirdDialog;

    ThirdPayWebViewClient(RechargeActivity$CustomThirdDialog customThirdDialog) {
        this.thirdDialog = customThirdDialog;
    }

    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        // Once result_flag is set, every further navigation is reported as a result instead of
        // being loaded.
        if (this.thirdDialog.activity.result_flag || str.startsWith("http://api.mobile.paysite.example/recharge_res.php")) {
            this.thirdDialog.activity.flag = true;
            this.thirdDialog.activity.result_flag = true;
            String[] parts = str.split("\\?");
            if (parts.length > 1) {
                parts[1].split("\\=");
            }
            this.thirdDialog.activity.postMessage(1, this.thirdDialog.activity.getString(ResourceUtil.getStringId(this.thirdDialog.activity, "sending")));
            Logger2.log(2, "handler1 555");
            this.thirdDialog.activity.handler1.sendEmptyMessageDelayed(0, RechargeActivity.sendResultTime);
            if (this.thirdDialog.activity.mSpinner != null && this.thirdDialog.activity.mSpinner.isShowing()) {
                this.thirdDialog.activity.mSpinner.dismiss();
            }
        } else {
            // Other URLs load in this same WebView, and returning true keeps the system from
            // handling them itself.
            webView.loadUrl(str);
        }
        return true;
    }

    public final void onReceivedError(WebView webView, int i, String str, String str2) {
        super.onReceivedError(webView, i, str, str2);
    }

    public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // Any certificate error cancels the load, so the page stops instead of proceeding.
        sslErrorHandler.cancel();
    }

    public final void onPageFinished(WebView webView, String str) {
        // After a result has been reported, page completion leaves the spinner alone.
        if (!this.thirdDialog.activity.result_flag) {
            super.onPageFinished(webView, str);
            if (this.thirdDialog.activity.mSpinner != null && this.thirdDialog.activity.mSpinner.isShowing()) {
                this.thirdDialog.activity.mSpinner.dismiss();
            }
        }
    }

    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        // Reports only while neither flag is set, so a result already caught by
        // shouldOverrideUrlLoading is not reported a second time.
        if (str.startsWith("http://api.mobile.paysite.example/recharge_res.php") && !this.thirdDialog.activity.flag && !this.thirdDialog.activity.result_flag) {
            this.thirdDialog.activity.flag = true;
            this.thirdDialog.activity.result_flag = true;
            str.split("\\?")[1].split("\\=");
            this.thirdDialog.activity.postMessage(1, this.thirdDialog.activity.getString(ResourceUtil.getStringId(this.thirdDialog.activity, "sending")));
            Logger2.log(2, "handler1 444");
            this.thirdDialog.activity.handler1.sendEmptyMessageDelayed(0, RechargeActivity.sendResultTime);
            if (this.thirdDialog.activity.mSpinner != null && this.thirdDialog.activity.mSpinner.isShowing()) {
                this.thirdDialog.activity.mSpinner.dismiss();
            }
        } else {
            // Any other page start clears flag and, while no result is pending, shows the spinner
            // until onPageFinished hides it.
            this.thirdDialog.activity.flag = false;
            if (!this.thirdDialog.activity.result_flag) {
                super.onPageStarted(webView, str, bitmap);
                if (this.thirdDialog.activity.mSpinner != null && !this.thirdDialog.activity.mSpinner.isShowing()) {
                    this.thirdDialog.activity.mSpinner.show();
                }
            }
        }
    }
}
