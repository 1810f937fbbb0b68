/*
 * Shows a dialog that holds a web view displaying a bundled HTML agreement page, with a close
 * button that dismisses the dialog. onCreate sets a layout looked up by name and wires the button.
 * It then configures the web view and picks the Chinese or English page from the default locale's
 * language. The context is kept from construction because every layout and view id is resolved by
 * name through it.
 */
package net.velvevo.gameplatform.bridge;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import java.util.Locale;

import net.velvevo.gameplatform.util.ResourceUtil;

public class PopupWindowManager$CustomThirdDialog extends Dialog
{

    final PopupWindowManager manager;
    Context context;

    public PopupWindowManager$CustomThirdDialog(PopupWindowManager manager, Context context)
    {
        super(context);
        this.manager = manager;
        this.context = context;
    }

    /**
     * Passes the theme resource id i on to Dialog; otherwise the same as the two-argument
     * constructor.
     */
    public PopupWindowManager$CustomThirdDialog(PopupWindowManager manager, Context context, int i)
    {
        super(context, i);
        this.manager = manager;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(ResourceUtil.getLayout(context, "gw_agreement_dialog_land"));
        WebView webview = (WebView)findViewById(ResourceUtil.getId(context, "gw_third_webview"));
        // One Object variable is reused, first for the button and then for the web settings, so
        // each use casts it back to the right type.
        Object obj = (Button)findViewById(ResourceUtil.getId(context, "close"));
        ((Button) (obj)).setOnClickListener(new DialogDismissClickListener(this));
        obj = webview.getSettings();
        ((WebSettings) (obj)).setJavaScriptEnabled(true);
        ((WebSettings) (obj)).setLoadWithOverviewMode(true);
        ((WebSettings) (obj)).setUseWideViewPort(false);
        ((WebSettings) (obj)).setCacheMode(1);
        // Locale.getLanguage returns only the language part, so any zh locale, for example zh_CN
        // or zh_TW, maps to zh_cn and loads the cn page, while every other language loads the en
        // page.
        String s = "zh".equals(Locale.getDefault().getLanguage()) ? "zh_cn" : "en";
        if ("zh_cn".equals(s)) {
            webview.loadUrl("file:///android_asset/agreement_cn.html");
        } else {
            webview.loadUrl("file:///android_asset/agreement_en.html");
        }
    }
}
