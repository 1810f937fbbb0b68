/*
 * Builds the hero box-draw screen: a background panel split into a top area holding two draw
 * panels (money on the left, yb on the right) and a bottom area holding a list, with an exit
 * button. It draws these parts and routes touches to them. Each panel reports its button presses
 * back through dealEvent, which turns the button type into the flag, state and base bytes of a
 * draw request. It sends the request if the yb cost is affordable and otherwise opens the pay
 * screen. Guide steps 710, 720 and 750 are advanced or pointed at buttons along the way.
 */
package com.alnetix.game.module.game.ui.city;

import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.main.R;
import com.alnetix.game.module.game.GameInfo;
import com.alnetix.game.module.game.GameProtocol;
import com.alnetix.game.module.game.guide.GuideInfo;
import com.alnetix.game.module.game.model.ModelTool;
import com.alnetix.game.module.game.ui.BaseUI;
import com.alnetix.game.module.game.ui.UIListener;
import com.alnetix.game.module.game.ui.common.CommonUIRect;
import com.alnetix.game.module.role.RoleBody;
import com.alnetix.game.module.role.RoleModel;
import com.alnetix.game.tool.Tool;
import com.alnetix.game.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.view.widget.button.ButtonOwnerLisener;

public class CityHeroExtract extends BaseUI implements ButtonOwnerLisener, UIListener{

	private RoleBody roleBody;
	private Rect rectbg;
	private ButtonImageMatrix butExit;
	private CityHeroExtractList cityHeroExtractList;
	
