/*
 * Click listener that builds a new banner popup over banner_view on each click and shows it with
 * the up animation; pw_banner then points to the newest popup, the one other listeners dismiss.
 */
package net.velvevo.gameplatform.bridge;

import android.view.View;
import android.widget.PopupWindow;

import net.velvevo.gameplatform.util.ResourceUtil;

class GWPlatformCarrier$16 implements View.OnClickListener {
    final /* synthetic */ GWPlatformCarrier this$0;

    GWPlatformCarrier$16(GWPlatformCarrier carrier) {
        this.this$0 = carrier;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // -2 is WRAP_CONTENT for both width and height, so the popup takes the size of
        // banner_view.
        this.this$0.pw_banner = new PopupWindow(this.this$0.banner_view, -2, -2);
        this.this$0.pw_banner.setAnimationStyle(ResourceUtil.getStyleId(GWPlatformCarrier.mContext, "mypopwindow_up_anim_style"));
        // Gravity 51 is TOP | LEFT, so with offsets 0, 0 the popup sits at the top-left corner of
        // the current activity's window.
        this.this$0.pw_banner.showAtLocation(GWPlatformCarrier.curAct.getWindow().getDecorView(), 51, 0, 0);
    }
}
