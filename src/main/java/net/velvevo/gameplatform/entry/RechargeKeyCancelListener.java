/*
 * Dialog key listener that turns a back-key press into a wait for the order result. It shows a
 * sending notice, schedules message 0 on handler1 after sendResultTime, sets result_flag, closes
 * the dialog and drops mSpinner.
 */
package net.velvevo.gameplatform.entry;

import android.content.DialogInterface;
import android.view.KeyEvent;

import net.velvevo.gameplatform.util.Logger2;
import net.velvevo.gameplatform.util.ResourceUtil;

final class RechargeKeyCancelListener implements DialogInterface.OnKeyListener {
    final RechargeActivity activity;

    RechargeKeyCancelListener(RechargeActivity rechargeActivity) {
        this.activity = rechargeActivity;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Key code 4 is KEYCODE_BACK; other keys return false so that the dialog handles them
        // itself.
        if (keyCode != 4) {
            return false;
        }
        this.activity.postMessage(1, this.activity.getString(ResourceUtil.stringId(this.activity, "sending")));
        Logger2.log(2, "handler1 333");
        this.activity.handler1.sendEmptyMessageDelayed(0, RechargeActivity.sendResultTime);
        this.activity.result_flag = true;
        dialog.dismiss();
        dialog.cancel();
        this.activity.mSpinner = null;
        return true;
    }
}
