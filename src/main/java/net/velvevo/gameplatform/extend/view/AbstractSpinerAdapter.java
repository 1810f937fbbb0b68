/*
 * Supplies the rows of an account drop-down list: each item is an AccountBean, shown by its name
 * with an icon picked from its type string and a delete button. setItems replaces the backing list
 * and clamps the selected index, and getView then binds the rows. getView highlights the row whose
 * name matches the account text field held by PopupWindowManager. Each delete button gets a
 * DeleteClickListener that reads this adapter's context, state and closeListener, so
 * setCloseListener has to run before a delete is tapped.
 */
package net.velvevo.gameplatform.extend.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.velvevo.gameplatform.bean.AccountBean;
import net.velvevo.gameplatform.bridge.PopupWindowManager;
import net.velvevo.gameplatform.util.ClickState;
import net.velvevo.gameplatform.util.InputValidator;
import net.velvevo.gameplatform.util.Logger2;
import net.velvevo.gameplatform.util.ResourceUtil;

public abstract class AbstractSpinerAdapter extends BaseAdapter {
	/**
	 * Public so DeleteClickListener can reset it to ClickState.DEFAULT on a too-fast tap.
	 */
	public int state =ClickState.DEFAULT;
	Context context;
	/**
	 * Holds AccountBean objects only; getItem and getView cast each element, so any other type
	 * fails with ClassCastException.
	 */
	private List items = new ArrayList();
	private LayoutInflater inflater;
	private int selectedIndex=0;
	
	AbstractSpinerAdapter$IOnCloseListener closeListener;

	/**
	 * The context is kept for resource lookups by name through ResourceUtil, and the inflater is
	 * fetched once for all rows.
	 */
	public AbstractSpinerAdapter(Context context) {
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService("layout_inflater");
	}

	/**
	 * The list is stored, not copied, so later changes by the caller show up on the next redraw.
	 * Clamping example: with 3 items, index 5 becomes 2 and index -2 becomes 0; with an empty list
	 * the second check gives -1.
	 */
	public final void setItems(List items, int index) {
		this.items = items;
		String testitems = "";
		for (Iterator it = this.items.iterator(); it.hasNext(); ) {
			AccountBean accountBean = (AccountBean)it.next();
			testitems = (new StringBuilder(String.valueOf(testitems))).append(accountBean.getName()).append("、").toString();
		}

		if (index < 0)
			index = 0;
		if (index >= this.items.size())
			index = this.items.size() - 1;
		selectedIndex = index;
	}

	public final void setCloseListener(AbstractSpinerAdapter$IOnCloseListener closeListener) {
		this.closeListener = closeListener;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int i) {
		// Returns the account name, not the bean; getView compares this string with the shown
		// account text.
		return ((AccountBean)items.get(i)).getName();
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder itemViewHolder = null;
		// Rows are recycled: a new row is inflated and its three views cached in an ItemViewHolder
		// tag, otherwise the cached holder is reused.
		if (convertView == null) {
			convertView = inflater.inflate(ResourceUtil.layout(context, "spiner_item_layout"), null);
			itemViewHolder = new ItemViewHolder();
			itemViewHolder.accountText = (TextView) convertView.findViewById(ResourceUtil.id(context, "accounttextView"));
			itemViewHolder.typeLogo = (ImageView) convertView.findViewById(ResourceUtil.id(context, "type_logo"));
			itemViewHolder.deleteButton = (ImageView) convertView.findViewById(ResourceUtil.id(context, "del_account"));
			convertView.setTag(itemViewHolder);
		} else {
			itemViewHolder = (ItemViewHolder) convertView.getTag();
		}
		TextView textView = PopupWindowManager.getInstance().tv_account_text;
		// The background is set only when the shared account text exists and is non-empty; then
		// the row naming the current account turns gray and every other row white.
		if(textView!=null){
			String localString = textView.getText().toString();
			if(InputValidator.isNotEmpty(localString)){
				if(localString.equals(getItem(position))){
					convertView.setBackgroundResource(ResourceUtil.color(context, "recharge_gray"));
				}else{
					convertView.setBackgroundResource(ResourceUtil.color(context, "white"));
				}
			}
		}
		String text = (String) getItem(position);
		String type = ((AccountBean)items.get(position)).getType();
		
		itemViewHolder.accountText.setText(text);
		Logger2.log(3, "+++++++++++++++++ type : " + type);
		// Types 0, 1, 2 and 5 share one icon, while 3 and 4 each get their own; any other type
		// keeps whatever icon the recycled view already had.
		if(type.equals("0")){
			itemViewHolder.typeLogo.setImageResource(ResourceUtil.drawable(this.context, "icon_03"));
			itemViewHolder.deleteButton.setImageResource(ResourceUtil.drawable(this.context, "wx_download_close"));
		}else if(type.equals("1")){
			itemViewHolder.typeLogo.setImageResource(ResourceUtil.drawable(this.context, "icon_03"));
			itemViewHolder.deleteButton.setImageResource(ResourceUtil.drawable(this.context, "wx_download_close"));
		}else if(type.equals("2")){
			itemViewHolder.typeLogo.setImageResource(ResourceUtil.drawable(this.context, "icon_03"));
			itemViewHolder.deleteButton.setImageResource(ResourceUtil.drawable(this.context, "wx_download_close"));
		}else if(type.equals("5")){
			itemViewHolder.typeLogo.setImageResource(ResourceUtil.drawable(this.context, "icon_03"));
			itemViewHolder.deleteButton.setImageResource(ResourceUtil.drawable(this.context, "wx_download_close"));
		}else if(type.equals("3")){
			itemViewHolder.typeLogo.setImageResource(ResourceUtil.drawable(this.context, "icon_05"));
			itemViewHolder.deleteButton.setImageResource(ResourceUtil.drawable(this.context, "wx_download_close"));
		}else if(type.equals("4")){
			itemViewHolder.typeLogo.setImageResource(ResourceUtil.drawable(this.context, "icon_08"));
			itemViewHolder.deleteButton.setImageResource(ResourceUtil.drawable(this.context, "wx_download_close"));
		}
		// Type "-1" gets its own text color; every other type, known or not, gets the second
		// color.
		if(type.equals("-1")){
			itemViewHolder.accountText.setTextColor(Color.rgb(15, 149, 251));
		}else{
			itemViewHolder.accountText.setTextColor(Color.rgb(243, 102, 24));
		}
		
		// A fresh listener per bind captures the current position, so a recycled row never deletes
		// the item it showed before.
		itemViewHolder.deleteButton.setOnClickListener(new DeleteClickListener(this,position));
		return convertView;
	}

}
