/*
 * Dialog button listener that dismisses the dialog and then finishes the main activity group.
 */
package net.velvevo.gameplatform.entry;

import android.content.DialogInterface;

final class MainGroupFinishClickListener implements DialogInterface.OnClickListener {
    final MainActivityGroup group;

    MainGroupFinishClickListener(MainActivityGroup mainActivityGroup) {
        this.group = mainActivityGroup;
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        // Dismissing before finish keeps the dialog window from outliving the activity that owns
        // it.
        dialog.dismiss();
        this.group.finish();
    }
}
