/*
 * Dialog button handler that closes the server window, clears reg_flag and auto, and switches to
 * the login window. These are the same steps the first channel branch of GWPlatformCarrier$31 runs
 * directly.
 */
package net.velvevo.gameplatform.bridge;

import android.content.DialogInterface;

class GWPlatformCarrier$33 implements DialogInterface.OnClickListener {
    final GWPlatformCarrier carrier;

    GWPlatformCarrier$33(GWPlatformCarrier carrier) {
        super();
        this.carrier = carrier;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.carrier.closeServerWin();
        this.carrier.reg_flag = false;
        this.carrier.auto = false;
        this.carrier.changeToLoginWin();
    }
}
