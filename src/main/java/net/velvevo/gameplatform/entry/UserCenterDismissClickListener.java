/*
 * Dialog button listener that only dismisses the dialog and leaves the user-center activity it
 * holds as it was.
 */
package net.velvevo.gameplatform.entry;

import android.content.DialogInterface;

final class UserCenterDismissClickListener implements DialogInterface.OnClickListener {
	
	UserCenterDismissClickListener(UserCenterBaseActivity usercenterbaseactivity){
		activity = usercenterbaseactivity;
	}
	
	@Override
	public final void onClick(DialogInterface dialogInterface, int i)
    {
        dialogInterface.dismiss();
    }
	
	final UserCenterBaseActivity activity;

}
