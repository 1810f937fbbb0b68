/*
 * Shows the upgrade confirmation dialog for one building and, when the player confirms, sends the
 * level-up request. The constructor decides two things once: whether the next level passes the
 * getZhuDianLevel gate, and whether the player has enough resources. onInit builds the layout
 * rectangles and widgets in dependency order, then moves the tutorial guide on if it is waiting at
 * this dialog. callButtonEvent checks farmers, resources and the level gate in that order before
 * sending the request. Subclasses call super.onInit() first and then draw their own content inside
 * rectBottom.
 */
package com.alnetix.game.module.game.ui.city;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.main.R;
import com.alnetix.game.module.game.GameProtocol;
import com.alnetix.game.module.game.guide.GuideInfo;
import com.alnetix.game.module.game.model.BuildModel;
import com.alnetix.game.module.game.model.ModelTool;
import com.alnetix.game.module.game.ui.BaseUI;
import com.alnetix.game.module.game.ui.city.body.BuildHeadLevelUp;
import com.alnetix.game.module.game.ui.city.body.BuildLevelUpBody;
import com.alnetix.game.module.game.ui.common.CommonTool;
import com.alnetix.game.module.game.ui.common.CommonUIRect;
import com.alnetix.game.module.game.ui.common.UIBack;
import com.alnetix.game.module.game.unit.build.BuildBase;
import com.alnetix.game.module.role.RoleModel;
import com.alnetix.game.tool.ColorConstant;
import com.alnetix.game.tool.Tool;
import com.alnetix.game.view.alert.AlertGame;
import com.alnetix.game.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.view.widget.button.ButtonOwnerLisener;

/**
 * 建筑升级提示框基类
 * 
 */
public class CityBuildLevelUp extends BaseUI implements ButtonOwnerLisener {	
	protected BuildBase build;
	protected BuildModel model,modelNext;
	private boolean isCanLevelUp;
	private boolean isResGou;//资源是否足够
	private String tipsStr;
	private UIBack uiBack;
	//背景
	private Rect rectBg;
	private ButtonImageMatrix btnExit;
	protected ButtonImageMatrix btnOk;
	private BuildHeadLevelUp buildHead;
	
	private BuildLevelUpBody buildLevelBody;
	
	private String title;
	
	private Rect rectFrame;
	protected Rect rectBottom;
	
	public CityBuildLevelUp(BuildBase build, int w, int h, int top){
		this.build = build;
		uiBack = new UIBack(w, h, top);
		model = build.getModel();
		modelNext = build.getNextModel();
		// A building whose isZhuDian() is true can always level up; any other building can only if
		// its next level is not above getZhuDianLevel(). For example, a next level of 5 with a
		// ZhuDian level of 4 gives false.
		isCanLevelUp = build.isZhuDian() || modelNext.getLevel() <= BuildBase.getZhuDianLevel();
		if(!isCanLevelUp){
			// tipsStr is only built when the upgrade is blocked, and onDraw only reads it under
			// that same condition.
			tipsStr = Tool.getResString(R.string.need_zhudian) + modelNext.getLevel() + Tool.getResString(R.string.unit_ji);
		}
		// This is worked out once, when the dialog is created, so later changes to the player's
		// resources do not update it while the dialog is open.
		isResGou = RoleModel.getInstance().getRoleBody().isCreateResGou(build.getNextModel().getResourceBody());
	}
	
