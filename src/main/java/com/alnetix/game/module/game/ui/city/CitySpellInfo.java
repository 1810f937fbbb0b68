/*
 * Shows a detail panel for one spell model. onInit builds a fixed 480 by 620 background through
 * UIBack, takes its exit and back buttons from it, and splits the inner area into a top box for
 * SpellHeadInfo and a bottom box for SpellAttributeInfo. onInit has to run before onTouchEvent or
 * onDraw, because both read the fields it fills in. Button presses come back through
 * callButtonEvent, which closes the panel; type -1 also calls exit on the listener first.
 */
package com.alnetix.game.module.game.ui.city;

import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.module.game.model.SpellModel;
import com.alnetix.game.module.game.ui.BaseUI;
import com.alnetix.game.module.game.ui.UIListener;
import com.alnetix.game.module.game.ui.city.body.SpellAttributeInfo;
import com.alnetix.game.module.game.ui.city.body.SpellHeadInfo;
import com.alnetix.game.module.game.ui.common.CommonUIRect;
import com.alnetix.game.module.game.ui.common.UIBack;
import com.alnetix.game.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.view.widget.button.ButtonOwnerLisener;

//显示详细信息界面
public class CitySpellInfo extends BaseUI implements
		ButtonOwnerLisener {
	// 监听
	private UIListener listener;
	
	protected UIBack uiBack;
	protected Rect rectbg;
	protected ButtonImageMatrix btnExit;// 退出按钮
	protected ButtonImageMatrix btnBack;// 后退按钮
	
	private SpellModel model;
	// 上下两块框
	protected Rect rectTop, rectBottom;
	private SpellHeadInfo spellHeadInfo;
	private SpellAttributeInfo spellAttributeInfo;

	public CitySpellInfo(UIListener listener,SpellModel model) {
		this.listener=listener;
		this.model=model;
	}

	@Override
	public boolean onInit() {
		// 背景
		int w = 480;
		int h = 620;
		try {
			uiBack = new UIBack(w, h, 0);
			rectbg = uiBack.getRectBG();
			btnExit = uiBack.getBtnExit(this);
			btnBack = uiBack.getBtnBack(this);			
			// The top box is inset 20 on each side and runs from 60 to 264 (208 + 56) below the
			// background top; for example, with rectbg.top at 100 it spans 160 to 364.
			rectTop = new Rect(rectbg.left + 20, rectbg.top + 60,
					rectbg.right - 20, rectbg.top + 208 + 56);
			// The bottom box starts 12 below the top box and ends 20 above the background bottom,
			// so it takes whatever height of the 620 is left.
			rectBottom = new Rect(rectTop.left, rectTop.bottom
					+ 12, rectTop.right, rectbg.bottom - 20);
			spellHeadInfo = new SpellHeadInfo(model,rectTop.left, rectTop.top,
					rectTop.right, rectTop.bottom);
			// Only left, top and right are passed, so the attribute block is given no bottom bound
			// here.
			spellAttributeInfo = new SpellAttributeInfo( model,rectBottom.left,
					rectBottom.top, rectBottom.right);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

	}

	@Override
	public void onLogic() {

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Because of the else-if, the back button does not see an event the exit button claims.
		// Returning true reports every event as handled, whether or not a button took it.
		if (btnExit.onTouchEvent(event)) {

		}else if(btnBack.onTouchEvent(event)){

		}  
		return true;
	}

	@Override
	public void onDraw(Drawer canvas, Paint paint) {

		onDrawBG(canvas, paint);		
		
		spellHeadInfo.onDraw(canvas, paint);
		spellAttributeInfo.onDraw(canvas, paint);
	}

	private void onDrawBG(Drawer canvas, Paint paint) {
		try {
			// The background title is the spell model's name.
			uiBack.onDraw(canvas, paint,model.getName());		
					
			CommonUIRect.getInstance().onDrawRect21(canvas, paint, rectTop);
			CommonUIRect.getInstance()
					.onDrawRect21(canvas, paint, rectBottom);						
			btnExit.onDraw(canvas, paint);
			btnBack.onDraw(canvas, paint);

		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onRelease() {

	}

	// ---------按钮事件---------------------------------------------
	@Override
	public void callButtonEvent(int type) {
		switch (type) {
		case -2:// 关闭界面
			exit();
			break;			
		// The -1 path notifies the listener before this panel closes itself.
		case -1:// 通知监听后关闭界面
			if(listener!=null){
				listener.exit();
			}
			exit();
			break;	
		default:
			break;
		}
	}
}
