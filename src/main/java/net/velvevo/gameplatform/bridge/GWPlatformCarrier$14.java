/*
 * Click listener that dismisses both the new-banner popup and the banner popup; each is dismissed
 * only if it exists and is showing, so a missing or hidden one is skipped.
 */
package net.velvevo.gameplatform.bridge;

import android.view.View;

class GWPlatformCarrier$14 implements View.OnClickListener {
    final /* synthetic */ GWPlatformCarrier this$0;

    GWPlatformCarrier$14(GWPlatformCarrier carrier) {
        this.this$0 = carrier;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (this.this$0.pw_new_banner != null && this.this$0.pw_new_banner.isShowing()) {
            this.this$0.pw_new_banner.dismiss();
        }
        if (this.this$0.pw_banner != null && this.this$0.pw_banner.isShowing()) {
            this.this$0.pw_banner.dismiss();
        }
    }
}
