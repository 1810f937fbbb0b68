/*
 * Shows the DetailsFragment's hint row when the bank pane's checkbox is checked and sets it to
 * GONE when unchecked, so the row also gives up its layout space.
 */
package net.velvevo.gameplatform.rechange.fragment;

import android.view.View;
import android.widget.CompoundButton;

/**
 * 银行卡Fragment得checkbox监听器
 */
final class BankCheckedListener implements CompoundButton.OnCheckedChangeListener {
    
    final DetailsFragment detailsFragment;
    
    BankCheckedListener(DetailsFragment detailsFragment) {
        this.detailsFragment = detailsFragment;
    }
    
    @Override
    public final void onCheckedChanged(CompoundButton checkbox, boolean checked) {
        if (checked) {
            detailsFragment.hintChoose.setVisibility(View.VISIBLE);
        } else {
            detailsFragment.hintChoose.setVisibility(View.GONE);
        }
    }
}
