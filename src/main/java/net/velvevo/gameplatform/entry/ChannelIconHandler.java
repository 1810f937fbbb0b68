/*
 * Handler that takes an icon URL from a message's obj field and passes it to the adapter's
 * loadIcon, which queues the download.
 */
package net.velvevo.gameplatform.entry;

import android.os.Handler;
import android.os.Message;

final class ChannelIconHandler extends Handler {
    final PayChannelAdapter adapter;

    ChannelIconHandler(PayChannelAdapter payChannelAdapter) {
        this.adapter = payChannelAdapter;
    }

    public final void handleMessage(Message message) {
        this.adapter.loadIcon((String) message.obj);
    }
}
