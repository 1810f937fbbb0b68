/*
 * Turns completed network tasks into Messages for the Handler it is given. Only operand 1 with
 * byte[] data is handled: the text is validated and decrypted, and the task's parameter string
 * picks message 1 (order submit), 2 (order status) or 3 (login token). Failed, cancelled or null
 * tasks post nothing, so the callback waiting in AnySDKCore is not called.
 */
package com.velvevo.anysdk.standard.core;

import android.os.Handler;
import android.os.Message;

import com.velvevo.gameplatform.statistic.bean.DataManager;

import net.gamewave.gameplatform.util.AESUtil;
import net.velvevo.gameplatform.bean.ParseResult;
import net.velvevo.gameplatform.engine.base.IEventHandler;
import net.velvevo.gameplatform.engine.base.NetTask;

public class EventHandlerCallBack implements IEventHandler {
	private Handler mHandler;

	public EventHandlerCallBack(Handler handler) {
		this.mHandler = handler;
	}

	@Override
	public void handleTask(int iOperand, NetTask task, int iState) {
		if (task == null || task.isFailed() || task.isCancelled()) {
			return;
		}
		switch (iOperand) {
			case 1:
				if (task.getData() instanceof byte[]) {
					// Bytes are decoded with the platform default charset.
					String str = new String((byte[])task.getData());
					String strParam = task.getParameter().toString();
					// The validation code taken from the raw text becomes arg1, which sHandler
					// checks against 0.
					ParseResult rs = DataManager.getInstance().validateResult(str);
					String sData = AESUtil.s_Decryption(str, str.length(),
							"YOUR_AES_KEY");
					if (strParam.equals("sendOrder")) {
						Message message = new Message();
						message.what = 1;
						message.obj = sData;
						message.arg1 = rs.getCode();
						mHandler.sendMessage(message);
					} else if (strParam.equals("rechargeStatus")) {
						Message message = new Message();
						message.what = 2;
						message.obj = sData;
						message.arg1 = rs.getCode();
						mHandler.sendMessage(message);
					} else if (strParam.equals("oauthToken")) {
						String token = (String)DataManager.getInstance().jsonParse(str,
								840);
						Message message = new Message();
						message.what = 3;
						message.obj = token;
						message.arg1 = rs.getCode();
						mHandler.sendMessage(message);
					}

				}
				break;
			default:
				break;
		}

	}
}
