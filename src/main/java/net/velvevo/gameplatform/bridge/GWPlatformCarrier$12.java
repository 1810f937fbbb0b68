/*
 * Click listener that toggles game music; music_flag holds the current state, and each click flips
 * it together with the speaker icon so the flag and icon stay in step.
 */
package net.velvevo.gameplatform.bridge;

import android.view.View;

import net.velvevo.gameplatform.util.ResourceUtil;

class GWPlatformCarrier$12 implements View.OnClickListener {
    final /* synthetic */ GWPlatformCarrier this$0;

    GWPlatformCarrier$12(GWPlatformCarrier carrier) {
        this.this$0 = carrier;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // When music is on, the music is closed, the close icon shown and the flag cleared;
        // otherwise the code below opens it and sets the flag.
        if (this.this$0.music_flag) {
            this.this$0.gamemusic.close();
            this.this$0.music_sign.setBackgroundResource(ResourceUtil.getDrawableId(GWPlatformCarrier.mContext, "music_close_icon"));
            this.this$0.music_flag = false;
            return;
        }
        this.this$0.gamemusic.open();
        this.this$0.music_sign.setBackgroundResource(ResourceUtil.getDrawableId(GWPlatformCarrier.mContext, "music_open_icon"));
        this.this$0.music_flag = true;
    }
}
