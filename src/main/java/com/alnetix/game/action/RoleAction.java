/*
 * Handles role, hero, spell and draw replies by command id, each cast to its own response class.
 * Login runs as a chain: the role list (61001) sends a RoleEnterReq, and its reply (61002) stores
 * the role and calls sendEnterMap. Replies 64001, 64002 and 64009 are read in two ways, chosen by
 * the fight body's isFight flag: they refresh battle lists during a fight and set up units or
 * heroes otherwise. Returns null.
 */
package com.alnetix.game.action;

import com.alnetix.frame.action.Action;
import com.alnetix.frame.message.Message;
import com.alnetix.game.app.AppContext;
import com.alnetix.game.main.R;
import com.alnetix.game.message.request.RoleEnterReq;
import com.alnetix.game.message.response.DrawBoxResp;
import com.alnetix.game.message.response.FightingUnitListResp;
import com.alnetix.game.message.response.HeroAddPoolExpResp;
import com.alnetix.game.message.response.HeroControlResp;
import com.alnetix.game.message.response.HeroDismissResp;
import com.alnetix.game.message.response.HeroListResp;
import com.alnetix.game.message.response.HeroRaiseResp;
import com.alnetix.game.message.response.HeroSummonResp;
import com.alnetix.game.message.response.RoleEnterResp;
import com.alnetix.game.message.response.RoleListResp;
import com.alnetix.game.message.response.RoleLogoutResp;
import com.alnetix.game.message.response.SpellListResp;
import com.alnetix.game.message.response.SynAttrDataResp;
import com.alnetix.game.module.game.GameInfo;
import com.alnetix.game.module.game.map.UnitManager;
import com.alnetix.game.module.game.ui.BaseUI;
import com.alnetix.game.module.game.ui.alert.AlertOk;
import com.alnetix.game.module.game.ui.city.CityHeroExtractGetUI;
import com.alnetix.game.module.game.ui.city.CityHeroPub;
import com.alnetix.game.module.role.RoleBody;
import com.alnetix.game.module.role.RoleModel;
import com.alnetix.game.module.sdk.SDKModel;
import com.alnetix.game.tool.Tool;
import com.alnetix.game.view.AppView;
import com.alnetix.game.view.alert.AlertGame;
import com.alnetix.game.view.viewlist.View_CreatRole;
import com.alnetix.game.view.widget.dialog.DialogButOkListener;

/**
 * 角色
 * 
 */
public class RoleAction implements Action {

	public RoleAction() {
		super();
	}

