/*
 * Shows the tavern screen, which lists the heroes the role can still recruit in a scrollable
 * three-column grid. onInit builds the frame and scroll state, then calls resetData. resetData
 * filters every hero model by race, ownership and building limit, sorts open and locked heroes by
 * index, and places a CityHeroPubBody card for each one. Touches go first to the exit button, then
 * to vertical scrolling, then to the cards. The cards call back into callButtonBack, which opens
 * hero info or checks the 30-hero cap and the costs before sending a summon request.
 */
package com.alnetix.game.module.game.ui.city;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.main.R;
import com.alnetix.game.module.game.GameInfo;
import com.alnetix.game.module.game.GameProtocol;
import com.alnetix.game.module.game.map.MapData;
import com.alnetix.game.module.game.model.HeroModel;
import com.alnetix.game.module.game.model.ModelManager;
import com.alnetix.game.module.game.model.ModelTool;
import com.alnetix.game.module.game.ui.BaseUI;
import com.alnetix.game.module.game.ui.UIListener;
import com.alnetix.game.module.game.ui.common.CommonRes;
import com.alnetix.game.module.game.ui.common.CommonUIRect;
import com.alnetix.game.module.game.ui.common.UIBack;
import com.alnetix.game.module.game.unit.build.BuildBase;
import com.alnetix.game.module.role.HeroBody;
import com.alnetix.game.module.role.RoleBody;
import com.alnetix.game.module.role.RoleModel;
import com.alnetix.game.tool.Tool;
import com.alnetix.game.view.alert.AlertGame;
import com.alnetix.game.view.matrix.draw.MatrixButton;
import com.alnetix.game.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.view.widget.button.ButtonOwnerLisener;
import com.alnetix.game.view.widget.offy.OffPoint;

