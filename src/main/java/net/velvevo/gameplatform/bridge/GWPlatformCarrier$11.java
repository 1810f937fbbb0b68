/*
 * Click listener that closes the game-help window and then reopens the option window, returning
 * from that page to the options menu.
 */
package net.velvevo.gameplatform.bridge;

import android.view.View;

class GWPlatformCarrier$11 implements View.OnClickListener {
    final /* synthetic */ GWPlatformCarrier this$0;

    GWPlatformCarrier$11(GWPlatformCarrier carrier) {
        this.this$0 = carrier;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.this$0.closeGameHelpWindow();
        this.this$0.showOptionWindow();
    }
}
