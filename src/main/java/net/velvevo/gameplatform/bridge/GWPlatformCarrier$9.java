/*
 * Click handler that closes the option window and reopens the login window. It passes back the
 * music flag, music listener and exit listener already stored on the carrier.
 */
package net.velvevo.gameplatform.bridge;

import android.view.View;

class GWPlatformCarrier$9 implements View.OnClickListener {
    final GWPlatformCarrier carrier;

    GWPlatformCarrier$9(GWPlatformCarrier carrier) {
        super();
        this.carrier = carrier;
    }

    @Override
    public void onClick(View view) {
        this.carrier.closeOptionWindow();
        this.carrier.openLoginWindow(GWPlatformCarrier.mContext, this.carrier.music_flag, this.carrier.gamemusic, this.carrier.gameExit);
    }
}
