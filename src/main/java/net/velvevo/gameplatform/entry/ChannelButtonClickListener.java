package net.velvevo.gameplatform.entry;

import android.view.View;

import net.velvevo.gameplatform.bean.PayChannel;

/**
 * A tap on a pay channel row marks it as the chosen channel and requests its order form; the
 * reply switches the detail pane.
 */
final class ChannelButtonClickListener implements View.OnClickListener {
    final PayChannelAdapter adapter;
    private final int position;
    private final String code;

    ChannelButtonClickListener(PayChannelAdapter payChannelAdapter, int position, String code) {
        this.adapter = payChannelAdapter;
        this.position = position;
        this.code = code;
    }

    @Override
    public final void onClick(View v) {
        RechargeActivity activity = this.adapter.activity;
        PayChannel channel = (PayChannel) this.adapter.payChannels.get(this.position);
        activity.lvHasClicked = true;
        activity.tmpPosMark = this.position;
        activity.code = this.code;
        this.adapter.notifyDataSetChanged();
        activity.launchPost();
        activity.showChannelContent(channel.getGroupIndex(), channel.getItemIndex(), this.code);
    }
}
