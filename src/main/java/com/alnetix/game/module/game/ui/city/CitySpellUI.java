/*
 * Builds the spell screen for one building. onInit splits the background into a production strip,
 * a spell list and an owned-spell strip, and hands each strip to its own component. Touches go to
 * the exit button, then the list, bottom and top, stopping at the first that takes the event. The
 * list and top components receive this UI. Its public methods update the building locally, send
 * the matching request and advance the tutorial guide at fixed steps.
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
import com.alnetix.game.module.game.model.SpellModel;
import com.alnetix.game.module.game.model.body.CodeNumProdBody;
import com.alnetix.game.module.game.ui.BaseUI;
import com.alnetix.game.module.game.ui.UIListener;
import com.alnetix.game.module.game.ui.common.CommonUIRect;
import com.alnetix.game.module.game.unit.build.BuildBase;
import com.alnetix.game.view.alert.AlertGame;
import com.alnetix.game.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.view.widget.button.ButtonOwnerLisener;

/**生产法术/执行法术主界面**/
public class CitySpellUI extends BaseUI implements ButtonOwnerLisener, UIListener{
	//建筑
	private BuildBase build;

	private Rect rectbg;
	private Rect rectTop;
	private Rect rectCenter;
	private Rect rectBottom;
	private ButtonImageMatrix butExit;
	
	private CitySpellList spellList;//法术展示
	private CitySpellBottom spellBottom;//法术已有需要显示
	private CitySpellTop spellTop;//法术生产
	
	public CitySpellUI(BuildBase build){
		this.build=build;
	}
	@Override
	public boolean onInit() {
		try{
			rectbg=CommonUIRect.getInstance().getRectBG800();
			butExit=CommonUIRect.getInstance().getBtnExit800(this);
			
			// The three stacked areas share left/right insets of 20 and gaps of 10. With
			// rectbg.top at 0, the top area spans 60-242, the centre 252-642 and the bottom
			// 652-782.
			int disUD=60;
			int disLR=20;//背景距离
			int disSum=rectbg.top+disUD;//起始高度
			int disH=10;//区域间距
			int h;
			
			h=disSum;
			rectTop=new Rect(rectbg.left+disLR,h,rectbg.right-disLR,h+182);
			
			h=rectTop.bottom+disH;
			rectCenter=new Rect(rectTop.left,h,rectTop.right,h+390);
			
			h=rectCenter.bottom+disH;
			rectBottom=new Rect(rectCenter.left,h,rectCenter.right,h+130);
			
			//该区域图标
			spellList=new CitySpellList(this,build,rectCenter);
			//已有法术显示
			spellBottom=new CitySpellBottom(rectBottom);
			//上方法术生产
			spellTop=new CitySpellTop(this,rectTop,build.getUnitProdList());
			return true;
		}catch(Exception e){
			e.printStackTrace();
		}
		// Any exception during layout or component creation is printed, and init reports failure.
		return false;
	}

	@Override
	public void onLogic() {
		spellList.onLogic();
		spellTop.onLogic();
	}
	/**判断是否可以生产该法术*/
	private boolean isCanProdSpell(SpellModel model){
		// The cap is checked before resources, so a full building shows the max-spell alert and
		// never reaches the resource check. Reaching getSpellMax already counts as full.
		if(build.getSpellNumAll()>=build.getSpellMax()){
			AlertGame.getInstance().addText(R.string.alert_spell_max);
		}else if(ModelTool.isResEnough(model.getResBody(),true)){
			return true;
		}
		return false;
	}
	/**生产法术**/
	public void prodSpell(SpellModel model){
		if(isCanProdSpell(model)){
			// The building is updated locally before the request is sent. Action 0 here and 1 in
			// removeSpell go identically to both the local call and the request. Locally the spell
			// is identified by code, in the request by model ID.
			build.dealSpellProd(0, model.getCode(), 1);
			GameProtocol.getInstance().sendBuildingProdSpellReq(0, 
					build.getId(), model.getID(), 1);
			// At guide step 1310 the guide moves on and its highlight is pointed at the top
			// component's finish-now button, which leads into the step handled in
			// prodSpellFinishNow.
			if(GuideInfo.getInstance().getCurrGuide()==1310){
				GuideInfo.getInstance().nextGuide();
				GuideInfo.getInstance().setRect(spellTop.btnOverNow.rect);
			}
		}
	}
	/**法术秒生产**/
	public void prodSpellFinishNow(long timeFinish){
		// When ModelTool rejects an instant finish for this finish time, nothing changes locally
		// and the pay screen is opened instead.
		if(ModelTool.isCanFinishNowSpell(timeFinish)){
			build.spellProdFinish();
			GameProtocol.getInstance().sendBuildingImmdProdSpellFinishedReq(build.getId());
			if(GuideInfo.getInstance().getCurrGuide()==1320){
				GuideInfo.getInstance().nextGuide();
				GuideInfo.getInstance().setRect(butExit.rect);
			}
		}else{
			GameInfo.getInstance().checkPayUI(0);
		}
	}
	/**移除法术**/
	public void removeSpell(CodeNumProdBody body){
		// Removes one unit of the body's spell locally, then sends the same removal. As in
		// prodSpell, the local call uses the code and the request uses the spell model's ID.
		build.dealSpellProd(1,body.getCode(), 1);
		GameProtocol.getInstance().sendBuildingProdSpellReq(1, 
				build.getId(), body.getModelSpell().getID(), 1);
	}
	@Override
	public boolean onTouchEvent(MotionEvent event){
		try{
			// The nested checks set priority: a component sees the event only if every earlier one
			// declined it. True is returned even when no handler took the event, and after an
			// exception.
			if(!butExit.onTouchEvent(event)){
				if(!spellList.onTouchEvent(event)){
					if(!spellBottom.onTouchEvent(event)){
						if(!spellTop.onTouchEvent(event)){
							
						}
					}
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return true;
	}
	@Override
	public void onDraw(Drawer canvas, Paint paint){
		try{
			// Background and frames are drawn first so the three components paint over them. The
			// bottom strip is given the building's unit list on every frame.
			onDrawBG(canvas, paint);		
			spellList.onDraw(canvas, paint);
			spellBottom.onDrawListHave(canvas, paint, build.getUnitList());
			spellTop.onDrawListProd(canvas, paint);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	private void onDrawBG(Drawer canvas, Paint paint){
		try{
			CommonUIRect.getInstance().onDrawUIBack(canvas, paint, rectbg, build.getNameLv());
			butExit.onDraw(canvas, paint);
			
			onDrawFrame(canvas, paint, rectTop);
			onDrawFrame(canvas, paint, rectCenter);
			onDrawFrame(canvas, paint, rectBottom);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	private void onDrawFrame(Drawer canvas, Paint paint, Rect rect){
		CommonUIRect.getInstance().onDrawRect21(canvas, paint, rect.left, rect.top, rect.right, rect.bottom);
	}
	@Override
	public void callButtonEvent(int id) {
		switch(id){
		// Only id -1 is handled. It closes the screen and, at guide step 1330, advances the guide.
		case -1:
			exit();
			if(GuideInfo.getInstance().getCurrGuide()==1330){
				GuideInfo.getInstance().nextGuide();
			}
			break;
		}
	}
	@Override
	public void onRelease() {
	}
}
