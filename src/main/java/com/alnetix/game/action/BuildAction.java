/*
 * Handles building replies from the server, picked by command id. Each branch casts the message to
 * the reply class for that id, so an id paired with another class throws ClassCastException out of
 * execute. A type of 1 shows the server's info text in the game alert. Other replies update the
 * building that UnitManager finds by id. Every path returns null.
 */
package com.alnetix.game.action;

import com.alnetix.frame.action.Action;
import com.alnetix.frame.message.Message;
import com.alnetix.game.debug.LogInfo;
import com.alnetix.game.message.response.BuildProdUnitResp;
import com.alnetix.game.message.response.BuildUpgradeResp;
import com.alnetix.game.message.response.BuildingCollectResResp;
import com.alnetix.game.message.response.BuildingFarmersHandlerResp;
import com.alnetix.game.message.response.BuildingImmdProdSpellFinishedResp;
import com.alnetix.game.message.response.BuildingProdSpellResp;
import com.alnetix.game.module.game.GameInfo;
import com.alnetix.game.module.game.map.UnitManager;
import com.alnetix.game.module.game.unit.build.BuildBase;
import com.alnetix.game.view.alert.AlertGame;

/**
 * 建筑
 * 
 */
public class BuildAction implements Action {

	public BuildAction() {
		super();
	}

	/**
	 * 解析服务器传过来的数据
	 */
	public String execute(Message respMsg) throws Exception {
		switch (respMsg.getCommandId()) {
		case 63001:// 建筑升级-建筑升级促发
			BuildUpgradeResp buildUpgradeResp = (BuildUpgradeResp) respMsg;
			// Only type 1 counts as an error here; any other type, not just 0, takes the normal
			// branch below.
			if (buildUpgradeResp.getType() == 1) {// 错误信息
				AlertGame.getInstance().addText(buildUpgradeResp.getInfo());
				switch (buildUpgradeResp.getState()) {
				case 5:// 资源不足
					// 关闭view,关闭计时器
					BuildBase build = UnitManager.getInstance().getBuild(buildUpgradeResp.getBuildID());
					// On state 5 a building still held locally has its timer cancelled and is
					// passed to setCurrBuildEmpty before it is removed from UnitManager. Other
					// error states only show the text.
					if (build != null) {
						build.setDurationTimeCencel();
						// 设置空地
						GameInfo.getInstance().setCurrBuildEmpty(build);
						UnitManager.getInstance().removeBuild(build);
					}
					break;
				}
			} else {// 正常返回
				// States 0 to 4 take no action on the building, and any exception raised inside is
				// printed rather than thrown.
				BuildBase build = UnitManager.getInstance().getBuild(buildUpgradeResp.getBuildID());
				if (build != null) {	
					try {
						// 设置时间
						switch (buildUpgradeResp.getState()) {
						case 0:// 建筑准备0成功
							break;
						case 1:// 建筑升级开始1
							break;
						case 2:// 建筑升级完成2
							break;
						case 3:// 3-回退变更成功
							break;
						case 4:// 4-资源收集时间
							break;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				} else {
					// An unknown building id is logged and skipped, not raised.
					LogInfo.println("63001 - build = null: buildId = "+buildUpgradeResp.getBuildID());
				}
			}
			break;
			
		case 63002:// 资源收集(中途)
			BuildingCollectResResp buildingCollectResResp = (BuildingCollectResResp) respMsg;
			if (buildingCollectResResp.getType() == 1) {// 错误信息
				AlertGame.getInstance().addText(buildingCollectResResp.getInfo());
			} else {// 正常返回
				BuildBase build = UnitManager.getInstance().getBuild(buildingCollectResResp.getBuildID());
				// The server's total count is handed to collectResBack; a missing building is only
				// logged.
				if (build != null) {
					// 更新资源
					build.collectResBack(buildingCollectResResp.getTotalCount());
				} else {
					LogInfo.println("63002 - build = null: buildId = "+buildingCollectResResp.getBuildID());
				}
			}
			break;
		case 63003:// 造兵
			BuildProdUnitResp buildProdUnitResp = (BuildProdUnitResp) respMsg;
			// For 63003, 63004, 63009 and 63010 only a type 1 error is acted on; a successful
			// reply changes nothing in this class.
			if (buildProdUnitResp.getType() == 1) {// 错误信息
				AlertGame.getInstance().addText(buildProdUnitResp.getInfo());
			}
			break;
		case 63004:// 农民操作
			BuildingFarmersHandlerResp buildingFarmersHandlerResp = (BuildingFarmersHandlerResp) respMsg;
			if (buildingFarmersHandlerResp.getType() == 1) {// 错误信息
				AlertGame.getInstance().addText(buildingFarmersHandlerResp.getInfo());
			}
			break;
		case 63009:// 建筑升级-建筑法术促发
			BuildingProdSpellResp buildingProdSpellResp = (BuildingProdSpellResp) respMsg;
			if (buildingProdSpellResp.getType() == 1) {// 错误信息
				AlertGame.getInstance().addText(buildingProdSpellResp.getInfo());
			}
			break;
		case 63010:// 建筑法术立即完成
			BuildingImmdProdSpellFinishedResp buildingImmdProdSpellFinishedResp = (BuildingImmdProdSpellFinishedResp) respMsg;
			if (buildingImmdProdSpellFinishedResp.getType() == 1) {// 错误信息
				AlertGame.getInstance().addText(buildingImmdProdSpellFinishedResp.getInfo());
			}
			break;
		default:
			break;
		}
		return null;
	}

}
