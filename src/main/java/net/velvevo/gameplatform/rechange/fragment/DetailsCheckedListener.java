/*
 * Listens to the index-1 pane's checkbox. Checking shows the hint row and gives iv_input the
 * list_hl background. Unchecking hides the row, posts message 208 to RechargeActivity and switches
 * to list_nor.
 */
package net.velvevo.gameplatform.rechange.fragment;

import android.view.View;
import android.widget.CompoundButton;

import net.velvevo.gameplatform.entry.RechargeActivity;
import net.velvevo.gameplatform.util.ResourceUtil;

/**
 * 得到支付宝得checkbox监听器
 */
final class DetailsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    
    final DetailsFragment detailsFragment;
    
    DetailsCheckedListener(DetailsFragment detailsFragment) {
        this.detailsFragment = detailsFragment;
    }
    
    @Override
    public final void onCheckedChanged(CompoundButton checkbox, boolean checked) {
        if (checked) {
            detailsFragment.hintChoose.setVisibility(View.VISIBLE);
            detailsFragment.iv_input.setBackgroundDrawable(detailsFragment.act.getResources().getDrawable(
                    ResourceUtil.getDrawable(detailsFragment.act, "list_hl")));
        } else {
            detailsFragment.hintChoose.setVisibility(View.GONE);
            
            // Only the unchecked branch posts 208; checking posts nothing.
            RechargeActivity.getInstance().postMessage(208);
            detailsFragment.iv_input.setBackgroundDrawable(detailsFragment.act.getResources().getDrawable(
                    ResourceUtil.getDrawable(detailsFragment.act, "list_nor")));
        }
    }
}
