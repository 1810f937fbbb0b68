/*
 * Click handler that opens the game-more window. Unlike the setting, help and about handlers, it
 * leaves the option window open.
 */
package net.velvevo.gameplatform.bridge;

import android.view.View;

class GWPlatformCarrier$7 implements View.OnClickListener {
    final GWPlatformCarrier carrier;

    GWPlatformCarrier$7(GWPlatformCarrier carrier) {
        super();
        this.carrier = carrier;
    }

    @Override
    public void onClick(View view) {
        this.carrier.showGameMoreWin();
    }
}
