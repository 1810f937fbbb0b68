/*
 * Click listener that submits the improve-mail form: improve_mail_flag is set first so the 203
 * that follows saves the improve-form credentials, then 201 shows waiting.
 */
package net.velvevo.gameplatform.bridge;

import android.view.View;

class GWPlatformCarrier$25 implements View.OnClickListener {
    final /* synthetic */ GWPlatformCarrier this$0;

    GWPlatformCarrier$25(GWPlatformCarrier carrier) {
        this.this$0 = carrier;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.this$0.improve_mail_flag = true;
        this.this$0.handler.sendEmptyMessage(201);
        this.this$0.doImproveMailTask();
    }
}
