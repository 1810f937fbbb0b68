/*
 * Drop-down popup that lists face-money amounts from a FaceMoneyAdapter and reports the chosen
 * position. The constructor runs init, which inflates the layout, binds the list to the adapter
 * and builds money_list, a sorted copy of the amount strings. A tap dismisses the popup, then
 * passes the position to the listener set by setItemListener and stores it in the activity's
 * lvSelectIndex1_1.
 */
package net.velvevo.gameplatform.entry;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.velvevo.gameplatform.bean.AmountItem;
import net.velvevo.gameplatform.extend.view.AbstractSpinerAdapter$IOnItemSelectListener;
import net.velvevo.gameplatform.util.ResourceUtil;

public class RechargeActivity$RechargeSpinerPopWindow extends PopupWindow implements
        AdapterView.OnItemClickListener {

    private AbstractSpinerAdapter$IOnItemSelectListener mItemSelectListener;
    public ListView mListView;
    public List money_list;
    final RechargeActivity activity;
    private Context mContext;
    private FaceMoneyAdapter mAdapter;

    public RechargeActivity$RechargeSpinerPopWindow(RechargeActivity activity, Context context, FaceMoneyAdapter a) {
        super();
        this.activity = activity;
        mContext = context;
        mAdapter = a;
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(ResourceUtil.getLayoutId(mContext,
                "recharge_spiner_window_layout"), null);
        this.setContentView(view);

        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Focusable with a transparent background, so the popup takes input and only the list's
        // own border drawable is drawn.
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        this.setBackgroundDrawable(dw);

        mListView = (ListView) view
                .findViewById(ResourceUtil.getViewId(mContext,
                        "accountlistview"));

        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        mListView.setDividerHeight(1);
        mListView.setBackgroundResource(ResourceUtil.getDrawableId(mContext,
                "listview_border"));
        money_list = new ArrayList<String>();

        // Copies each item's amount string, so every entry in the adapter's amounts must be an
        // AmountItem.
        for (int i = 0; i < mAdapter.amounts.size(); i++) {
            money_list.add(((AmountItem) mAdapter.amounts.get(i)).getAmount());
        }
        // The final order comes from NumericStringComparator. Collections.sort is stable, so the
        // natural sort before it fixes the order of items that comparator treats as equal.
        Collections.sort(money_list);
        Collections.sort(money_list, new NumericStringComparator(this));

        System.err.println("money_list--------------------------------->" + money_list);
    }

    public void get(int value) {
        if (money_list != null) {
            money_list.get(value);
        }
    }

    public void setItemListener(AbstractSpinerAdapter$IOnItemSelectListener listener) {
        mItemSelectListener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The popup is dismissed before notifying; without a listener the position is not recorded
        // in lvSelectIndex1_1.
        this.dismiss();
        if (mItemSelectListener != null) {
            mItemSelectListener.onItemClick(position);
            activity.lvSelectIndex1_1 = position;
        }
    }

    /**
     * Makes list views bound to the adapter redraw after its data changes.
     */
    public void refreshData() {
        mAdapter.notifyDataSetChanged();
        mAdapter.notifyDataSetInvalidated();
    }
}
