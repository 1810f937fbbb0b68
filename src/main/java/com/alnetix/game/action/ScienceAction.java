/*
 * Handles science replies: an upgrade request (66001), an upgrade finish (66002) and the full list
 * (66003). Results go to the ScienceBody singleton, and error text goes to the game alert. Returns
 * null.
 */
package com.alnetix.game.action;

import com.alnetix.frame.action.Action;
import com.alnetix.frame.message.Message;
import com.alnetix.game.message.response.ScienceListResp;
import com.alnetix.game.message.response.ScienceUpgradeFinishedResp;
import com.alnetix.game.message.response.ScienceUpgradeResp;
import com.alnetix.game.module.role.ScienceBody;
import com.alnetix.game.view.alert.AlertGame;

/**
 * 科技
 * 
 */
public class ScienceAction implements Action {

	public ScienceAction() {
		super();
	}

	/**
	 * 解析服务器传过来的数据
	 */
	public String execute(Message respMsg) throws Exception {
		switch (respMsg.getCommandId()) {
		case 66001:// 科技升级
			ScienceUpgradeResp scienceUpgradeResp = (ScienceUpgradeResp) respMsg;
			// Any non-zero type shows the info text; a successful 66001 reply does nothing here.
			if (scienceUpgradeResp.getType() != 0) {// 错误信息
				AlertGame.getInstance().addText(scienceUpgradeResp.getInfo());
			}
			break;
		case 66002:// 科技升级
			ScienceUpgradeFinishedResp scienceUpgradeFinishedResp = (ScienceUpgradeFinishedResp) respMsg;
			if (scienceUpgradeFinishedResp.getType() == 0) {// 正常返回
				// On type 0 the science id goes through Integer.valueOf and is passed with the
				// model id to resetScienceLevelUpFinish.
				ScienceBody.getInstance().resetScienceLevelUpFinish(Integer.valueOf(scienceUpgradeFinishedResp.getScienceID()),
						scienceUpgradeFinishedResp.getScienceModelID());
			} else {// 错误信息
				AlertGame.getInstance().addText(
						scienceUpgradeFinishedResp.getInfo());
			}
			break;
		case 66003:// 科技列表
			ScienceListResp scienceListResp = (ScienceListResp) respMsg;
			// No type check is made; the list in every 66003 reply is passed to resetScienceList.
			ScienceBody.getInstance().resetScienceList(scienceListResp.getScienceInfoList());
			break;

		default:
			break;
		}
		return null;
	}

}
