/*
 * Builds and runs the scrollable grid of science entries for a building. initScience turns each
 * code from build.getSoldierAllList() into a CityScienceListBody at the player's current level for
 * that soldier or spell, then gives each one a button in three columns. The constructor must call
 * it before setting the scroll limit, because that limit reads the last button's rect. Touches go
 * first to offPoint: a drag releases any pressed button, and otherwise a tap inside rectBody is
 * shifted by the scroll offset and tested against each entry. Button clicks come back through
 * callButtonEvent, which hands the owning CityScienceUI to the clicked entry.
 */
package com.alnetix.game.module.game.ui.city.body;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.module.game.map.MapData;
import com.alnetix.game.module.game.model.ModelManager;
import com.alnetix.game.module.game.model.ScienceModel;
import com.alnetix.game.module.game.ui.city.CityScienceUI;
import com.alnetix.game.module.game.unit.build.BuildBase;
import com.alnetix.game.module.resources.ResourcesModel;
import com.alnetix.game.module.role.ScienceBody;
import com.alnetix.game.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.view.widget.button.ButtonOwnerLisener;
import com.alnetix.game.view.widget.offy.OffPoint;

/**
 * 科技系统
 * */
public class CityScienceList implements ButtonOwnerLisener{
	private CityScienceUI cityScience;
	private BuildBase build;
	//兵种与符咒列表
	private CityScienceListBody []scienceBodyList;
	public Rect rectBody;
	private OffPoint  offPoint;//滑动管理

	public CityScienceList(CityScienceUI cityScience,BuildBase build,Rect r){
		this.cityScience=cityScience;
		this.build=build;
		rectBody=r;
		
		this.initScience();
		
		//滑动管理
		offPoint=new OffPoint();
		offPoint.setOffMax(0);
		// Upward scrolling stops when the last button's bottom meets rectBody.bottom. For example,
		// a last button ending 300 pixels below that edge gives a minimum offset of -300.
		offPoint.setOffMin(r.bottom-scienceBodyList[scienceBodyList.length-1].btn.rect.bottom);
	}
	/**
	 * 初始化科技*/
	private void initScience(){
		//初始化科技条目
		byte []soldiers=build.getSoldierAllList();
		scienceBodyList=new CityScienceListBody[soldiers.length];
		for(int i=0;i<soldiers.length;i++){
			// Each code indexes getScienceAll to find its base model. The player's level then
			// comes from soldier progress or spell progress, depending on isSoldier.
			ScienceModel m=ScienceBody.getInstance().getScienceAll()[soldiers[i]].getModel();
			int level=0;
			if(m.isSoldier()){
				level=ScienceBody.getInstance().getSoldierLevel(m.getModelCode());
			}else{
				level=ScienceBody.getInstance().getSpellLevel(m.getModelCode());
			}
			// The model is fetched again by code and level, so the entry holds the model for the
			// level actually reached.
			m=ModelManager.getInstance().getModelScience(m.getCode(), level);
			scienceBodyList[i]=new CityScienceListBody(build,m);
		}
		//初始化按钮
		Bitmap bitbg=ResourcesModel.getInstance().loadBitmap("game/head_bg_hero.png");
		// Item size comes from the background bitmap, so the grid spacing follows that image.
		int itemW=bitbg.getWidth();
		int itemH=bitbg.getHeight();
		int disW=24;
		int disH=22;
		int count=3;
		int left=rectBody.left+8;
		int top=rectBody.top+disH;
		for(int i=0;i<scienceBodyList.length;i++){
			// Entry i goes to column i%3 and row i/3, with steps of itemW+24 and itemH+22. The
			// last argument i is the index that callButtonEvent later receives.
			scienceBodyList[i].btn=new ButtonImageMatrix(i%count*(itemW+disW)+left,i/count*(itemH+disH)+top, 
					(byte)0, (byte)0, scienceBodyList[i].getBtnBG(bitbg), this, i);
		}
	}
	/**
	 * 更新某个科技*/
	public void resetScience(ScienceModel m){
		// Matches by code and stops at the first match; if no entry has the code, nothing changes.
		for(int i=0;i<scienceBodyList.length;i++){
			if(scienceBodyList[i].getCode()==m.getCode()){
				scienceBodyList[i].resetModel(m);
				//刷新按钮-已经研发了 
				break;
			}
		}
	}
	//--------------------------------------------------------------
	public CityScienceListBody [] getScienceBodyList(){
		return scienceBodyList;
	}
	/**
	 * 数据处理*/
	public void onLogic(){
		offPoint.onLogic();
	}
	
	//按钮
	private boolean isButton;
	/**
	 * 事件处理*/
	public boolean onTouchEvent(MotionEvent event) {
		boolean isDeal=true;
		// When offPoint takes the event as a vertical drag, the event counts as handled and no
		// button is tested.
		if(offPoint.onTouchMoveV(event, rectBody.top, rectBody.bottom)){
			//正在滑动中。。。
			if(isButton){
				for(int i=0;i<scienceBodyList.length;i++){
					scienceBodyList[i].setBtnUp();
				}
				isButton=false;
			}
		}else{
			float x=event.getX();
			float y=event.getY();
			int type=event.getAction();
			if(rectBody.contains((int)x, (int)y)){
				// Subtracting the scroll offset turns the screen y into the unscrolled coordinates
				// the button rects use.
				y-=offPoint.getOffY();
				for(int i=0;i<scienceBodyList.length;i++){
					// The first entry that accepts the touch ends the search.
					if(scienceBodyList[i].isTouch(x, y, type)){
						isButton=true;
						return isDeal;
					}
				}
			}
			// Reached when the touch falls outside rectBody or no entry accepted it.
			isDeal=false;
		}
		return isDeal;
	}
	/**
	 * 绘图*/
	public void onDraw(Drawer canvas, Paint paint,ScienceLevelUpBody scienceBody,boolean isCurProding) {
		// Drawing is clipped to rectBody so scrolled entries do not spill outside it; resetClip
		// restores the full area afterwards.
		canvas.clipRect(rectBody,Region.Op.REPLACE);
		// A null scienceBody means no current model, so no entry is drawn as the one being
		// researched.
		onDrawList(canvas, paint, scienceBody==null?null:scienceBody.getModel(),isCurProding,offPoint.getOffY());
		MapData.resetClip(canvas);
	}
	
	/**
	 * 绘图*/
	private void onDrawList(Drawer canvas, Paint paint,ScienceModel curModel,boolean isCurProding,int offY) {
		try{
			for(int i=0;i<scienceBodyList.length;i++){
				scienceBodyList[i].onDraw(canvas, paint,curModel,isCurProding,offY);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	@Override
	public void callButtonEvent(int buttonX) {
		try{
			// buttonX is the index given when the button was created in initScience, so it selects
			// the clicked entry.
			scienceBodyList[buttonX].dealEvent(cityScience);
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}
}
