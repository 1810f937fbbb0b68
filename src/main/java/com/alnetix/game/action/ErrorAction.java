/*
 * Shows server error replies (60004) to the player. The reply's info text goes to the game alert
 * and the log, and a visible loading view is ended. Returns null.
 */
package com.alnetix.game.action;

import com.alnetix.frame.action.Action;
import com.alnetix.frame.message.Message;
import com.alnetix.game.debug.LogInfo;
import com.alnetix.game.message.response.SysCommonResp;
import com.alnetix.game.view.Loading;
import com.alnetix.game.view.alert.AlertGame;

/**
 * 错误信息处理
 * 
 */
public class ErrorAction implements Action {

	public ErrorAction() {
		super();
	}

	/**
	 * 解析服务器传过来的数据
	 */
	public String execute(Message respMsg) throws Exception {
		switch (respMsg.getCommandId()) {
		case 60004:// 错误信息
			SysCommonResp msg = (SysCommonResp) respMsg;
			// Null or empty info skips the alert, the log and the loading check; the loading view
			// is ended only when Loading.isShow is true.
			if (msg.getInfo() != null && msg.getInfo().length() > 0) {
				AlertGame.getInstance().addText(msg.getInfo());
				LogInfo.println("60004: "+msg.getInfo());
				if (Loading.isShow) {
					Loading.getInstance().onEnd();
				}
			}
			// Switches on the request that failed; 61001 has no action.
			switch (msg.getReqCommandID()) {
			case 61001:// 返回角色信息值空

				break;
			}

			break;
		}
		return null;
	}

}
