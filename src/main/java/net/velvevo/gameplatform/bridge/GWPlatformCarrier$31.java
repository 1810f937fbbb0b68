/*
 * Click handler whose action depends on the channel id in AppConfig2. One channel closes the
 * server window, clears reg_flag and auto, and switches to the login window. Two other channels
 * show the switch dialog, and any other channel does nothing.
 */
package net.velvevo.gameplatform.bridge;

import android.view.View;

import net.velvevo.gameplatform.AppConfig2;

class GWPlatformCarrier$31 implements View.OnClickListener {
    final GWPlatformCarrier carrier;

    GWPlatformCarrier$31(GWPlatformCarrier carrier) {
        super();
        this.carrier = carrier;
    }

    @Override
    public void onClick(View view) {
        // Calling equals on the literal keeps a null CHANNELID from throwing; a null id simply
        // matches no branch.
        if ("mobile.cmct".equals(AppConfig2.CHANNELID)) {
            this.carrier.closeServerWin();
            this.carrier.reg_flag = false;
            this.carrier.auto = false;
            this.carrier.changeToLoginWin();
        } else if ("mobile.cmcc".equals(AppConfig2.CHANNELID) || "mobile.cmccmm".equals(AppConfig2.CHANNELID)) {
            this.carrier.showSwichDialog();
        }
    }
}
