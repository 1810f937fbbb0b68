/*
 * Click listener that message 209 attaches to the game banner; it reads the link type and URL from
 * the static banne when clicked, and only link type "1" leads to opening a URL.
 */
package net.velvevo.gameplatform.bridge;

import android.view.View;

import net.velvevo.gameplatform.util.UrlOpener;

class GWPlatformCarrier$1$1 implements View.OnClickListener {
    final /* synthetic */ GWPlatformCarrier$1 this$1;

    GWPlatformCarrier$1$1(GWPlatformCarrier$1 handler) {
        this.this$1 = handler;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Link type "1" opens the banner's URL
        if (!"0".equals(GWPlatformCarrier.banne.getLinkType())) {
            if ("1".equals(GWPlatformCarrier.banne.getLinkType())) {
                UrlOpener.openUrl(GWPlatformCarrier.mContext, GWPlatformCarrier.banne.getLinkUrl());
            }
        }
    }
}