	/**
	 * 解析服务器传过来的数据
	 */
	public String execute(Message respMsg) throws Exception {
		switch (respMsg.getCommandId()) {
		case 60001: {// 属性同步通知-玩家基本属性同步更新
			SynAttrDataResp synAttrDataResp = (SynAttrDataResp) respMsg;
			// 60001 is applied through setRoleBody with no type check.
			RoleModel.getInstance().setRoleBody(synAttrDataResp);
			break;
		}
		case 61001: {// 角色列表
			RoleListResp msg = (RoleListResp) respMsg;
			// A non-empty info string is treated as an error: it is shown, and no role is entered
			// or created.
			if (msg.getInfo() != null && msg.getInfo().length() > 0) {
				AlertGame.getInstance().addText(msg.getInfo());
			} else {
				// With at least one role, element 0 of the role list is used. State 1 also passes
				// that role to SDKModel.setCreateRole before the enter request is built and sent.
				if (msg.getRoleNum() > 0) {
					if(msg.getState()==1){
						SDKModel.getInstance().setCreateRole(msg.getRoleListBody()[0]);
					}
					// 协议初始化-创建-角色初创阶段
					RoleEnterReq roleEnterReq = RoleModel.getInstance()
							.getMessageRoleEnterReq(msg.getRoleListBody()[0]);
					AppContext.getInstance().sendMessage(roleEnterReq);
				} else {
					// 开启创建角色界面
					AppContext.getActivity().changeCurScene(
							new View_CreatRole());
				}
			}
			break;
		}
		case 61002: {// 角色进入 回复
			RoleEnterResp roleEnterResp = (RoleEnterResp) respMsg;
			// The role body is stored before the SDK gets the role data and before sendEnterMap is
			// called.
			RoleModel.getInstance().setRoleBody(roleEnterResp);
			SDKModel.getInstance().setRoleData(roleEnterResp);
			// 发送进入地图
			RoleModel.getInstance().sendEnterMap();
			break;
		}
		case 61004: { // 角色登出回复-角色 退出游戏
			RoleLogoutResp roleLogoutResp = (RoleLogoutResp) respMsg;
			// Only state 1 opens the logout AlertOk. Its OK callback clears the dialog and then
			// calls gotoMainView. Other states do nothing.
			if (roleLogoutResp.getState() == 1) {
				AppView.getInstance().setAlertOk(new AlertOk(null, Tool
						.getResString(R.string.alert_logout),
						Tool.getResString(R.string.ok), new DialogButOkListener() {
							@Override
							public void callBackOk() {
								AppView.getInstance().setAlertOk(null);
								AppView.getInstance().gotoMainView();
							}
						}));
			}
			break;
		}

		case 64001: {// 战场
			FightingUnitListResp fightListResp = (FightingUnitListResp) respMsg;
			// During a fight the soldier list in the fight body is reset. Otherwise the reply goes
			// to UnitManager.initSoldier as the starting battlefield units.
			if(RoleModel.getInstance().getFightBody().isFight){//战斗中
				RoleModel.getInstance().getFightBody().resetSoldierList(fightListResp.getSoldierList());
			}else {
					// 初始战场单位，这里直接添加就OK
				UnitManager.getInstance().initSoldier(fightListResp);			
			}
			
			break;
		}
		case 64002: {// 战场-英雄
			HeroListResp heroListResp = (HeroListResp) respMsg;
			// Same rule as 64001: during a fight the fight body's hero list is reset, and
			// otherwise the role body's hero list is set up.
			if(RoleModel.getInstance().getFightBody().isFight){//战斗中
				RoleModel.getInstance().getFightBody().resetHeroList(heroListResp.getHeroList());
			}else {
				// 创建出英雄数据
				RoleModel.getInstance().getRoleBody().initHeroList(heroListResp.getHeroList());
			}
			break;
		}
		case 64003: {// 操作英雄- 石化、硬化、耐久、法抗、隐形、隐藏下、全属性，血量，攻击，护甲，法抗，隐形，输出解封印状态
			HeroControlResp heroControlResp = (HeroControlResp) respMsg;
			// Any non-zero type shows the info text; a successful reply changes nothing here.
			if (heroControlResp.getType() != 0) {
				AlertGame.getInstance().addText(heroControlResp.getInfo());
			}
			break;
		}
		case 64005: {// UI 英雄抽取
			HeroSummonResp heroSummonResp = (HeroSummonResp) respMsg;
			// On success the hero is added to the role body first. CityHeroPub is refreshed only
			// if that UI is currently open.
			if (heroSummonResp.getType() == 0) {
				// 增加英雄
				RoleModel.getInstance().getRoleBody().addHero(heroSummonResp);
				// 更新公开招募
				BaseUI baseUI = GameInfo.getInstance().getUI(CityHeroPub.class);
				if (baseUI != null) {
					((CityHeroPub) baseUI).resetData();
				}
			} else {
				AlertGame.getInstance().addText(heroSummonResp.getInfo());
			}
			break;
		}
		case 64006: {// UI 英雄进阶
			HeroRaiseResp heroRaiseResp = (HeroRaiseResp) respMsg;
			if (heroRaiseResp.getType() == 0) {
				// Type 0 resets the hero from the raise reply; otherwise the info text is shown.
				RoleModel.getInstance().getRoleBody().resetHero(heroRaiseResp);
			} else {
				AlertGame.getInstance().addText(heroRaiseResp.getInfo());
			}
			break;
		}
		case 64007: {// UI 英雄遣散
			HeroDismissResp heroDismissResp = (HeroDismissResp) respMsg;
			// Type 0 removes the hero by the id in the reply; otherwise the info text is shown.
			if (heroDismissResp.getType() == 0) {
				// 删除英雄
				RoleModel.getInstance().getRoleBody().removeHero(heroDismissResp.getHeroID());
			} else {
				AlertGame.getInstance().addText(heroDismissResp.getInfo());
			}
			break;
		}
		case 64009: {// 法术
			SpellListResp spellListResp = (SpellListResp) respMsg;
			// Same rule as 64001: during a fight the spell list in the fight body is reset, and
			// otherwise UnitManager.initSpell receives the reply.
			if(RoleModel.getInstance().getFightBody().isFight){//战斗中
				RoleModel.getInstance().getFightBody().resetSpellList(spellListResp.getCodeNumBody());
			}else {
				// 初始法术
				UnitManager.getInstance().initSpell(spellListResp);
			}
			
			break;
		}
		case 64010: {// 英雄一键加池子经验
			HeroAddPoolExpResp heroAddPoolExpResp = (HeroAddPoolExpResp) respMsg;
			if (heroAddPoolExpResp.getType() == 0) {
				// Type 0 passes the reply to checkHeroAddExp; otherwise the info text is shown.
				RoleModel.getInstance().getRoleBody().checkHeroAddExp(heroAddPoolExpResp);
			} else {
				AlertGame.getInstance().addText(heroAddPoolExpResp.getInfo());
			}
			break;
		}
		case 67100: {// 抽卡
			DrawBoxResp drawBoxResp = (DrawBoxResp) respMsg;
			// On success CityHeroExtractGetUI is added before the counts are reset with the
			// reply's flag and draw number. A hero card is added only when the hero id is non-null
			// and non-empty.
			if (drawBoxResp.getType() == 0) {
				GameInfo.getInstance().addUI(new CityHeroExtractGetUI(drawBoxResp));
				
				RoleBody roleBody = RoleModel.getInstance().getRoleBody();
				//计数
				roleBody.resetCount(drawBoxResp.getFlag(),drawBoxResp.getDrawNum());
				//卡牌
				if (drawBoxResp.getHeroID()!=null&&drawBoxResp.getHeroID().length()>0) {
					roleBody.addHeroCard(drawBoxResp.getHeroID());
				}
			} else {
				AlertGame.getInstance().addText(drawBoxResp.getInfo());
			}
			break;
		}
		default:
			break;
		}
		return null;
	}

}