import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/** 酒馆-招武将*/
public class CityHeroPub extends BaseUI
implements ButtonOwnerLisener,UIListener{
	/**建筑*/
	private BuildBase build;
	/**屏幕外框*/
	private Rect rectbg;
	/**列表边框*/
	private Rect rectFrame;

	/**关闭按钮*/
	private ButtonImageMatrix btnExit;
	/**界面背景*/
	private UIBack uiBack;

	/**角色信息*/
	private RoleBody roleBody;
	/**可招募武将信息*/
	private Vector<CityHeroPubBody> heroBodyList;

	/**列表偏移信息*/
	private OffPoint offPoint;
	/**当前点击的武将*/
	private CityHeroPubBody currBody;
	/**招募按钮*/
	protected Bitmap bitSummon;

	/**
	 * Only stores the building; all layout and data loading wait until onInit.
	 */
	public CityHeroPub(BuildBase build){
		this.build=build;
	}

	/**初始化*/
	@Override
	public boolean onInit() {
		// Any exception during setup is printed, and the method returns false instead of throwing.
		try{
			//初始化变量
			this.bitSummon=getBitSummon();
			roleBody=RoleModel.getInstance().getRoleBody();
			uiBack=new UIBack(480, 800, 0);
			rectbg=uiBack.getRectBG();
			btnExit=uiBack.getBtnExit(this);

			// The list frame sits 20 px in from the sides and bottom and 60 px below the top,
			// which leaves room for the title and the resource line.
			rectFrame=new Rect(rectbg.left+20, rectbg.top+60, rectbg.right-20, rectbg.bottom-20);
			offPoint=new OffPoint();
			// A maximum offset of 0 keeps the list from being pulled below its starting position;
			// resetData sets the minimum.
			offPoint.setOffMax(0);

			// resetData needs roleBody, rectFrame and offPoint, so it runs last.
			resetData();
			return true;
		}catch(Exception e){
			e.printStackTrace();
			return false;
		}
	}
	/**获取招募按钮*/
	private Bitmap getBitSummon(){
		MatrixButton matrix=new MatrixButton("scene/btn_2.png");
		matrix.addText(Tool.getResString(R.string.solicit));
		return matrix.getBitmap();
	}
	/**重新加载数据*/
	public void resetData(){
		//获取已经拥有的英雄列表
		Vector<HeroBody>heroList= roleBody.getHeroList();
		//获得所有英雄模型列表
		Map<String, HeroModel> heroAllList= ModelManager.getInstance().getModelHeroAll();
		// Two separate buckets put every unlocked hero ahead of every locked one in the grid.
		Vector<HeroModel> heroOpen=new Vector<HeroModel>();
		Vector<HeroModel> heroLock=new Vector<HeroModel>();

		Iterator<String> iter =heroAllList.keySet().iterator();
		while(iter.hasNext()){
			HeroModel model=heroAllList.get(iter.next());

			//可以招募
			if(ModelTool.isCanSumHero(model, roleBody.getRoleRace())&&
					!isHasHero(heroList, model.getID())){
				// Heroes that meet the building limit get a summon button; the others are drawn
				// greyed, with the required level.
				if(isLimitOk(model)){
					//满足建筑条件,可招募开放
					addHero(heroOpen,model);
				}else{
					addHero(heroLock,model);
				}
			}
		}

		Vector<CityHeroPubBody> openList=new Vector<CityHeroPubBody>();
		if(heroOpen.size()+heroLock.size()>0){
			for(int i=0;i<heroOpen.size();i++){
				CityHeroPubBody pubBody=new CityHeroPubBody(this,heroOpen.elementAt(i),true);
				openList.addElement(pubBody);
			}
			for(int i=0;i<heroLock.size();i++){
				CityHeroPubBody pubBody=new CityHeroPubBody(this,heroLock.elementAt(i),false);
				openList.addElement(pubBody);
			}
		}
		//加载数据
		int size= openList.size();
		if(size>0){
			// Cells are 140 px apart horizontally and 234 px vertically, three per row. For
			// example, index 4 gives column 1 and row 1, at left+140 and top+234.
			int disW=140;
			int disH=234;
			int left=rectFrame.left+24;
			int top=rectFrame.top+40;
			int num=3;
			//按三列排列
			for(int i=0;i<size;i++){
				openList.elementAt(i).setPoint(left+i%num*disW,top+i/num*disH);
			}
			// The minimum offset is the visible height minus the content height plus 20. For
			// example, with a 700 px frame and 900 px between the first card's top and the last
			// card's bottom, 700-40-920 = -260, so the list can scroll up 260 px.
			int height=rectFrame.height()-40-(openList.lastElement().getBottom()-openList.firstElement().top+20);
			offPoint.setOffMin(height);
			this.heroBodyList=openList;
		}else{
			// A null list means nothing to show; the touch and draw paths both check for it.
			heroBodyList=null;
		}
	}
	/**按照序号升序添加*/
	private void addHero(Vector<HeroModel>list,HeroModel model){
		// Insertion keeps the list ascending by getIndex, and an equal index goes after the
		// existing entry. For example, with indices [2,5], adding 3 inserts it at position 1,
		// while adding 5 appends it.
		for(int i=0;i<list.size();i++){
			HeroModel temp=list.elementAt(i);
			if(model.getIndex()<temp.getIndex()){
				list.insertElementAt(model, i);
				return;
			}
		}
		list.addElement(model);
	}
	/**是否满足建筑条件*/
	private boolean isLimitOk(HeroModel model){
		return ModelTool.isLimitBuildOk(model.getLimitBuild());
	}
	/**是否拥有该英雄*/
	private boolean isHasHero(Vector<HeroBody>heroList,String heroModelId){
		// A linear scan that compares each owned hero's id with the model id.
		for(int i=heroList.size()-1;i>=0;i--){
			if(heroList.elementAt(i).getId().equals(heroModelId)){
				return true;
			}
		}
		return false;
	}
	/**获得建筑名称*/
	private String getBuildTitle(){
		StringBuilder sb=new StringBuilder();
		int heroUse=roleBody.getHeroList().size();
		// 30 is the same hero cap that isCanSummon enforces.
		int heroMax=30;
		sb.append(build.getModel().getName()).append("(")
		.append(heroUse).append("/")
		.append(heroMax).append(")");
		return sb.toString();
	}
	@Override
	public void onLogic() {
		// offPoint is null until onInit has run.
		if(offPoint!=null){
			offPoint.onLogic();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		// Once a touch becomes a vertical drag, any pressed card is reset, so its button does not
		// fire after scrolling.
		if(!btnExit.onTouchEvent(e)){
			if(offPoint.onTouchMoveV(e, rectFrame.top, rectFrame.bottom)){
				if(currBody!=null){
					currBody.reset();
					currBody=null;
				}
			}else{
				onTouchEventList(e.getX(), e.getY(), e.getAction(), rectFrame);
			}
		}
		// Always returns true, so this screen consumes every touch.
		return true;
	}
	/**列表点击*/
	private void onTouchEventList(float x,float y,int what,Rect rectFrame){
		if(heroBodyList!=null){
			// Only ACTION_DOWN has to land inside the frame. Later move and up events pass
			// through, so a pressed button still sees its release.
			if(what!=MotionEvent.ACTION_DOWN||
					rectFrame.contains((int)x, (int)y)){
				//列表内点击
				y-=offPoint.getOffY();
				// Scans in reverse and leaves currBody on the card that took the event, so a later
				// drag can reset it. currBody becomes null if no card takes the event.
				for(int i=heroBodyList.size()-1;i>=0;i--){
					currBody=heroBodyList.elementAt(i);
					if(currBody.onTouchEvent(x, y, what)){
						return;
					}
				}
				currBody=null;
			}
		}
	}

	@Override
	public void onDraw(Drawer drawer, Paint paint) {
		// The background is drawn first so the list paints over it.
		onDrawBG(drawer, paint);
		if(offPoint!=null){
			onDrawList(drawer, paint, offPoint.getOffY());
		}
	}
	/**绘制背景*/
	private void onDrawBG(Drawer drawer, Paint paint){
		try{
			CommonUIRect.getInstance().onDrawUIBack(drawer, paint, rectbg, getBuildTitle());
			CommonUIRect.getInstance().onDrawRect21(drawer, paint, rectFrame);
			CommonRes.getInstance().onDrawResCity(drawer, paint,
					6, String.valueOf(roleBody.getSW()), true,
					rectbg.left+14, rectbg.top+16);
			btnExit.onDraw(drawer, paint);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**绘制列表*/
	private void onDrawList(Drawer drawer, Paint paint,int offY){
		if(heroBodyList!=null){
			try{
				// The clip sits 20 px inside the frame's top and bottom edges, so scrolled cards
				// do not cover them. The clip is reset after drawing even if drawing throws.
				drawer.clipRect(rectFrame.left, rectFrame.top+20, rectFrame.right,
						rectFrame.bottom-20, Region.Op.REPLACE);
				//绘制列表
				onDrawHeroList(drawer, paint, heroBodyList, offY);
			}catch(Exception e){
				e.printStackTrace();
			}
			MapData.resetClip(drawer);
		}
	}
	/**绘制武将列表*/
	private void onDrawHeroList(Drawer drawer, Paint paint,Vector<CityHeroPubBody>list, int offY) {
		try{
			if(list!=null){
				// Drawn in the same reverse order that touch handling scans.
				for(int i=list.size()-1;i>=0;i--){
					list.elementAt(i).onDraw(drawer, paint, offY);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	@Override
	public void callButtonEvent(int eventId) {
		switch(eventId){
		// Event -1 closes the screen by removing it from GameInfo.
		case -1:
			//关闭按钮
			exit();
			break;
		}
	}
	/**是否可以招募*/
	private boolean isCanSummon(CityHeroPubBody cityHeroPub){
		// The checks run in order: hero cap, then SW, then resource. The first one that fails
		// shows its alert and returns false. isCanSW and isCanRes were computed when the card was
		// built, so they reflect the role's values at the last resetData.
		if(roleBody.getHeroList().size()>=30){
			//武将到达数量上限
			AlertGame.getInstance().addText(R.string.alert_hero_pub_1);
		}else if(!cityHeroPub.isCanSW){
			AlertGame.getInstance().addText(Tool.getResString(R.string.base_sw)+Tool.getResString(R.string.unit_bugou));
		}else if(!cityHeroPub.isCanRes){
			AlertGame.getInstance().addText(R.string.alert_res_bugou);
		}else{
			return true;
		}
		return false;
	}
	/**武将列表点击*/
	public void callButtonBack(int eventId,CityHeroPubBody cityHeroPub){
		switch(eventId){
		// Event 0 comes from a card's info button and 1 from its summon button, matching the ids
		// set in CityHeroPubBody.onInit.
		case 0:
			//武将信息
			GameInfo.getInstance().addUI(new CityHeroInfo(this,cityHeroPub.heroModel));
			break;
		case 1:
			//招募武将
			if(isCanSummon(cityHeroPub)){
				// Only sends the request; this method does not rebuild the list.
				GameProtocol.getInstance().sendHeroSummonReq(cityHeroPub.heroModel.getID(),build.getId());
			}
			break;
		}
	}
	//释放资源
	@Override
	public void onRelease() {
		
	}
	@Override
	public void exit() {
		GameInfo.getInstance().removeUI(this);
	}
}
