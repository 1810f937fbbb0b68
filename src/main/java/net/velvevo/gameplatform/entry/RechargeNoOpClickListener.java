/*
 * Dialog button listener that keeps a RechargeActivity reference but whose onClick is empty, so a
 * press triggers nothing in the activity.
 */
package net.velvevo.gameplatform.entry;

import android.content.DialogInterface;

final class RechargeNoOpClickListener implements DialogInterface.OnClickListener {
    final RechargeActivity activity;

    RechargeNoOpClickListener(RechargeActivity rechargeActivity) {
        this.activity = rechargeActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
    }
}
