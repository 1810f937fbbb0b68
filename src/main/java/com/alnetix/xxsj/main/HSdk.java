/*
 * Lazily created singleton that starts the SDK's fee activity for a payment, passing the current
 * user ID and the pay body's amount as the fee code; initSDK does nothing.
 */
package com.alnetix.xxsj.main;

import android.content.Intent;

import com.alnetix.game.app.AppContext;
import com.alnetix.game.message.response.StoreGetOrderResp;
import com.alnetix.game.module.game.ui.pay.PayBody;
import com.alnetix.game.module.user.UserModel;
import com.branovex.webfee.ui.EgameSdkWebFeeActivity;

public class HSdk{
	private static HSdk instance = null;

	private HSdk() {
	}

	public static HSdk getInstance() {
		if (instance == null) {
			instance = new HSdk();
		}
		return instance;
	}

	/**
	 * initSDK has an empty body.
	 */
	public void initSDK() {
		
	}

	public void pay(StoreGetOrderResp ort, PayBody payBody) {
		// Both building the intent and starting it use the app's current activity, so that
		// activity must be set before paying.
		Intent intent = new Intent(AppContext.getActivity(), EgameSdkWebFeeActivity.class);
		intent.putExtra("gameUserId", UserModel.getInstance().userID);
		intent.putExtra("feeCode", payBody.getRmb());
		AppContext.getActivity().startActivity(intent);
	}
}
