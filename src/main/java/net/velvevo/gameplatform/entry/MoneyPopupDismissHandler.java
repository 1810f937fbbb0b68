package net.velvevo.gameplatform.entry;

import android.widget.PopupWindow;

import net.velvevo.gameplatform.util.ResourceUtil;

/**
 * Puts the amount drop-down button back to its normal background when the drop-down closes.
 */
final class MoneyPopupDismissHandler implements PopupWindow.OnDismissListener {
    final PayChannelAdapter adapter;

    MoneyPopupDismissHandler(PayChannelAdapter payChannelAdapter) {
        this.adapter = payChannelAdapter;
    }

    @Override
    public final void onDismiss() {
        RechargeActivity activity = this.adapter.activity;
        activity.select_money.setBackgroundDrawable(activity.getResources().getDrawable(ResourceUtil.getDrawableId(activity, "list_nor")));
    }
}
