/*
 * Click handler that resets the custom recharge amount. It empties the amount field and the
 * game-currency label, sets lastClickGridPos to -1 and sets the face-value adapter again so the
 * grid is rebuilt.
 */
package net.velvevo.gameplatform.entry;

import android.view.View;

final class ClearInputClickListener implements View.OnClickListener {
    final RechargeActivity activity;

    ClearInputClickListener(RechargeActivity rechargeActivity) {
        this.activity = rechargeActivity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.input_other_et.getInput().setText("");
        this.activity.get_game_currency.setText("");
        this.activity.lastClickGridPos = -1;
        this.activity.gw_gv_face_money.setAdapter(this.activity.faceMoneyAdapter);
    }
}
