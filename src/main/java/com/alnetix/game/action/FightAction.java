/*
 * Handles battle replies by command id, each cast to its own response class. Successful replies
 * refresh the hero, PVE map or fight-end data in RoleModel, GameInfo and FightEndUI. Error text
 * goes to the game alert. The error test is not the same everywhere: 65001 checks type 1, and the
 * other branches check type 0. Returns null.
 */
package com.alnetix.game.action;

import com.alnetix.frame.action.Action;
import com.alnetix.frame.message.Message;
import com.alnetix.game.message.response.FightingFirePVEResp;
import com.alnetix.game.message.response.FightingFireResp;
import com.alnetix.game.message.response.FightingPVEEndResp;
import com.alnetix.game.message.response.FightingPVPEndResp;
import com.alnetix.game.message.response.PVECollectResResp;
import com.alnetix.game.message.response.PVPFightingFindRoleResp;
import com.alnetix.game.module.game.GameInfo;
import com.alnetix.game.module.game.ui.BaseUI;
import com.alnetix.game.module.game.ui.fight.FightEndUI;
import com.alnetix.game.module.game.ui.fight.FightHeroLevelUpUI;
import com.alnetix.game.module.role.RoleModel;
import com.alnetix.game.view.alert.AlertGame;

/**
 * 战场
 * 
 */
public class FightAction implements Action {

	public FightAction() {
		super();
	}

	/**
	 * 解析服务器传过来的数据
	 */
	public String execute(Message respMsg) throws Exception {
		switch (respMsg.getCommandId()) {
		case 65001:// 战场召唤出怪/出法术
			FightingFireResp fightingFireResp = (FightingFireResp) respMsg;
			if (fightingFireResp.getType() == 1) {// 错误信息
				AlertGame.getInstance().addText(fightingFireResp.getInfo());
			}
			break;
		case 65002:// 怪物战斗攻击者-失败
			FightingFirePVEResp fightingFirePVEResp = (FightingFirePVEResp) respMsg;
			// Unlike 65001, any non-zero type is shown as an error here.
			if (fightingFirePVEResp.getType() != 0) {// 错误信息
				AlertGame.getInstance().addText(fightingFirePVEResp.getInfo());
			}
			break;
		case 65003:// 卡牌战斗返回
			FightingPVEEndResp fightingPveEndResp = (FightingPVEEndResp) respMsg;
			// On success the hero list in the reply resets the heroes' PVE state, and
			// FightHeroLevelUpUI is added only when the level-up flag is set.
			if (fightingPveEndResp.getType() == 0) {
				//设置英雄血量
				RoleModel.getInstance().getRoleBody().resetHeroPve(fightingPveEndResp.getHeroInfoBodyList());
				
				//打开英雄升级
				if(fightingPveEndResp.isHasHeroLevelup()){
					GameInfo.getInstance().addUI(new FightHeroLevelUpUI(fightingPveEndResp.getHeroInfoBodyList()));
				}
			} else {
				//出错了
				AlertGame.getInstance().addText(fightingPveEndResp.getInfo());
			}			
			// Runs on both the success and the error path, so the static FightEndUI.isCanBtn flag
			// is true after every 65003 reply.
			FightEndUI.isCanBtn=true;
			break;
		case 65004:// PVP战斗
			FightingPVPEndResp fightingPvpEndResp = (FightingPVPEndResp) respMsg;
			if (fightingPvpEndResp.getType() == 0) {
				// The PVP result is applied only if a FightEndUI is open; if none is found, a
				// successful reply changes nothing.
				BaseUI baseUI=GameInfo.getInstance().getUI(FightEndUI.class);
				if(baseUI!=null){
					((FightEndUI)baseUI).resetData(fightingPvpEndResp);
				}
			}else {
				//出错了
				AlertGame.getInstance().addText(fightingPvpEndResp.getInfo());
			}
			break;
		case 65008:// 卡牌采集浆液
			PVECollectResResp pveCollectResp = (PVECollectResResp) respMsg;
			// Passes this reply to resetPVEMap on the PVE body, the same method MapAction calls
			// for 62003 with another reply class.
			if (pveCollectResp.getType() == 0) {				
				//每日地图资源
				RoleModel.getInstance().getPveBody().resetPVEMap(pveCollectResp);
			} else {
				//出错了
				AlertGame.getInstance().addText(pveCollectResp.getInfo());
			}
			break;
		case 65009:// PVP找人 进入地图
			// No type check is made; every 65009 reply leads to enterMapPVP.
			PVPFightingFindRoleResp pveFightingFindRoleResp = (PVPFightingFindRoleResp) respMsg;
			//进入地图
			GameInfo.getInstance().enterMapPVP(pveFightingFindRoleResp);
			break;
		default:
			break;
		}
		return null;
	}

}
