/*
 * Click handler that closes the option window and then opens the game about window in its place.
 */
package net.velvevo.gameplatform.bridge;

import android.view.View;

class GWPlatformCarrier$6 implements View.OnClickListener {
    final GWPlatformCarrier carrier;

    GWPlatformCarrier$6(GWPlatformCarrier carrier) {
        super();
        this.carrier = carrier;
    }

    @Override
    public void onClick(View view) {
        this.carrier.closeOptionWindow();
        this.carrier.showGameAboutWin();
    }
}
