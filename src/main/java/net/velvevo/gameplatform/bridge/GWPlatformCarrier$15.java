/*
 * Click listener that sets the banner popup's animation style to the resource named
 * mypopwindow_up_anim_style and then dismisses that popup if it is showing; a popup already hidden
 * is left alone.
 */
package net.velvevo.gameplatform.bridge;

import android.view.View;

import net.velvevo.gameplatform.util.ResourceUtil;

class GWPlatformCarrier$15 implements View.OnClickListener {
    final /* synthetic */ GWPlatformCarrier this$0;

    GWPlatformCarrier$15(GWPlatformCarrier carrier) {
        this.this$0 = carrier;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.this$0.pw_banner.setAnimationStyle(ResourceUtil.getStyleId(GWPlatformCarrier.mContext, "mypopwindow_up_anim_style"));
        if (this.this$0.pw_banner != null && this.this$0.pw_banner.isShowing()) {
            this.this$0.pw_banner.dismiss();
        }
    }
}
