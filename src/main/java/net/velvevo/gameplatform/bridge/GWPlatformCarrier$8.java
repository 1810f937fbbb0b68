/*
 * Click handler that hands the click straight to the IOnGameExitListener stored on the carrier.
 */
package net.velvevo.gameplatform.bridge;

import android.view.View;

class GWPlatformCarrier$8 implements View.OnClickListener {
    final GWPlatformCarrier carrier;

    GWPlatformCarrier$8(GWPlatformCarrier carrier) {
        super();
        this.carrier = carrier;
    }

    @Override
    public void onClick(View view) {
        this.carrier.gameExit.gameExit();
    }
}
