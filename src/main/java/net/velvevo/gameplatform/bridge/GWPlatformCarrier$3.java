/*
 * Click handler that swaps the main window for the option window and posts message 201, which
 * PlatformHandler turns into the loading callback. It then starts the game-info task.
 */
package net.velvevo.gameplatform.bridge;

import android.view.View;

class GWPlatformCarrier$3 implements View.OnClickListener {
    final GWPlatformCarrier carrier;

    GWPlatformCarrier$3(GWPlatformCarrier carrier) {
        super();
        this.carrier = carrier;
    }

    @Override
    public void onClick(View view) {
        this.carrier.closeMainWindow();
        this.carrier.showOptionWindow();
        this.carrier.handler.sendEmptyMessage(201);
        this.carrier.getGameInfoTask();
    }
}
