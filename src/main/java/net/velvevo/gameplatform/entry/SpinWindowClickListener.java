/*
 * Click listener that logs the click and then asks RechargeHistoryActivity to show its spin
 * window.
 */
package net.velvevo.gameplatform.entry;

import android.view.View;

import net.velvevo.gameplatform.util.Logger2;

final class SpinWindowClickListener implements android.view.View.OnClickListener{

    SpinWindowClickListener(RechargeHistoryActivity czlsrecordactivity){
        activity = czlsrecordactivity;
    }
	
		@Override
		public final void onClick(View v) {
			Logger2.log(2, "onClick ");
			activity.showSpinWindow();
		}

		final RechargeHistoryActivity activity;
	}
