/*
 * Caches one group row's date, amount and nested list views, plus its records, so a recycled row
 * skips view lookups.
 */
package net.velvevo.gameplatform.recharge.history.adapter;

import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

public final class GroupHolder {
    final HistoryAdapter adapter;
    public TextView dateView;
    public TextView amountView;
    public ListView listView;
    public List items;
    
    public GroupHolder(HistoryAdapter adapter) {
        this.adapter = adapter;
    }
}
