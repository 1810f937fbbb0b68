/*
 * Confirm button of the third-party payment dialog. It shows a sending message, schedules message
 * 0 on handler1 after 3000 ms and sets result_flag so the web view callbacks stop handling pages.
 * It then dismisses the activity's dialog and drops both the dialog and the spinner.
 */
package net.velvevo.gameplatform.entry;

import android.view.View;

import net.velvevo.gameplatform.util.Logger2;
import net.velvevo.gameplatform.util.ResourceUtil;

final class ThirdDialogConfirmListener implements View.OnClickListener {
    private RechargeActivity$CustomThirdDialog thirdDialog;

    ThirdDialogConfirmListener(RechargeActivity$CustomThirdDialog customThirdDialog) {
        this.thirdDialog = customThirdDialog;
    }

    public final void onClick(View view) {
        this.thirdDialog.activity.postMessage(1, this.thirdDialog.activity.getString(ResourceUtil.getStringId(this.thirdDialog.activity, "sending")));
        Logger2.log(2, "handler1 222");
        this.thirdDialog.activity.handler1.sendEmptyMessageDelayed(0, 3000);
        this.thirdDialog.activity.result_flag = true;
        // The null check lets a repeated tap pass once the dialog has been cleared.
        if (this.thirdDialog.activity.dialog != null) {
            this.thirdDialog.activity.dialog.dismiss();
            this.thirdDialog.activity.dialog.cancel();
        }
        this.thirdDialog.activity.dialog = null;
        this.thirdDialog.activity.mSpinner = null;
    }
}
