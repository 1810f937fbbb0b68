/*
 * Touch listener that clears the recharge activity's isotherinput flag on every touch of its view.
 */
package net.velvevo.gameplatform.entry;

import android.view.MotionEvent;
import android.view.View;

final class InputTouchListener implements View.OnTouchListener {
    final RechargeActivity activity;

    InputTouchListener(RechargeActivity rechargeActivity) {
        this.activity = rechargeActivity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // MoneyTextWatcher only processes edits while this flag is false, so a touch turns that
        // processing back on.
        this.activity.isotherinput = false;
        // Returning false leaves the touch unconsumed, so the view still handles it as usual.
        return false;
    }
}