	@Override
	public boolean onInit() {
		try {
			roleBody=RoleModel.getInstance().getRoleBody();
			// 背景部分
			rectbg = CommonUIRect.getInstance().getRectBG920();
			butExit = CommonUIRect.getInstance().getBtnExit920(this);

			// rectTop runs from 70 below the background top to 5 short of the 500 mark. rectBottom
			// starts 25 past that mark and stops 30 above the bottom, and it reuses rectTop's left
			// and right, so rectTop must be built first.
			rectTop = new Rect(rectbg.left + 30, rectbg.top + 70, rectbg.right - 30,
					rectbg.top + 500 - 5);
			rectBottom=new Rect(rectTop.left,rectbg.top + 500 + 25,rectTop.right,rectbg.bottom - 30);
			
			// The list needs rectBottom, so it is created only after both areas are laid out.
			cityHeroExtractList = new CityHeroExtractList(this, rectBottom);
			
			// The left panel is centred a quarter of rectTop's width left of centre and uses
			// resource type 5 with the money prices. The right panel sits a quarter right and uses
			// type 4 with the yb prices. Both read their prices once, here, from roleBody.
			CityHeroExtractButLeft=new CityHeroExtractBut(this, "scene/extractbg0.png","scene/box0.png","scene/boxtitlemoney.png","scene/extracttitle0.png", rectTop.centerX()-rectTop.width()/4, rectTop.top+10, TYPE_MONEY_1, TYPE_MONEY_10,5, roleBody.getBoxMoney1(),roleBody.getBoxMoney10());
			CityHeroExtractButRight=new CityHeroExtractBut(this,"scene/extractbg1.png","scene/box1.png","scene/boxtitleyb.png" ,"scene/extracttitle1.png", rectTop.centerX()+rectTop.width()/4, rectTop.top+10, TYPE_YB_1, TYPE_YB_10,4 , roleBody.getBoxYb1(),roleBody.getBoxYb10());
			
			// Must run after the right panel exists, because it reads that panel's single-draw
			// button rect.
			checkGuide();
			
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * On guide step 710 the guide advances and highlights the right (yb) panel's single-draw
	 * button.
	 */
	private void checkGuide() {
		switch (GuideInfo.getInstance().getCurrGuide()) {
		case 710:
			GuideInfo.getInstance().nextGuide();
			GuideInfo.getInstance().setRect(CityHeroExtractButRight.btnOne.rect);
			break;
		default:
			break;
		}
	}

	private String getTitle() {
		return Tool.getResString(R.string.menu_hero_extract);
	}
	
	// ///////////////////////////外部事件／///////////////////////////////////
	
	private static final int TYPE_MONEY_1 = 10;
	/**
	 * These button types are handed to the panels and come back unchanged through their
	 * callButtonEvent into dealEvent.
	 */
	private static final int TYPE_MONEY_10 = 11;
	private static final int TYPE_YB_1 = 12;
	private static final int TYPE_YB_10 = 13;
	/**
	 * Builds a draw request from the pressed type. flag is 1 for money and 0 for yb, and base is 0
	 * for a single draw and 1 for ten. state drops to 0 only on a single draw while a free count
	 * remains. For example, TYPE_YB_1 with countYB 2 gives flag 0, state 0, base 0 and a yb cost
	 * of 0. Money draws leave yb at 0, and an unmatched type sends the defaults 1, 1, 0.
	 */
	public void dealEvent(int type) {
		try {
			// Guide step 720 advances on any draw press, whether or not the request is then sent.
			if(GuideInfo.getInstance().getCurrGuide()==720){
				GuideInfo.getInstance().nextGuide();
			}
			int yb=0;
			byte flag=1;
			byte state=1;
			byte base=0;
			switch (type) {
			case TYPE_MONEY_1:
				flag=1;
				base=0;
				if(roleBody.getCountMoney()>0){
					//有免费次数
					state=0;
				}
				break;
			case TYPE_MONEY_10:
				flag=1;
				base=1;
				break;
			case TYPE_YB_1:
				yb=roleBody.getBoxYb1();
				flag=0;
				base=0;
				if(roleBody.getCountYB()>0){
					//有免费次数
					state=0;
					yb=0;
				}
				break;
			case TYPE_YB_10:
				yb=roleBody.getBoxYb10();
				flag=0;
				base=1;
				break;
			}
			// Only the yb cost is checked, under resource type 4. If it falls short, no request is
			// sent and the pay screen check runs instead.
			if(ModelTool.isResEnough(4, yb)){
				GameProtocol.getInstance().sendDrawBoxReq(flag, state, base);
			}else{
				GameInfo.getInstance().checkPayUI(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private CityHeroExtractBut CityHeroExtractButLeft,CityHeroExtractButRight;

	// ///////////////////////////逻辑///////////////////////////////////////
	@Override
	public void onLogic() {
		cityHeroExtractList.onLogic();
		// While the guide waits on step 750, the exit button is re-highlighted every frame.
		if(GuideInfo.getInstance().checkWaitGuide()==750){
			GuideInfo.getInstance().setRect(butExit.rect);
		}
	}

	// ///////////////////////////事件///////////////////////////////////////
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches are tried in order: exit, left panel, right panel, list, and the first one to
		// claim the touch stops the rest. The method returns true in every case, so touches never
		// reach anything beneath this screen.
		if (butExit.onTouchEvent(event)) {
			return true;
		}
		if(CityHeroExtractButLeft.onTouchEvent(event)){
			return true;
		}
		if(CityHeroExtractButRight.onTouchEvent(event)){
			return true;
		}
		if (cityHeroExtractList.onTouchEvent(event)) {
			return true;
		}
		return true;
	}

	// /////////////////////////////////////////绘图/////////////////////////////////////////////
	@Override
	public void onDraw(Drawer g, Paint p) {
		//背景
		onDrawBG(g, p);
		// 勇者info
		cityHeroExtractList.onDraw(g, p);
		
		// The panels are drawn after the list, so they appear above it.
		CityHeroExtractButLeft.onDraw(g, p);
		CityHeroExtractButRight.onDraw(g, p);
	}
	
	public void onDrawBG(Drawer g, Paint p) {
		try {
			CommonUIRect.getInstance()
					.onDrawUIBack(g, p, rectbg, getTitle());

			// The inner frame is inset 20 on each side and at the bottom, and 60 from the top,
			// leaving room for the title.
			CommonUIRect.getInstance().onDrawRect21(g, p, rectbg.left + 20, rectbg.top + 60, rectbg.right - 20, rectbg.bottom - 20);

			CommonUIRect.getInstance().onDrawRect22(g, p, rectTop);
			
			CommonUIRect.getInstance().onDrawRect22(g, p, rectBottom);
			
			butExit.onDraw(g, p);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	private Rect rectTop,rectBottom;

	@Override
	public void onRelease() {
	}

	@Override
	public void callButtonEvent(int type) {
		// Type -1 closes the screen. After closing, an open guide step 750 advances and the build
		// menu re-checks its own guide.
		switch (type) {
		case -1:
			exit();
			if(GuideInfo.getInstance().checkOpenGuide()==750){
				GuideInfo.getInstance().nextGuide();
				GameInfo.getInstance().getBuildMenu().checkGuide();
			}
			break;
		}
	}
}
