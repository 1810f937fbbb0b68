/*
 * Extends ListView with a clickable text header that asks for a refresh and an optional clickable
 * text footer that asks for more rows. A click swaps the label to its busy text and calls the
 * registered IXListViewListener. The caller later calls stopRefresh or stopLoadMore to put the
 * idle text back. The header is attached in the constructor, but the footer only appears after
 * setPullLoadEnable(true).
 */
package net.velvevo.gameplatform.recharge.history.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * List with a refresh header and a load-more footer. Tapping the header asks for a refresh, tapping
 * the footer asks for more rows; stopRefresh and stopLoadMore put their labels back.
 */
public class XListView extends ListView {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	private static final String REFRESH_TEXT = "点击刷新";
	private static final String REFRESHING_TEXT = "正在刷新...";
	private static final String LOAD_MORE_TEXT = "查看更多";
	private static final String LOADING_TEXT = "正在加载...";

	private IXListViewListener listener;
	private TextView header;
	private TextView footer;
	private boolean footerAdded;
	private String refreshTime = "";

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		header = newLabel(context, REFRESH_TEXT);
		header.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no listener set, a click does nothing and the label keeps its idle text.
				if (listener != null) {
					header.setText(REFRESHING_TEXT);
					listener.onRefresh();
				}
			}
		});
		// Passing false for isSelectable keeps the header out of item selection; it is added here,
		// before any adapter can be set.
		addHeaderView(header, null, false);
		footer = newLabel(context, LOAD_MORE_TEXT);
		footer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					footer.setText(LOADING_TEXT);
					listener.onLoadMore();
				}
			}
		});
	}

	private static TextView newLabel(Context context, String text) {
		TextView label = new TextView(context);
		label.setText(text);
		label.setGravity(Gravity.CENTER);
		label.setPadding(0, 20, 0, 20);
		label.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		return label;
	}

	public void setPullLoadEnable(boolean enable) {
		// footerAdded stops the same footer being added twice or removed while detached, so
		// repeated calls with the same value do nothing.
		if (enable && !footerAdded) {
			addFooterView(footer, null, false);
			footerAdded = true;
		} else if (!enable && footerAdded) {
			removeFooterView(footer);
			footerAdded = false;
		}
	}

	public void setXListViewListener(IXListViewListener listener) {
		this.listener = listener;
	}

	public void stopRefresh() {
		// An empty refreshTime shows only REFRESH_TEXT; otherwise the time follows it after two
		// spaces.
		header.setText(refreshTime.length() > 0 ? REFRESH_TEXT + "  " + refreshTime : REFRESH_TEXT);
	}

	public void stopLoadMore() {
		footer.setText(LOAD_MORE_TEXT);
	}

	public void setRefreshTime(String time) {
		refreshTime = time;
		// Shows the new time at once, which also resets a header still showing REFRESHING_TEXT.
		stopRefresh();
	}
}
