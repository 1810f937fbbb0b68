/*
 * Handler that, on any message, closes the recharge activity's dialog if one is showing, posts
 * message 2 to the activity and then starts the order result task.
 */
package net.velvevo.gameplatform.entry;

import android.os.Handler;
import android.os.Message;

final class OrderResultHandler extends Handler {
    final RechargeActivity activity;

    OrderResultHandler(RechargeActivity rechargeActivity) {
        this.activity = rechargeActivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (this.activity.dialog != null && this.activity.dialog.isShowing()) {
            this.activity.dialog.dismiss();
        }
        this.activity.postMessage(2);
        this.activity.getOrderResultTask();
    }
}
