/*
 * Handles replies for entering the city (62001) and refreshing the PVE map (62003). The scene data
 * is stored in GameModel before any view change, and the PVE map data in RoleModel. Returns null.
 */
package com.alnetix.game.action;

import com.alnetix.frame.action.Action;
import com.alnetix.frame.message.Message;
import com.alnetix.game.app.AppContext;
import com.alnetix.game.message.response.PVEWorldMapRefreshResp;
import com.alnetix.game.message.response.SceneEnterResp;
import com.alnetix.game.module.game.GameInfo;
import com.alnetix.game.module.game.GameModel;
import com.alnetix.game.module.role.RoleModel;
import com.alnetix.game.view.alert.AlertGame;
import com.alnetix.game.view.viewlist.View_Game;

/**
 * 地图
 * 
 */
public class MapAction implements Action {

	public MapAction() {
		super();
	}

	/**
	 * 解析服务器传过来的数据
	 */
	public String execute(Message respMsg) throws Exception {
		switch (respMsg.getCommandId()) {
		case 62001: {// 进入城市 回复
			SceneEnterResp msg = (SceneEnterResp) respMsg;
			//设置城市数据，控制UI打开
			GameModel.getInstance().setSceneEnterResp(msg);
			// With View_Game already showing, the city is entered in place. Otherwise a new
			// View_Game replaces the current scene. Either way setSceneEnterResp has already
			// stored the reply.
			if (View_Game.isShow) {
				//进入城市
				GameInfo.getInstance().enterMapCity();
			} else {
				AppContext.getActivity().changeCurScene(new View_Game());
			}
			break;
		}
		case 62003: {// PVE地图更新
			PVEWorldMapRefreshResp enterPVEMapResp = (PVEWorldMapRefreshResp) respMsg;
			// Type 0 resets the PVE body's map; any other type shows the info text.
			if(enterPVEMapResp.getType()==0){
				//每日地图资源
				RoleModel.getInstance().getPveBody().resetPVEMap(enterPVEMapResp);
			}else{
				AlertGame.getInstance().addText(enterPVEMapResp.getInfo());
			}
			break;
		}
		default:
			break;
		}
		return null;
	}

}
