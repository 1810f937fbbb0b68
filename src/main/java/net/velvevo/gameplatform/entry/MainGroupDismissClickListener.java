/*
 * Dialog button listener for the main activity group that only dismisses the dialog; the stored
 * group reference is not used on click.
 */
package net.velvevo.gameplatform.entry;

import android.content.DialogInterface;

final class MainGroupDismissClickListener implements DialogInterface.OnClickListener {
    final MainActivityGroup group;

    MainGroupDismissClickListener(MainActivityGroup mainActivityGroup) {
        this.group = mainActivityGroup;
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
    }
}
