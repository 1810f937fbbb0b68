/*
 * Shows a soldier's details in a fixed 480×560 UIBack frame. An upper box holds NpcInfoHead and a
 * lower box holds NpcInfoAttribute, both built from the given SoldierModel in onInit, which must
 * succeed before any draw or touch. Of the two buttons, code -1 also tells the listener to exit,
 * while code -2 closes only this window.
 */
package com.alnetix.game.module.game.ui.city;

import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.main.R;
import com.alnetix.game.module.game.model.SoldierModel;
import com.alnetix.game.module.game.ui.BaseUI;
import com.alnetix.game.module.game.ui.UIListener;
import com.alnetix.game.module.game.ui.city.body.NpcInfoAttribute;
import com.alnetix.game.module.game.ui.city.body.NpcInfoHead;
import com.alnetix.game.module.game.ui.common.CommonUIRect;
import com.alnetix.game.module.game.ui.common.UIBack;
import com.alnetix.game.tool.Tool;
import com.alnetix.game.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.view.widget.button.ButtonOwnerLisener;

/**士兵属性*/
public class CitySoldierInfo extends BaseUI implements ButtonOwnerLisener{
	private UIListener listener;
	/**ui框*/
	private UIBack uiBack;
	private Rect rectbg, rectTop, rectBottom;
	/**士兵数据*/
	private SoldierModel model;
	/**按钮*/
	private ButtonImageMatrix btnExit, btnBack;
	/**头像*/
	private NpcInfoHead npcInfoHead;
	/**属性*/
	private NpcInfoAttribute npcInfoAtt;
	/**构造*/
	public CitySoldierInfo(UIListener listener, SoldierModel model){
		this.listener = listener;
		this.model = model;
	}
	@Override
	public boolean onInit() {
		try{
			// Window size passed to UIBack.
			int w = 480;
			int h = 560;
			//UIBack
			uiBack = new UIBack(w, h, 0);
			rectbg = uiBack.getRectBG();
			//按钮
			btnExit = uiBack.getBtnExit(this);
			btnBack = uiBack.getBtnBack(this);
			//框
			rectTop = new Rect(rectbg.left+1*20, rectbg.top+3*20, 
					rectbg.right-1*20, rectbg.top+56+208);
			rectBottom = new Rect(rectTop.left, rectTop.bottom+12, 
					rectTop.right, rectbg.bottom-1*20);
			//头像
			npcInfoHead = new NpcInfoHead(model, rectTop.left, 
					rectTop.top, rectTop.right, rectTop.bottom);
			//属性
			npcInfoAtt = new NpcInfoAttribute(model, rectBottom.left, 
					rectBottom.top, rectBottom.right);
			return true;
		}catch(Exception e){e.printStackTrace();}
		return false;
	}

	@Override
	public void onLogic() {
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(btnExit.onTouchEvent(event)){
			return true;
		}
		if(btnBack.onTouchEvent(event)){
			return true;
		}
		// Returns true even when no button took the event, so touches never pass to whatever is
		// under the window.
		return true;
	}

	@Override
	public void onDraw(Drawer g, Paint paint) {
		onDrawBG(g, paint);
		//头像
		npcInfoHead.onDraw(g, paint);
		//属性
		npcInfoAtt.onDraw(g, paint);
	}
	private void onDrawBG(Drawer g, Paint paint){
		uiBack.onDraw(g, paint, Tool.getResString(R.string.soldierinfo));
		btnExit.onDraw(g, paint);
		btnBack.onDraw(g, paint);
		CommonUIRect.getInstance().onDrawRect21(g, paint, rectTop);
		CommonUIRect.getInstance().onDrawRect21(g, paint, rectBottom);
	}
	@Override
	public void callButtonEvent(int buttonCode) {
		switch(buttonCode){
		// Also closes the caller through the listener, when one is set.
		case -1:
			if(listener!=null){
				listener.exit();
			}
			exit();
			break;
		case -2:
			exit();
			break;
		}
	}
	@Override
	public void onRelease() {
		
	}

}
