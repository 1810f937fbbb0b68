/*
 * Caches one order row's icon, text views and owning adapter, so HistoryItem can rebind a recycled
 * row without findViewById.
 */
package net.velvevo.gameplatform.recharge.history.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class ItemHolder {
    final HistoryItem adapter;
    public ImageView icon;
    public TextView channel;
    public TextView title;
    public TextView date;
    public TextView orderNo;
    public TextView status;
    
    public ItemHolder(HistoryItem adapter) {
        this.adapter = adapter;
    }
}
