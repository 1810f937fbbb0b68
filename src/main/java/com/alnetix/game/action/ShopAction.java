/*
 * Handles shop replies from the server, chosen by command id. A purchase result either updates the
 * role or reports a failure, and a store view reply refreshes the open city market screen. Unknown
 * ids are ignored, and null is always returned.
 */
package com.alnetix.game.action;

import com.alnetix.frame.action.Action;
import com.alnetix.frame.message.Message;
import com.alnetix.game.message.response.StoreBuyResp;
import com.alnetix.game.message.response.StoreViewResp;
import com.alnetix.game.module.game.GameInfo;
import com.alnetix.game.module.game.ui.BaseUI;
import com.alnetix.game.module.game.ui.city.CityMarketUI;
import com.alnetix.game.module.role.RoleModel;
import com.alnetix.game.view.alert.AlertGame;

public class ShopAction implements Action{

	@Override
	public String execute(Message respMsg) throws Exception {
		switch(respMsg.getCommandId()){
		case 68000://购买返回
			StoreBuyResp storeBuyResp=(StoreBuyResp)respMsg;
			// Type 0 is success. Only the item with store ID S0001 changes local state, by adding
			// the bought count to the role's farmers.
			if(storeBuyResp.getType()==0){//商品购买成功
				if("S0001".equals(storeBuyResp.getStoreID())){//农民购买成功
					RoleModel.getInstance().getRoleBody().addFarmers(storeBuyResp.getCount());
				}
			}else{//商品购买失败
				AlertGame.getInstance().addText(storeBuyResp.getInfo());
				BaseUI ui=GameInfo.getInstance().getUI(CityMarketUI.class);
				if(ui!=null){
					((CityMarketUI)ui).onStart();//重新刷新数据
				}
			}
			break;
		case 68003:
			// A store view reply is dropped when no market screen is open.
			BaseUI ui=GameInfo.getInstance().getUI(CityMarketUI.class);
			if(ui!=null){
				StoreViewResp storeViewResp=(StoreViewResp)respMsg;
				((CityMarketUI)ui).resetData(storeViewResp);
			}
			break;
		}
		return null;
	}

}
