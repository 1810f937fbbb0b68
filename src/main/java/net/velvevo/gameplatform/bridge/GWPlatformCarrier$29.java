/*
 * Click handler that marks the last-login button with the second icon. When the user's server list
 * is not empty, it points the carrier's server number and URL at the first entry of that list. It
 * then clears the selection in the server grid.
 */
package net.velvevo.gameplatform.bridge;

import android.view.View;

import net.velvevo.gameplatform.bean.ServerInfo;
import net.velvevo.gameplatform.util.ResourceUtil;

class GWPlatformCarrier$29 implements View.OnClickListener {
    final GWPlatformCarrier carrier;

    GWPlatformCarrier$29(GWPlatformCarrier carrier) {
        super();
        this.carrier = carrier;
    }

    @Override
    public void onClick(View view) {
        this.carrier.last_login_bt.setBackgroundResource(ResourceUtil.getDrawableId(GWPlatformCarrier.mContext, "last_select_icon2"));
        // fall back to the first server of the user's list
        if (GWPlatformCarrier.user.getServerList().size() > 0) {
            this.carrier.server_no = ((ServerInfo) GWPlatformCarrier.user.getServerList().get(0)).getServerNo();
            this.carrier.server_url = ((ServerInfo) GWPlatformCarrier.user.getServerList().get(0)).getServerUrl();
        }
        // No position equals -1, so update marks every shown server unselected and redraws. It
        // leaves serverid and the icon set above unchanged.
        this.carrier.adapter.update(-1);
    }
}
