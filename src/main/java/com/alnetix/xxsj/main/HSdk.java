package com.alnetix.xxsj.main;

import com.alnetix.game.message.response.StoreGetOrderResp;
import com.alnetix.game.module.game.ui.pay.PayBody;

public class HSdk{
	private static HSdk instance = null;

	private HSdk() {
	}

	/**
	 * Created lazily on first call, without synchronization.
	 */
	public static HSdk getInstance() {
		if (instance == null) {
			instance = new HSdk();
		}
		return instance;
	}

	/**
	 * Both methods have empty bodies.
	 */
	public void initSDK() {
		
	}

	public void pay(StoreGetOrderResp ort, PayBody payBody) {
		
	}
}
