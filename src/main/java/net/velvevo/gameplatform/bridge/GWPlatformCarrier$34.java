/*
 * Dialog button handler with an empty body, so pressing its button runs no action of its own.
 */
package net.velvevo.gameplatform.bridge;

import android.content.DialogInterface;

class GWPlatformCarrier$34 implements DialogInterface.OnClickListener {
    final GWPlatformCarrier carrier;

    GWPlatformCarrier$34(GWPlatformCarrier carrier) {
        super();
        this.carrier = carrier;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
