/*
 * Popup window holding a ListView of accounts, backed by one DefaultSpinerAdapter created in the
 * constructor. Callers feed it through setItems, setCloseListener and setItemSelectListener. The
 * close listener is passed straight on to the adapter for the delete buttons, while item selection
 * is handled here. Picking a row dismisses the window and then reports the position.
 */
package net.velvevo.gameplatform.extend.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

import net.velvevo.gameplatform.util.ResourceUtil;

/**
 * 自定下拉列表实现
 * 
 */
public final class SpinerPopupWindow extends PopupWindow implements AdapterView.OnItemClickListener
{
	private Context context; //显示下拉列表的上下文

	public ListView listView;//下拉列表项目视图

	private DefaultSpinerAdapter spinerAdapter;//下拉列表适配器

	private AbstractSpinerAdapter$IOnItemSelectListener itemSelectListener;//项目选中监听

	private AbstractSpinerAdapter$IOnCloseListener closeListener;

	public SpinerPopupWindow(Context paramContext) {
		super(paramContext);
		System.out.println("实例化了新的下拉框对象");
		this.context = paramContext;
		View contentView = LayoutInflater.from(this.context).inflate(ResourceUtil.layout(this.context, "spiner_window_layout"), null);
		setContentView(contentView);
		// -2 is WRAP_CONTENT, so the window sizes to its content; being focusable lets it take key
		// and touch focus.
		setWidth(-2);
		setHeight(-2);
		setFocusable(true);
		// Alpha 0, so the popup background is fully transparent.
		ColorDrawable dw = new ColorDrawable(0x00FFFFFF);
		setBackgroundDrawable(dw);
		this.listView = (ListView)contentView.findViewById(ResourceUtil.id(this.context, "accountlistview"));
		this.spinerAdapter = new DefaultSpinerAdapter(this.context);
		this.listView.setAdapter(this.spinerAdapter);
		this.listView.setOnItemClickListener(this);
	}

	/**
	 * A null list is ignored and the old items stay; otherwise the adapter's selection is set to 0
	 * whatever paramInt holds.
	 */
	public final void setItems(List paramList, int paramInt)
	{
		if (paramList != null)
			this.spinerAdapter.setItems(paramList, 0);
	}

	public final void setCloseListener(AbstractSpinerAdapter$IOnCloseListener paramIOnCloseListener) {
		this.closeListener = paramIOnCloseListener;
		this.spinerAdapter.setCloseListener(this.closeListener);
	}

	public final void setItemSelectListener(AbstractSpinerAdapter$IOnItemSelectListener paramIOnItemSelectListener) {
		this.itemSelectListener = paramIOnItemSelectListener;
	}

	@Override
	public final void dismiss() {
		super.dismiss();
		System.out.println("invoke spinner window dismiss!");
		// 8 is View.GONE; the list stays hidden until a caller makes the public listView visible
		// again.
		if (this.listView != null)
			this.listView.setVisibility(8);
	}

	@Override
	public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong) {
		// Dismiss runs before the callback, so the listener sees the window already closed; with a
		// null listener nothing is reported.
		dismiss();
		if (this.itemSelectListener != null)
			this.itemSelectListener.onItemClick(paramInt);
	}
}
