/*
 * Click handler that posts message 201, which PlatformHandler turns into the loading callback, and
 * then starts the server-update task.
 */
package net.velvevo.gameplatform.bridge;

import android.view.View;

class GWPlatformCarrier$30 implements View.OnClickListener {
    final GWPlatformCarrier carrier;

    GWPlatformCarrier$30(GWPlatformCarrier carrier) {
        super();
        this.carrier = carrier;
    }

    @Override
    public void onClick(View view) {
        this.carrier.handler.sendEmptyMessage(201);
        this.carrier.updateServerTask();
    }
}
