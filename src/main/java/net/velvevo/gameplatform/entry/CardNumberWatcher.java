package net.velvevo.gameplatform.entry;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Trims input that runs past 30 characters. It works with the length and the count of inserted
 * characters that onTextChanged stores on the activity.
 */
final class CardNumberWatcher implements TextWatcher {
    final RechargeActivity activity;
    private int insertStart;

    CardNumberWatcher(RechargeActivity rechargeActivity) {
        this.activity = rechargeActivity;
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        this.activity.len = this.activity.card_num.getText().length();
        // count is the number of characters this edit inserted. afterTextChanged removes that many
        // if the length is now over 30.
        this.activity.change_count = count;
        this.insertStart = start;
    }

    public final void afterTextChanged(Editable editable) {
        try {
            this.activity.card_num.changeClear();
            // Drop the newly typed characters once the input exceeds 30 characters
            if (this.activity.len > 30 && editable.length() > 0) {
                // Removes the inserted characters where they were inserted. Example: pasting 5 into 28
                // characters gives 33, which trims back to 28.
                editable.delete(this.insertStart, this.insertStart + this.activity.change_count);
            }
        } catch (Exception e) {
        }
    }
}
