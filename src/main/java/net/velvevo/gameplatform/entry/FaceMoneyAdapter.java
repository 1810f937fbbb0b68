/*
 * Supplies the face-value amount views for the recharge screen and builds a fresh row for every
 * position. The layout depends on the activity's curFragment_id. Fragments -1 and 1 get a grid
 * tile whose icon background marks the last clicked grid position. Fragment 3 gets a spinner row
 * whose background marks the item equal to payMoney. Each row shows the trimmed amount followed by
 * a currency suffix.
 */
package net.velvevo.gameplatform.entry;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import net.velvevo.gameplatform.bean.AmountItem;
import net.velvevo.gameplatform.util.Logger2;
import net.velvevo.gameplatform.util.ResourceUtil;

import java.util.List;

final class FaceMoneyAdapter extends BaseAdapter {
    final RechargeActivity activity;
    int selected;
    /**
     * Holds AmountItem elements; getView and MoneyItemClickListener both cast entries to
     * AmountItem.
     */
    List amounts;

    public FaceMoneyAdapter(RechargeActivity rechargeActivity, List list) {
        this.activity = rechargeActivity;
        this.selected = 0;
        this.amounts = list;
    }

    public final int getCount() {
        return this.amounts.size();
    }

    public final Object getItem(int i) {
        return this.amounts.get(i);
    }

    public final long getItemId(int i) {
        // Every item reports id 0, so ids cannot tell items apart.
        return 0;
    }

    public final View getView(int i, View view, ViewGroup viewGroup) {
        MoneyViewHolder moneyViewHolder;
        String trim = ((AmountItem) this.amounts.get(i)).getAmount().trim();
        // The passed view is discarded, so each call inflates a new row rather than reusing an old
        // one.
        view = null;
        if (this.activity.curFragment_id == -1 || this.activity.curFragment_id == 1) {
            Logger2.log(3, " FaceMoneyAdapter getView 1 position  = " + i);
            view = View.inflate(this.activity.getApplicationContext(), ResourceUtil.getLayoutId(this.activity.getApplicationContext(), "recharge_gv_item"), null);
            MoneyViewHolder moneyViewHolder2 = new MoneyViewHolder((byte) 0);
            moneyViewHolder2.nameView = (TextView) view.findViewById(ResourceUtil.getViewId(this.activity.getApplicationContext(), "choose_money_tx"));
            moneyViewHolder2.iconView = (ImageView) view.findViewById(ResourceUtil.getViewId(this.activity.getApplicationContext(), "choose_money_iv"));
            // The highlight follows lastClickGridPos, the index MoneyItemClickListener records,
            // and not payMoney; while it is -1 no tile is highlighted.
            if (this.activity.lastClickGridPos == i) {
                moneyViewHolder2.iconView.setBackgroundResource(ResourceUtil.getDrawableId(RechargeActivity.activity, "price_button_hl"));
            } else {
                moneyViewHolder2.iconView.setBackgroundResource(ResourceUtil.getDrawableId(RechargeActivity.activity, "price_button_nor"));
            }
            view.setTag(moneyViewHolder2);
            moneyViewHolder = moneyViewHolder2;
        } else if (this.activity.curFragment_id != 3) {
            moneyViewHolder = null;
        } else {
            // Fragment 3 uses the spinner row layout, which has no icon view.
            Logger2.log(3, " FaceMoneyAdapter getView 2  position  = " + i);
            view = View.inflate(this.activity.getApplicationContext(), ResourceUtil.getLayoutId(this.activity.getApplicationContext(), "recharge_spiner_item_layout"), null);
            MoneyViewHolder moneyViewHolder3 = new MoneyViewHolder((byte) 0);
            moneyViewHolder3.nameView = (TextView) view.findViewById(ResourceUtil.getViewId(this.activity.getApplicationContext(), "choose_money_tx"));
            // The match is a string comparison of the trimmed amount with payMoney, so "10"
            // matches "10" but not "10.0".
            if (((AmountItem) this.amounts.get(i)).getAmount().trim().equals(this.activity.payMoney)) {
                view.setBackgroundDrawable(this.activity.getResources().getDrawable(ResourceUtil.getDrawableId(this.activity, "topbar_bg")));
                moneyViewHolder = moneyViewHolder3;
            } else {
                view.setBackgroundColor(this.activity.getResources().getColor(ResourceUtil.getColorId(this.activity, "transparent")));
                moneyViewHolder = moneyViewHolder3;
            }
            view.setTag(moneyViewHolder);
        }
        // Example: an amount of " 50 " is trimmed and shown as 50 followed by the currency suffix.
        moneyViewHolder.nameView.setText(new StringBuilder(String.valueOf(trim)).append("元").toString());
        return view;
    }
}
