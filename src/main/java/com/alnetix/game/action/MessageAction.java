/*
 * Shows server messages (67300), either as a notice window or as a line alert, based on the reply
 * state. Returns null.
 */
package com.alnetix.game.action;

import com.alnetix.frame.action.Action;
import com.alnetix.frame.message.Message;
import com.alnetix.game.message.response.SendMsgResp;
import com.alnetix.game.module.game.GameInfo;
import com.alnetix.game.module.game.ui.city.CityNoticeUI;
import com.alnetix.game.view.alert.AlertLine;

/**
 * 消息
 * 
 */
public class MessageAction implements Action {

	public MessageAction() {
		super();
	}

	/**
	 * 解析服务器传过来的数据
	 */
	public String execute(Message respMsg) throws Exception {
		switch (respMsg.getCommandId()) {
		case 67300: {
			SendMsgResp sendMsgResp = (SendMsgResp) respMsg;
			// State 0 opens CityNoticeUI with the whole message array. State 1 with a non-null
			// array shows only element 0 on AlertLine, so an empty array throws
			// ArrayIndexOutOfBoundsException. Other states are ignored.
			if (sendMsgResp.getState() == 0 ) {// 公告
				GameInfo.getInstance().addUI(
						new CityNoticeUI(sendMsgResp.getMsg()));
			} else if(sendMsgResp.getState() == 1 && sendMsgResp.getMsg()!=null ){
				AlertLine.getInstance().addText(sendMsgResp.getMsg()[0]);
			}
			break;
		}
		default:
			break;
		}
		return null;
	}

}
