/*
 * Handles taps on the face-value grid. A tap on a new position copies that item's trimmed amount
 * into payMoney, posts message 204 to the activity, sets isotherinput and records the position. A
 * repeated tap on the already selected position does nothing.
 */
package net.velvevo.gameplatform.entry;

import android.view.View;
import android.widget.AdapterView;

import net.velvevo.gameplatform.bean.AmountItem;

final class MoneyItemClickListener implements AdapterView.OnItemClickListener {
    final PayChannelAdapter adapter;

    MoneyItemClickListener(PayChannelAdapter payChannelAdapter) {
        this.adapter = payChannelAdapter;
    }

    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        if (this.adapter.activity.lastClickGridPos == -1 || this.adapter.activity.lastClickGridPos != i) {
            this.adapter.activity.payMoney = ((AmountItem) this.adapter.activity.faceMoneyAdapter.amounts.get(i)).getAmount().trim();
            this.adapter.activity.postMessage(204);
            this.adapter.activity.isotherinput = true;
            this.adapter.activity.lastClickGridPos = i;
        }
    }
}
