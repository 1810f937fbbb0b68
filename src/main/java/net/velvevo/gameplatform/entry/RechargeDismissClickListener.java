/*
 * Dialog button listener for the recharge activity that only dismisses the dialog; the stored
 * activity reference is not used on click.
 */
package net.velvevo.gameplatform.entry;

import android.content.DialogInterface;

final class RechargeDismissClickListener implements DialogInterface.OnClickListener {
    final RechargeActivity activity;

    RechargeDismissClickListener(RechargeActivity rechargeActivity) {
        this.activity = rechargeActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
    }
}
