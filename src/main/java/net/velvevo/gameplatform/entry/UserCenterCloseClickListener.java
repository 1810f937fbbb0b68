/*
 * Dialog button listener that dismisses the dialog and then calls closeMainGroup on the
 * user-center activity it was built with.
 */
package net.velvevo.gameplatform.entry;

import android.content.DialogInterface;

final class UserCenterCloseClickListener implements DialogInterface.OnClickListener {
	
	UserCenterCloseClickListener(UserCenterBaseActivity usercenterbaseactivity){
		activity = usercenterbaseactivity;
	}
	
	@Override
	public final void onClick(DialogInterface dialogInterface, int i)
    {
        dialogInterface.dismiss();
        activity.closeMainGroup();
    }
	
	final UserCenterBaseActivity activity;
}
