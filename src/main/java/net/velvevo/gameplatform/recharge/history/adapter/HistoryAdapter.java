/*
 * Outer adapter for the recharge history screen. For each group row it fills the date and amount
 * from the group's first record. It then gives the row's nested ListView its own HistoryItem
 * adapter and stretches that ListView to the summed height of its items, so the inner list shows
 * in full inside the outer one. Every HistoryItem it creates is appended to itemAdapters.
 */
package net.velvevo.gameplatform.recharge.history.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.velvevo.gameplatform.bean.OrderRecord;
import net.velvevo.gameplatform.entry.RechargeHistoryActivity;
import net.velvevo.gameplatform.util.ResourceUtil;

/**
 * One row per group, where a group is a list of OrderRecord. The group's first record supplies the
 * shown date and its month's total.
 */
public final class HistoryAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List groups;
    private Context context;
    /**
     * Grows by one on every getView call, including recycled rows and repeat binds of the same
     * position; nothing here removes entries.
     */
    public List itemAdapters = null;
    
    /**
     * Measures each item with unspecified specs and sets the height to their sum plus the dividers
     * between them. For example, 3 items of 60px with 1px dividers give 180 + 1*2 = 182.
     */
    private static void setListViewHeight(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {
            
            int totalHeight = 0;
            for (int i = 0; i < listAdapter.getCount(); i++) { // listAdapter.getCount()返回数据项的数目
                // Builds a fresh item view with no recycled view, only to read its measured
                // height.
                View listItem = listAdapter.getView(i, null, listView);
                listItem.measure(0, 0); // 计算子项View 的宽高
                totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
            }
            
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
            // listView.getDividerHeight()获取子项间分隔符占用的高度
            // params.height最后得到整个ListView完整显示需要的高度
            listView.setLayoutParams(params);
            
        }
        
    }
    
    public HistoryAdapter(Context context, List groups) {
        this.context = context;
        this.groups = groups;
        this.inflater = LayoutInflater.from(context);
        this.itemAdapters = new ArrayList();
    }
    
    public final void setGroups(List groups) {
        // Replaces the list without notifying observers, so the caller must trigger a redraw.
        this.groups = groups;
    }
    
    @Override
    public final int getCount() {
        return groups.size();
    }
    
    @Override
    public final Object getItem(int position) {
        return groups.get(position);
    }
    
    @Override
    public final long getItemId(int position) {
        return position;
    }
    
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        GroupHolder holder;
        // Only a new row inflates and looks up views; a recycled row reuses the GroupHolder stored
        // in its tag.
        if (convertView == null) {
            holder = new GroupHolder(this);
            convertView = inflater.inflate(ResourceUtil.getLayout(this.context, "recharge_history_list_item"), null);
            holder.dateView = (TextView) convertView.findViewById(ResourceUtil.getId(this.context, "textView1"));
            holder.amountView = (TextView) convertView.findViewById(ResourceUtil.getId(this.context, "textView3"));
            holder.listView = (ListView) convertView.findViewById(ResourceUtil.getId(this.context, "listview2"));
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        
        // Reads element 0 of the group, so each group must be a non-empty List of OrderRecord or
        // this throws.
        String time = RechargeHistoryActivity.formatTime(((OrderRecord) (((List) groups.get(position)).get(0)))
                .getCreateTime());
        String date = RechargeHistoryActivity.trimDate(time);
        
        holder.dateView.setText(date);
        
        String amount = ((OrderRecord) (((List) groups.get(position)).get(0))).getMonthTotalAmount();
        holder.amountView.setText(amount + "元");
        
        holder.items = (List) groups.get(position);
        // A new HistoryItem is built on every bind, and its constructor immediately queues icon
        // downloads for the group's URLs.
        final HistoryItem hItem = new HistoryItem(context, holder.items);
        holder.listView.setAdapter(hItem);
        
        itemAdapters.add(hItem);
        
        holder.listView.setDivider(context.getResources().getDrawable(ResourceUtil.getColor(context, "rechargehst_gray")));
        // Must follow setAdapter and setDividerHeight, because setListViewHeight reads both the
        // adapter and the 1px divider height.
        holder.listView.setDividerHeight(1);
        // 动态重新设置ListView 高度
        setListViewHeight(holder.listView);
        
        return convertView;
    }
    
}
