/*
 * Validates the custom recharge amount as it is typed and keeps the recharge screen in step with
 * it. onTextChanged records the edit's start, inserted count and field length in shared fields.
 * beforeTextChanged clears the grid selection. afterTextChanged then cleans the text and updates
 * the currency label, payMoney and the face-value selection. None of this runs while the
 * activity's isotherinput flag is true.
 */
package net.velvevo.gameplatform.entry;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.BaseAdapter;

import net.velvevo.gameplatform.entry.view.CustomerToast;
import net.velvevo.gameplatform.util.Logger2;

final class MoneyTextWatcher implements TextWatcher {
    final RechargeActivity activity;
    /**
     * Start offset of the latest edit, saved by onTextChanged so that the cap check can delete
     * only the characters that edit inserted.
     */
    private int insertStart;

    MoneyTextWatcher(RechargeActivity rechargeActivity) {
        this.activity = rechargeActivity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Any exception, such as a parse failure on text the digit filter left empty, ends
        // processing silently with the text as it stands.
        try {
            Logger2.log(3, "afterTextChanged isotherinput " + this.activity.isotherinput);
            if (!this.activity.isotherinput) {
                this.activity.input_other_et.changeClear();
                // len comes from onTextChanged; any non-empty text reaches the cap check, and text
                // longer than nine characters counts as too large without parsing.
                if (this.activity.len > 0) {
                    // A lone 0 as the first character is removed, so an amount cannot begin with
                    // zero.
                    boolean flag = this.activity.len == 1 && s.toString().equals("0");
                    Logger2.log(3, "afterTextChanged 222");
                    if (flag) {
                        Logger2.log(3, "afterTextChanged zero");
                        s.delete(0, 1);
                        CustomerToast.showToast(this.activity.getApplicationContext(), this.activity.gw_first_num_no_zero_money, 0);
                    } else {
                        // Each delete on this Editable calls the text watchers again, so a nested
                        // call re-checks the shortened text before this loop goes on.
                        for (int i = 0; i < s.length(); i++) {
                            if (!"0123456789".contains(s.subSequence(i, i + 1))) {
                                Logger2.log(3, "afterTextChanged 333");
                                s.delete(i, i + 1);
                                CustomerToast.showToast(this.activity.getApplicationContext(), this.activity.gw_must_num_money, 0);
                            }
                        }
                        Logger2.log(3, "afterTextChanged 111222");
                        // The length test runs first, so parseInt only sees up to nine digits,
                        // which always fit an int. Example: typing a final 1 into 100000 gives
                        // 1000001, which is over the cap, so the one character at insertStart is
                        // removed and 100000 remains.
                        if (s.length() > 9 || Integer.parseInt(s.toString()) > 1000000) {
                            Logger2.log(3, "afterTextChanged 111");
                            if (s.length() > 0) {
                                CustomerToast.showToast(this.activity.getApplicationContext(), this.activity.gw_too_large_money, 0);
                                s.delete(this.insertStart, this.insertStart + this.activity.change_count);
                            }
                        }
                    }
                }
                // strip leading zeros
                boolean s_du = true;
                while (s_du) {
                    if (s.length() > 0 && s.toString().substring(0, 1).equals("0")) {
                        s.delete(0, 1);
                    } else {
                        s_du = false;
                    }
                }
                for (int i2 = 0; i2 < s.length(); i2++) {
                    if (!"0123456789".contains(s.subSequence(i2, i2 + 1))) {
                        Logger2.log(3, "afterTextChanged 333");
                        s.delete(i2, i2 + 1);
                        CustomerToast.showToast(this.activity.getApplicationContext(), this.activity.gw_must_num_money, 0);
                    }
                }
                // The label is the amount times rates[2], followed by rates[3]; for example, 50
                // with rates[2] of 10 shows (500 followed by rates[3]). An empty field uses the
                // selected face value instead.
                if (!"".equals(s.toString())) {
                    this.activity.get_game_currency.setText("(" + (Integer.parseInt(s.toString()) * Integer.parseInt(this.activity.rates[2])) + this.activity.rates[3] + ")");
                } else {
                    this.activity.get_game_currency.setText("(" + (this.activity.faceMoney * Integer.parseInt(this.activity.rates[2])) + this.activity.rates[3] + ")");
                }
                // A non-empty field becomes the pay amount and deselects the face-value grid; an
                // emptied field restores the grid selection held in updateSelected.
                if (this.activity.len > 0) {
                    this.activity.payMoney = s.toString();
                    this.activity.isotherinput = false;
                    this.activity.postMessage(204);
                    this.activity.selectedPosition = -1;
                    this.activity.faceMoneyAdapter.notifyDataSetChanged();
                } else {
                    this.activity.selectedPosition = this.activity.updateSelected;
                    this.activity.faceMoneyAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Logger2.log(3, "beforeTextChanged isotherinput " + this.activity.isotherinput);
        // Typing into the custom field drops the last clicked grid position and redraws whichever
        // adapter the grid currently has.
        if (!this.activity.isotherinput) {
            this.activity.lastClickGridPos = -1;
            BaseAdapter adapter = (BaseAdapter) this.activity.gw_gv_face_money.getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // len is read from input_other_et rather than from s, and afterTextChanged uses it for its
        // len checks.
        this.activity.len = this.activity.input_other_et.getText().length();
        this.activity.change_count = count;
        this.insertStart = start;
    }
}
