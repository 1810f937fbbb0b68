/*
 * Adapter for a grid of amounts, one cell per list entry, reusing recycled cell views when the
 * grid supplies them.
 */
package net.velvevo.gameplatform.rechange.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.velvevo.gameplatform.util.ResourceUtil;

/**
 * Amount cells of the bank pane, shown as "<amount>元" in list order.
 */
public class GridViewAdapter extends BaseAdapter {
	private Context context;
	private List<Integer> moneyList;

	public GridViewAdapter(Context context, List<Integer> moneyList) {
		this.context = context;
		// The list is kept by reference; changes show after notifyDataSetChanged.
		this.moneyList = moneyList;
	}

	@Override
	public int getCount() {
		return moneyList.size();
	}

	@Override
	public Object getItem(int position) {
		return moneyList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is the id, so ids do not follow entries when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated with no parent, so layout params on the root of recharge_gv_item are
			// dropped.
			convertView = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "recharge_gv_item"), null);
		}
		TextView money = (TextView) convertView.findViewById(ResourceUtil.getViewId(context, "choose_money_tx"));
		// Example: 100 shows as 100元, and a null entry shows as null元.
		money.setText(moneyList.get(position) + "元");
		return convertView;
	}
}
