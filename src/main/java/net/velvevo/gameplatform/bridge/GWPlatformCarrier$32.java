/*
 * Item-click listener that passes the clicked position to the server adapter's update. That call
 * selects the server and copies its id, number and URL onto the carrier.
 */
package net.velvevo.gameplatform.bridge;

import android.view.View;
import android.widget.AdapterView;

class GWPlatformCarrier$32 implements AdapterView.OnItemClickListener {
    final GWPlatformCarrier carrier;

    GWPlatformCarrier$32(GWPlatformCarrier carrier) {
        super();
        this.carrier = carrier;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long j) {
        this.carrier.adapter.update(i);
    }
}
