/*
 * Dialog that shows RechargeActivity's third-party payment page, held in url, in a WebView with a
 * close button.
 */
package net.velvevo.gameplatform.entry;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Button;

import net.velvevo.gameplatform.util.ResourceUtil;

/**
 * 自定义“第三方支付”页面，与用户互动
 */
public class RechargeActivity$CustomThirdDialog extends Dialog {

    final RechargeActivity activity;
    /**
     * Copy of the activity's result delay, taken when the dialog is built.
     */
    int mSendResultTime = RechargeActivity.sendResultTime;
    Context context;

    public RechargeActivity$CustomThirdDialog(RechargeActivity _activity, Context context) {
        super(context);
        this.activity = _activity;
        this.context = context;
    }

    public RechargeActivity$CustomThirdDialog(RechargeActivity activity, Context context, int theme) {

        super(context, theme);
        this.activity = activity;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        
        setContentView(ResourceUtil.getLayoutId(context, "gw_third_dialog"));
        WebView wv_third_webview = (WebView) findViewById(ResourceUtil.getViewId(context, "gw_third_webview"));
        
        // Cleared each time the dialog opens; onActivityResult sets it again.
        activity.result_flag = false;
        Button close = (Button) findViewById(ResourceUtil.getViewId(context, "close"));
        // 关闭按钮点击事件
        close.setOnClickListener(new ThirdDialogConfirmListener(this));
        wv_third_webview.requestFocus();
        // Scripts are enabled and page navigation goes through ThirdPayWebViewClient before url is
        // loaded.
        wv_third_webview.getSettings().setJavaScriptEnabled(true);
        wv_third_webview.setWebViewClient(new ThirdPayWebViewClient(this));
        wv_third_webview.loadUrl(activity.url);

    }

}
