/*
 * Click listener that sends an empty FAILD_THIRD_RESULT_LOGIN message to its handler;
 * ThirdLoginHandler treats that code as a failed third-party login and finishes the activity.
 */
package net.velvevo.gameplatform.entry;

import android.os.Handler;
import android.view.View;

import net.velvevo.gameplatform.bridge.PopupWindowManager;

final class FailedLoginClickListener implements android.view.View.OnClickListener{
	
		FailedLoginClickListener(ThirdLoginActivity thirdloginactivity, Handler handler1){
			activity = thirdloginactivity;
			handler = handler1;
		}
		@Override
		public final void onClick(View v) {
			handler.sendEmptyMessage(PopupWindowManager.FAILD_THIRD_RESULT_LOGIN);
		}
		
	    final ThirdLoginActivity activity;
	    private final Handler handler;
	}
