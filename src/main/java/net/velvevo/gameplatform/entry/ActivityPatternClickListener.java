/*
 * Dialog button listener that holds an ActivityPattern reference but whose onClick is empty, so
 * any button it serves triggers no action.
 */
package net.velvevo.gameplatform.entry;

import android.content.DialogInterface;

final class ActivityPatternClickListener implements DialogInterface.OnClickListener {
    final ActivityPattern pattern;

    ActivityPatternClickListener(ActivityPattern activityPattern) {
        this.pattern = activityPattern;
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
    }
}
