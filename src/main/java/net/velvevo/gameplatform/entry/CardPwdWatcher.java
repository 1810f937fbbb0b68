package net.velvevo.gameplatform.entry;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Same 30-character cap as the card number field, applied to the card password field through the
 * shared activity fields.
 */
final class CardPwdWatcher implements TextWatcher {
    final RechargeActivity activity;
    private int insertStart;

    CardPwdWatcher(RechargeActivity rechargeActivity) {
        this.activity = rechargeActivity;
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        this.activity.len = this.activity.card_pwd.getText().length();
        // Records how many characters were inserted, so afterTextChanged can drop the whole
        // insertion and not just the excess.
        this.activity.change_count = count;
        this.insertStart = start;
    }

    public final void afterTextChanged(Editable editable) {
        try {
            this.activity.card_pwd.changeClear();
            // Drop the newly typed characters once the input exceeds 30 characters
            if (this.activity.len > 30 && editable.length() > 0) {
                // Example: typing 2 characters at length 30 gives 32, and both are deleted from
                // where they were inserted.
                editable.delete(this.insertStart, this.insertStart + this.activity.change_count);
            }
        } catch (Exception e) {
        }
    }
}
