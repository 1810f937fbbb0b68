/*
 * Keeps the find-password account input from growing past 10 characters by undoing the latest
 * edit. onTextChanged stores the new length, the inserted count and its start. afterTextChanged
 * reads them back to delete that span.
 */
package net.velvevo.gameplatform.bridge;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 包名 ：net.velvevo.gameplatform.bridge
 */
class AccountInputWatcher implements TextWatcher{

   final PopupWindowManager manager;

    private int changeStart;

    AccountInputWatcher(PopupWindowManager manager) {
        this.manager = manager;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        manager.len = manager.gw_findPWD_account_input
                .getText().length();
        manager.change_count = count;
        changeStart = start;
    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            manager.gw_findPWD_account_input.changeClear();
            if (manager.len > 10) {
                if (s.length() > 0) {
                    // Example: with 10 characters, typing one at index 10 gives len 11,
                    // change_count 1 and changeStart 10, so delete(10, 11) brings the text back to
                    // 10.
                    s.delete(changeStart, changeStart + manager.change_count);
                }
            }
        }catch (Exception e){

        }
    }
}
