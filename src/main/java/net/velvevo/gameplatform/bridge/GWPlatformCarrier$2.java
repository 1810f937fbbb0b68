/*
 * Click listener that closes the main window and then shows the login window, moving the user from
 * the main screen to login.
 */
package net.velvevo.gameplatform.bridge;

import android.view.View;

class GWPlatformCarrier$2 implements View.OnClickListener {
    final /* synthetic */ GWPlatformCarrier this$0;

    GWPlatformCarrier$2(GWPlatformCarrier carrier) {
        this.this$0 = carrier;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.this$0.closeMainWindow();
        this.this$0.showLoginWindow();
    }
}
