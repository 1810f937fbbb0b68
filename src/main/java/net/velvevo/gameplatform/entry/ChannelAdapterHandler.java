/*
 * Handler that, on any message, logs and tells the recharge activity's channel adapter its data
 * changed so the channel list is redrawn. The message's what and obj are ignored.
 */
package net.velvevo.gameplatform.entry;

import android.os.Handler;
import android.os.Message;

import net.velvevo.gameplatform.util.Logger2;

final class ChannelAdapterHandler extends Handler {
    final RechargeActivity activity;

    /**
     * Built with the no-argument Handler constructor, so messages run on the looper of the thread
     * that creates it.
     */
    ChannelAdapterHandler(RechargeActivity rechargeActivity) {
        this.activity = rechargeActivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        Logger2.log(3, "getview Start");
        this.activity.channelAdapter.notifyDataSetChanged();
    }
}
