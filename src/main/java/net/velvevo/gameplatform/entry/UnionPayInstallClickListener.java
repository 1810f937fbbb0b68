package net.velvevo.gameplatform.entry;

import android.content.DialogInterface;

import net.velvevo.gameplatform.util.Logger2;

final class UnionPayInstallClickListener implements DialogInterface.OnClickListener {
    final RechargeActivity activity;

    UnionPayInstallClickListener(RechargeActivity rechargeActivity) {
        this.activity = rechargeActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Dismisses first, then asks the UnionPay plug-in to install itself and logs its return
        // value.
        dialog.dismiss();
        Logger2.log(2, "doStartUnionPayPlugin  installUPPayPlugin = " + com.unionpay.UPPayAssistEx.installUPPayPlugin(this.activity));
    }
}
