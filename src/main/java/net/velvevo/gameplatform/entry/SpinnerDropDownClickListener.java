/*
 * Click handler that opens the shared static spinner popup as a drop-down under select_money and
 * gives that view its highlighted background. It also sets a transparent selector on the popup's
 * list, so rows show no default highlight. Resource ids are looked up through the static
 * RechargeActivity.activity.
 */
package net.velvevo.gameplatform.entry;

import android.view.View;

import net.velvevo.gameplatform.util.ResourceUtil;

final class SpinnerDropDownClickListener implements View.OnClickListener {
    final RechargeActivity activity;

    SpinnerDropDownClickListener(RechargeActivity rechargeActivity) {
        this.activity = rechargeActivity;
    }

    @Override
    public final void onClick(View v) {
        RechargeActivity.spinerPopWindow.showAsDropDown(this.activity.select_money);
        this.activity.select_money.setBackgroundDrawable(this.activity.getResources().getDrawable(ResourceUtil.drawableId(RechargeActivity.activity, "list_hl")));
        RechargeActivity.spinerPopWindow.mListView.invalidate();
        RechargeActivity.spinerPopWindow.mListView.setSelector(ResourceUtil.drawableId(RechargeActivity.activity, "transparent"));
    }
}
