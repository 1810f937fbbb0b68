/*
 * Popup list of strings that the caller anchors and shows. The constructor inflates its layout and
 * makes it focusable with a transparent background, setData fills the list and moves to selIndex,
 * and a row tap dismisses the popup before telling the listener the position.
 */
package net.velvevo.gameplatform.recharge.history.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

import net.velvevo.gameplatform.extend.view.AbstractSpinerAdapter$IOnItemSelectListener;
import net.velvevo.gameplatform.util.ResourceUtil;

/**
 * Drop-down of text rows. A tap closes it and then reports the row's position.
 */
public class SpinerPopWindow extends PopupWindow implements AdapterView.OnItemClickListener {
	private Context context;
	private ListView listView;
	private AbstractSpinerAdapter$IOnItemSelectListener itemSelectListener;

	public SpinerPopWindow(Context context) {
		super(context);
		this.context = context;
		View view = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "recharge_spiner_window_layout"), null);
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Being focusable with a non-null background lets outside touches and the back key close
		// the popup.
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		listView = (ListView) view.findViewById(ResourceUtil.getViewId(context, "accountlistview"));
		listView.setOnItemClickListener(this);
	}

	public void setData(List<String> list, int selIndex) {
		// Each row uses recharge_spiner_item_layout and writes its string into the choose_money_tx
		// text view; a new adapter is made on every call.
		listView.setAdapter(new ArrayAdapter<String>(context, ResourceUtil.getLayoutId(context, "recharge_spiner_item_layout"), ResourceUtil.getViewId(context, "choose_money_tx"), list));
		// Moves the list to the row at selIndex, such as the last amount picked.
		listView.setSelection(selIndex);
	}

	public void setOnItemSelectListener(AbstractSpinerAdapter$IOnItemSelectListener listener) {
		itemSelectListener = listener;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Dismissed first, so the listener, such as MoneySpinnerItemHandler, runs with the popup
		// already closed.
		dismiss();
		// Without a listener the tap only closes the popup.
		if (itemSelectListener != null) {
			itemSelectListener.onItemClick(position);
		}
	}
}
