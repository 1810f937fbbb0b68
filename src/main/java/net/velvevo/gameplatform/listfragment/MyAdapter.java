/*
 * Adapter for the left-hand list of help titles in TitlesFragment. Rows are plain strings, and
 * each row is tagged with its position so the fragment can find it with findViewWithTag and
 * repaint its background directly. mSelectedIndex and the fragment's hasItemClicked flag decide
 * the highlight whenever rows are rebuilt.
 */
package net.velvevo.gameplatform.listfragment;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.velvevo.gameplatform.util.ResourceUtil;

public class MyAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private List list;
	private Context context;
	private TitlesFragment activity;
	/**
	 * Prefix of every row tag; position 3 gets the tag "RECHARGE_LOGS_TAG_3".
	 */
	public static String RECHARGE_LOGS_TAG = "RECHARGE_LOGS_TAG";
	
	/**
	 * Set by TitlesFragment on each click; read only once hasItemClicked is true.
	 */
	public int mSelectedIndex = 0;
	
	public MyAdapter(Context context, List list, TitlesFragment activity) {
		super();
		this.context = context;
		this.layoutInflater = LayoutInflater.from(context);
		this.list = list;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		    // A new row is inflated on every call, ignoring convertView, so each row's tag and
		    // background start fresh.
		    View view = layoutInflater.inflate(ResourceUtil.layout(context, "gw_activity_usercenter_list_item"), null);//视图
		    view.setTag(RECHARGE_LOGS_TAG + "_" + position);
            TextView textView = (TextView) view.findViewById(ResourceUtil.id(context, "tv1"));
            
            textView.setText(((String) list.get(position)).toString());
           	// Before any click only row 0 is highlighted, matching the details shown at start;
           	// after a click the chosen row is highlighted and all others are made transparent.
           	if(activity.hasItemClicked){
           		if(position == mSelectedIndex){
           			
           			view.setBackgroundDrawable(activity.getResources().getDrawable(ResourceUtil.drawable(context, "left_bg_hl")));
           		}else{
           			view.setBackgroundColor(activity.getResources().getColor(ResourceUtil.color(context, "transparent")));
           		}
           	}else{
           		if(position == 0){
           			view.setBackgroundDrawable(activity.getResources().getDrawable(ResourceUtil.drawable(context, "left_bg_hl")));
           		}
           	}
            return view;
	}
	
	
	
	@Override
	public void unregisterDataSetObserver(DataSetObserver observer)
	{
		// A null observer is skipped rather than passed on to BaseAdapter.
		if(observer != null)
		{
			super.unregisterDataSetObserver(observer);
		}
	}
	
	
	
}
