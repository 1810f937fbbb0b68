/*
 * Click listener that dismisses the PopupWindowManager$CustomThirdDialog it was built with and
 * does nothing else.
 */
package net.velvevo.gameplatform.bridge;

import android.view.View;

/**
 * 包名 ：net.velvevo.gameplatform.bridge
 */
class DialogDismissClickListener implements View.OnClickListener {
    private final  PopupWindowManager$CustomThirdDialog dialog;

    DialogDismissClickListener( PopupWindowManager$CustomThirdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
