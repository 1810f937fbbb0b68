/*
 * Left-hand list of nine recharge help titles that drives a DetailsFragment in the container with
 * id details. onActivityCreated builds the list and MyAdapter, styles the ListView and shows entry
 * 0. A click stores the position in the adapter, repaints the new and previous rows through their
 * position tags, and swaps in the details for that position. prevIndex, lastClickView and
 * lastClickTextView carry the previous click between calls.
 */
package net.velvevo.gameplatform.listfragment;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ListFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.velvevo.gameplatform.util.ResourceUtil;

public class TitlesFragment extends ListFragment {
	/**
	 * Order matters: each position is passed as the index that DetailsFragment switches on.
	 */
	private static final String[] WEEKS=
		{"温馨提示","支付宝","快捷支付","神州行","中国联通","中国电信","QQ充值卡","盛大一卡通", "骏网一卡通"};
	private List list;
	MyAdapter myAdapter;
	
	View lastClickView;
	TextView lastClickTextView;
	
	int prevIndex = 0;
	
	/**
	 * Read by MyAdapter to choose between the start-up highlight on row 0 and the clicked row.
	 */
	public boolean hasItemClicked = false;
	
	
	private void showDetails(int index)
	{
		FragmentManager fragmentManager = getFragmentManager();
		Fragment f = fragmentManager.findFragmentById(
				ResourceUtil.id(getActivity(), "details"));
		
		// A new DetailsFragment is built only when none is shown or it shows another index, so
		// asking for the current entry does nothing.
		if(f == null || ((DetailsFragment)f).getShowIndex() != index)
		{
			// 1 is CHOICE_MODE_SINGLE, so checking this row unchecks any other.
			getListView().setChoiceMode(1);
			getListView().setItemChecked(index, true);
			f = DetailsFragment.newInstance(index);
			// Execute a transaction, replacing any existing fragment
	        // with this one inside the frame.
	        FragmentTransaction ft = fragmentManager.beginTransaction();
	        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
	        ft.replace(ResourceUtil.id(getActivity(), "details"), f);
	        // Allowing state loss keeps the commit from throwing if it runs after the activity has
	        // saved its state.
	        ft.commitAllowingStateLoss();
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		list=new ArrayList();
		for(int i=0;i<WEEKS.length;i++){//放入数据
			list.add(WEEKS[i]);
		}
		
		myAdapter=new MyAdapter(getActivity(), list, this);//适配器
		setListAdapter(myAdapter);
		//设置list背景  
		getListView().setBackgroundDrawable(getResources().getDrawable(ResourceUtil.drawable(getActivity(), "left_bg")));
		
		//解决listView 下不出现多余的分隔线
		ColorDrawable cd = new ColorDrawable(getResources().getColor(ResourceUtil.color(getActivity(), "transparent")));
		// The transparent divider and selector leave row highlighting entirely to the background
		// drawables set by MyAdapter and onListItemClick.
		getListView().setDivider(cd);
		getListView().setSelector(ResourceUtil.drawable(getActivity(), "transparent"));
		
		getListView().setFooterDividersEnabled(true);
		
		// Entry 0 is shown at start, matching MyAdapter's default highlight of row 0.
		showDetails(0);
	}
	
	@Override
	public void onListItemClick(ListView l, View v, int position, long id)
	{
		// Set before anything else so rows redrawn later highlight this position.
		myAdapter.mSelectedIndex = position;
		hasItemClicked = true;
		if(lastClickView == null || lastClickTextView == null)
		{
		}
		else
		{
			// A second click on the row clicked last time returns here, skipping both the repaint
			// and the details swap.
			if(lastClickView.getTag().toString().equals(v.getTag()))
			{
				return;
			}
		}
		
		// The row is looked up by its position tag; the result is null if no view in the list
		// carries that tag.
		View view = l.findViewWithTag(MyAdapter.RECHARGE_LOGS_TAG + "_" + position);
		TextView textView = null;
       	if(view != null)
       	{
       		textView = (TextView)view.findViewById(ResourceUtil.id(getActivity(), "tv1"));
       		view.setBackgroundDrawable(getResources().getDrawable(ResourceUtil.drawable(getActivity(), "left_bg_hl")));
       	}

       	if(lastClickView != null && lastClickTextView != null)
       	{
       		// Example: clicking row 4 after row 2 highlights row 4 and clears row 2 (prevIndex) to
       		// transparent.
       		if(!lastClickView.getTag().toString().equals(v.getTag()))
       		{
       			View prevView = l.findViewWithTag(MyAdapter.RECHARGE_LOGS_TAG + "_" + prevIndex);
           		if(prevView != null)
           		{
           			prevView.findViewById(ResourceUtil.id(getActivity(), "tv1"));
           			prevView.setBackgroundColor(getResources().getColor(ResourceUtil.color(getActivity(), "transparent")));
           		}
       		}
       	}
       	// Saved for the next click's comparison and repaint.
       	prevIndex = position;
       	lastClickView = view;
       	lastClickTextView = textView;
		showDetails(position);
	}
}