	@Override
	public boolean onInit() {
		try{
			//背景
			rectBg = uiBack.getRectBG();
			//关闭按钮
			btnExit = uiBack.getBtnExit(this);
			//框架
			rectFrame = new Rect(rectBg.left+20,rectBg.top+60,rectBg.right-20,rectBg.bottom-20);
			// rectBottom is derived from rectFrame, which is derived from rectBg, so these lines
			// must stay in this order; subclasses place their content by offsets from rectBottom.
			rectBottom = new Rect(rectFrame.left+8,rectFrame.top+210,rectFrame.right-8,rectFrame.bottom-8);
			//标题
			title = model.getName()+Tool.getResString(R.string.alert_buildLevelUp).replace("#", String.valueOf(modelNext.getLevel()));
			//build升级的介绍
			buildHead = new BuildHeadLevelUp(build,rectFrame);
			//build升级body
			buildLevelBody = new BuildLevelUpBody(build, rectBottom);
			//确定按钮
			btnOk = new ButtonImageMatrix(
					rectBottom.centerX(),rectBottom.bottom-4,
					(byte) 1,(byte) 2,getBtnOk(),this,0);
			// checkGuide reads btnOk.rect, so it must run after btnOk is created.
			checkGuide();
			return true;
		}catch(Exception e){
			e.printStackTrace();
		}
		// Any exception makes onInit return false, and subclasses then skip their own setup.
		return false;
	}
	private void checkGuide(){
		// Guide steps 510, 920, 1010 and 1610 advance when this dialog opens and point the guide
		// at the OK button; the steps that follow them (520, 930, 1020, 1620) advance in
		// callButtonEvent.
		switch(GuideInfo.getInstance().getCurrGuide()){
		case 510:
		case 920:
		case 1010:
		case 1610:
			GuideInfo.getInstance().nextGuide();
			GuideInfo.getInstance().setRect(btnOk.rect);
			break;
		}
	}
	
	private Bitmap getBtnOk(){
		// The button image shows the next level's resource type and cost; the last argument is -1
		// when resources suffice and red when they don't.
		return ModelTool.getResBtn(modelNext.getResourceBody().getResType(), modelNext.getResourceBody().getResValue()
				,!isCanLevelUp, !isCanLevelUp, isResGou?-1:ColorConstant.colorRed);
	}

	@Override
	public void onLogic() {}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The exit button gets the touch first, and the OK button only sees it if exit did not
		// take it; returning true always makes the dialog consume every touch.
		if(btnExit.onTouchEvent(event)){
		}else if(btnOk.onTouchEvent(event)){
		}
		
		return true;
	}

	@Override
	public void onDraw(Drawer canvas, Paint paint) {
		try{
			uiBack.onDraw(canvas, paint, title);
			CommonUIRect.getInstance().onDrawRect21(canvas, paint, rectFrame);
			CommonUIRect.getInstance().onDrawRect22(canvas, paint, rectBottom);
			//buildhead
			buildHead.onDraw(canvas, paint);
			//buildlevel
			buildLevelBody.onDraw(canvas, paint);
			btnExit.onDraw(canvas, paint);
			// The tip is drawn before btnOk, so the button is painted over it.
			if(!isCanLevelUp){
				CommonTool.getInstance().onDrawBtnTips(canvas, paint, btnOk.rect, tipsStr);
			}
			btnOk.onDraw(canvas, paint);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onRelease() {}

	@Override
	public void callButtonEvent(int index) {
		// Index 0 is the OK button, as passed when btnOk is created; any other index goes straight
		// to exit().
		switch(index){
		case 0://升级
			switch(GuideInfo.getInstance().getCurrGuide()){
			case 520:
			case 930:
			case 1020:
			case 1620:
				GuideInfo.getInstance().nextGuide();
				break;
			}
			// The checks run in order: no farmers (neither on the building nor free), then not
			// enough resources, then the level gate. Each failure shows an alert and breaks out
			// without closing the dialog.
			if(build.getFarmersNum() <= 0 && RoleModel.getInstance().getRoleBody().getFreeFarmers() <= 0){
				AlertGame.getInstance().addText(R.string.alert_addfarmer1);
				break;
			}else if(!isResGou){
				AlertGame.getInstance().addText(R.string.alert_res_bugou);
				break;
			}else if(!isCanLevelUp){
				AlertGame.getInstance().addText(R.string.alert_build_level_max);
				break;
			}else{
				// On success there is no break, so control falls through to default and the dialog
				// closes after the request is sent.
				build.setDurationTime();
				GameProtocol.getInstance().buildLevelUp((byte) 0, build.getId());
			}
		default:
			exit();
			break;
		}
	}
}
