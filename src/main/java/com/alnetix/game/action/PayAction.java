/*
 * Handles payment replies: an order reply (68001) is passed to SDKModel.pay, and a payment result
 * (68002) updates the role's balance and is reported to SDKModel. Returns null.
 */
package com.alnetix.game.action;

import com.alnetix.frame.action.Action;
import com.alnetix.frame.message.Message;
import com.alnetix.game.message.response.PayGmyResp;
import com.alnetix.game.message.response.StoreGetOrderResp;
import com.alnetix.game.module.role.RoleModel;
import com.alnetix.game.module.sdk.SDKModel;
import com.alnetix.game.view.alert.AlertGame;

/**
 * 支付
 * 
 */
public class PayAction implements Action {

	public PayAction() {
		super();
	}

	/**
	 * 解析服务器传过来的数据
	 */
	public String execute(Message respMsg) throws Exception {
		switch (respMsg.getCommandId()) {
		case 68001: {// 支付
			StoreGetOrderResp storeGetOrderResp = (StoreGetOrderResp) respMsg;
			// Only type 0 hands the order reply to SDKModel.pay; any other type shows the info
			// text.
			if (storeGetOrderResp.getType() == 0) {// 成功
				SDKModel.getInstance().pay(storeGetOrderResp);				
			} else {// 错误
				AlertGame.getInstance().addText(storeGetOrderResp.getInfo());
			}
			break;
		}
		case 68002: {// 俺们服务器通知支付结果
			// No type check is made. setYB receives the server's total (getTotalGmy) as given,
			// then payResult gets the order id, the rmb value and the paid amount.
			PayGmyResp payGmyResp = (PayGmyResp) respMsg;
			// 统一处理
			RoleModel.getInstance().getRoleBody().setYB(payGmyResp.getTotalGmy());
			SDKModel.getInstance().payResult(payGmyResp.getOrderId(),payGmyResp.getRmb(),payGmyResp.getPayGmy());
			break;
		}
		default:
			break;
		}
		return null;
	}

}
