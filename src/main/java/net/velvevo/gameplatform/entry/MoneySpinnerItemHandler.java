/*
 * Listener that writes the amount chosen in the drop-down into the recharge screen and refreshes
 * its amount views.
 */
package net.velvevo.gameplatform.entry;

import net.velvevo.gameplatform.bean.AmountItem;
import net.velvevo.gameplatform.extend.view.AbstractSpinerAdapter$IOnItemSelectListener;

/**
 * The amount picked in the phone-card drop-down becomes the pay amount.
 */
final class MoneySpinnerItemHandler implements AbstractSpinerAdapter$IOnItemSelectListener {
    final PayChannelAdapter adapter;

    MoneySpinnerItemHandler(PayChannelAdapter payChannelAdapter) {
        this.adapter = payChannelAdapter;
    }

    @Override
    public final void onItemClick(int pos) {
        RechargeActivity activity = this.adapter.activity;
        // pos indexes faceMoneyAdapter.amounts, whose elements must be AmountItem objects; the
        // amount is trimmed, so " 50 " becomes "50".
        activity.payMoney = ((AmountItem) activity.faceMoneyAdapter.amounts.get(pos)).getAmount().trim();
        activity.lastClickSelPos = pos;
        // The label shows the amount followed by 元, for example 50元, before initMoneyView
        // refreshes the rest.
        activity.select_money_tv.setText(activity.payMoney + "元");
        activity.initMoneyView();
    }
}
