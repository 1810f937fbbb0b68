/*
 * Shows the screen where a hero is set on an altar building: a header with the altar's current
 * hero and its troops, and a scrollable three-column grid of 30 hero slots below it. onInit loads
 * strings, layout rects and bitmaps, then resetBuild builds the grid for one altar; the left and
 * right arrows call resetBuild again with another altar when there are two or more. Touches go to
 * buttons, which report back through callButtonEvent by id; that sends the hero request and
 * updates the altar, the header and the highlighted slot. Guide steps are advanced at fixed
 * points.
 */
package com.alnetix.game.module.game.ui.city;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.main.R;
import com.alnetix.game.module.game.GameInfo;
import com.alnetix.game.module.game.GameProtocol;
import com.alnetix.game.module.game.guide.GuideInfo;
import com.alnetix.game.module.game.map.MapData;
import com.alnetix.game.module.game.model.body.CodeNumBody;
import com.alnetix.game.module.game.ui.BaseUI;
import com.alnetix.game.module.game.ui.UIListener;
import com.alnetix.game.module.game.ui.city.body.NpcInfoHead;
import com.alnetix.game.module.game.ui.common.CommonNpc;
import com.alnetix.game.module.game.ui.common.CommonUIRect;
import com.alnetix.game.module.game.unit.build.BuildBase;
import com.alnetix.game.module.resources.ResourcesModel;
import com.alnetix.game.module.role.HeroBody;
import com.alnetix.game.module.role.RoleModel;
import com.alnetix.game.tool.ColorConstant;
import com.alnetix.game.tool.Tool;
import com.alnetix.game.view.matrix.draw.MatrixButton;
import com.alnetix.game.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.view.widget.button.ButtonOwnerLisener;
import com.alnetix.game.view.widget.offy.OffPoint;

import java.util.Vector;

/**
 * 祭坛的英雄镶嵌
 */
public class CityAltarHero extends BaseUI implements ButtonOwnerLisener,UIListener{
	//建筑,祭坛,及更换祭坛图标按钮
	private BuildBase build;
	private Vector<BuildBase> altarList;
	private ButtonImageMatrix btnLeft,btnRight;
	/**当前祭坛在列表中的位置*/
	private int currAltarIndex;
	//标题
	private String title;
	//背景
	private Rect rectbg;
	//关闭按钮
	private ButtonImageMatrix btnExit;
	//英雄头像和士兵
	private Rect rectTop;
	//武将列表
	private Rect rectBottom;
	private ButtonImageMatrix[] btnHeroList,btnInfoList;
	//头部对象
	private NpcInfoHead npcInfo;
	//所有英雄
	private Vector<HeroBody> heroList;
	private int heroSize;
	//之前选中的武将
	private int currHeroIndex;
	/**出战*/
	private Bitmap bitUp,bitDown,bitUpHero;
	private Bitmap bitAlertBG;
	private String alert,emptyAlert;
	private int alertW;
	/**拖动*/
	private OffPoint offPoint;
	//士兵
	private int size;
	private Vector<CodeNumBody> soldierHaveList;
	//当前点击的按钮
	private ButtonImageMatrix currBtn;
	/**
	 * The build is stored here, but onInit sets up the screen for it again through resetBuild.
	 */
	public CityAltarHero(BuildBase build) {
		this.build=build;
	}

	@Override
	public boolean onInit() {
		try{
			emptyAlert=Tool.getResString(R.string.alert_hero_tihuan2);
			title=Tool.getResString(R.string.menu_hero_altar);
			alert=Tool.getResString(R.string.alert_hero_tihuan);
			rectbg=CommonUIRect.getInstance().getRectBG800();
			btnExit=CommonUIRect.getInstance().getBtnExit800(this);
			//头部
			rectTop=new Rect(rectbg.left+20,rectbg.top+60,rectbg.right-20
					,rectbg.top+300);
			// The header spans 240 px from 60 px below the background's top, and the grid fills
			// the area from 12 px under it down to 20 px above the bottom.
			rectBottom=new Rect(rectTop.left,rectTop.bottom+12
					,rectTop.right,rectbg.bottom-20);
			heroList=RoleModel.getInstance().getRoleBody().getHeroList();
			bitUp=ResourcesModel.getInstance().loadBitmap("scene/arrow_up.png");
			bitDown=ResourcesModel.getInstance().loadBitmap("scene/arrow_down.png");
			bitAlertBG=ResourcesModel.getInstance().loadBitmap("scene/uialert.png");
			// Half the width is kept so onDrawAlert can center the bitmap by subtracting it from
			// the list's center x.
			alertW=bitAlertBG.getWidth()/2;
			bitUpHero=ResourcesModel.getInstance().loadBitmap("scene/icon_uphero.png");
			heroSize=heroList.size();
			
			offPoint=new OffPoint();
			offPoint.setOffMax(0);
			//祭坛列表
			altarList=RoleModel.getInstance().getBuildBody().getAltarList();
			// The arrows exist only with two or more altars, so every later use checks them for
			// null.
			if(altarList.size()>1){
				btnLeft=new ButtonImageMatrix(rectbg.left,(rectTop.bottom)
						,(byte)0,(byte)1,"scene/arrow_left.png",this,-10);
				btnRight=new ButtonImageMatrix(rectbg.right,(rectTop.bottom)
						,(byte)2,(byte)1,"scene/arrow_right.png",this,-11);
			}
			resetBuild(build);
			// Must run after resetBuild, because it reads btnHeroList.
			checkGuide();
			return true;
		}catch(Exception e){
			e.printStackTrace();
		}
		// Any exception during setup gives false.
		return false;
	}
	
	private void checkGuide(){
		switch(GuideInfo.getInstance().getCurrGuide()){
		// Step 230 highlights the first slot.
		case 230:
			GuideInfo.getInstance().nextGuide();
			GuideInfo.getInstance().setRect(btnHeroList[0].rect);
			break;
		// Step 760 scans from the last hero back and highlights the last one not already set up as
		// a hero.
		case 760:
			GuideInfo.getInstance().nextGuide();
			for(int i=heroList.size()-1;i>=0;i--){
				if(!heroList.elementAt(i).isUpHero()){
					GuideInfo.getInstance().setRect(btnHeroList[i].rect);
					break;
				}
			}
			break;
		default:
			break;
		}
	}
	
	//重置显示内容
	private void resetBuild(BuildBase build){
		try{
			// The current build is cleared before the new one is set.
			GameInfo.getInstance().setCurrBuildEmpty();
			GameInfo.getInstance().setCurrBuild(build);
			this.build=build;
			//士兵容量
			soldierHaveList=build.getUnitList();
			//设置头部
			NpcInfoHead npc=new NpcInfoHead(build.getHero()
					,rectTop.left,rectTop.top+20
					,rectTop.right,rectTop.bottom);
			this.npcInfo=npc;
			// The index is tracked only when arrows exist, since only they read it.
			if(altarList.size()>1){
				currAltarIndex=altarList.indexOf(build);
			}
			// Always 30 slots: heroSize real ones followed by grey empty ones. Info buttons exist
			// only for real heroes.
			ButtonImageMatrix[] btnHeroList=new ButtonImageMatrix[30];
			ButtonImageMatrix[] btnInfoList=new ButtonImageMatrix[heroSize];
			int xl=rectBottom.left+18,yl=rectBottom.top+36;
			int js=140,js2=178;
			currHeroIndex=-1;
			// Slot i sits in column i%3 and row i/3, 140 px and 178 px apart; slot 4 is at
			// (xl+140, yl+178). Info button ids are i+100.
			for(int i=0;i<heroSize;i++){
				HeroBody body=heroList.elementAt(i);
				// currHeroIndex stays -1 when this altar has no hero in the list.
				if(body==build.getHero()){
					currHeroIndex=i;
				}
				boolean isUpHero=false;
				// A hero set up elsewhere, but not on this altar, gets a darkened icon and id
				// -100. Clicking a hero already on this altar removes it.
				if(body.isUpHero()&&body!=build.getHero()){
					isUpHero=true;
				}
				btnHeroList[i]=new ButtonImageMatrix(xl+i%3*js,yl+i/3*js2
						,(byte)0,(byte)0
						,getHeroBtn(body,isUpHero),this
						,isUpHero?-100:i);
				btnHeroList[i].setScaleDown(0.9f);
				btnInfoList[i]=new ButtonImageMatrix(btnHeroList[i].rect.right,btnHeroList[i].rect.top
						,(byte)2,(byte)0
						,"scene/btn_info.png",this,i+100);
			}
			for(int i=heroSize;i<btnHeroList.length;i++){
				btnHeroList[i]=new ButtonImageMatrix(xl+i%3*js,yl+i/3*js2
						,(byte)0,(byte)0
						,getHeroBtn()//添加空武将按钮
						,this
						,-101);	
			}
			this.btnHeroList=btnHeroList;
			this.btnInfoList=btnInfoList;
			offPoint.setOffMax();
			// The lowest scroll offset is the bottom of row 1 minus the bottom of row 9, which is
			// 8*178 = -1424 px, so the last row can scroll up to where row 1 rests.
			offPoint.setOffMin(btnHeroList[3].rect.bottom-btnHeroList[btnHeroList.length-1].rect.bottom);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Renders the hero's head into an offscreen bitmap sized to the common hero background. For a
	 * hero set up elsewhere it adds a dark layer and the up icon.
	 */
	private Bitmap getHeroBtn(HeroBody hero,boolean isUpHero){
		MatrixButton matrix=new MatrixButton(CommonNpc.getInstance().getHeroBGW()
				,CommonNpc.getInstance().getHeroBGH());
		CommonNpc.getInstance().onDrawHeroHead(matrix.getMatrix().getDrawer()
				,matrix.getMatrix().getPaint()
				,0,0
				,hero);
		if(isUpHero){
			matrix.addBitmap("game/head_bg_hero_black.png");
			matrix.addBitmap(bitUpHero,0, 0);
		}
		return matrix.getBitmap();
	}
	
	private Bitmap getHeroBtn(){
		return ResourcesModel.getInstance().loadBitmap("game/head_bg_hero_hui.png");
	}


	@Override
	public void onLogic() {
		offPoint.onLogic();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		try{
			// Order sets priority: close first, then the altar arrows, then dragging the list,
			// then the slots.
			if(btnExit.onTouchEvent(event)){
				return true;
			}
			if(btnLeft!=null&&btnLeft.onTouchEvent(event)){
				return true;
			}
			if(btnRight!=null&&btnRight.onTouchEvent(event)){
				return true;
			}
			//拖动武将列表
			if(offPoint.onTouchMoveV(event,rectBottom.top,rectBottom.bottom)){
				// A drag cancels the press on whichever button was touched, so lifting the finger
				// after scrolling triggers nothing.
				if(currBtn!=null){
					currBtn.setDown(false);
					currBtn=null;
				}
				return true;
			}
			offPoint.resetMotionEventY(event);
			//处理武将列表点击事件
			switch(event.getAction()){
			// A new press forgets the old button. MOVE and UP then go only to the button that took
			// the DOWN.
			case MotionEvent.ACTION_DOWN:
				currBtn=null;
				break;
			case MotionEvent.ACTION_UP:
				if(currBtn!=null){
					currBtn.onTouchEvent(event);
					return true;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if(currBtn!=null){
					currBtn.onTouchEvent(event);
					return true;
				}
				break;
			}
			// Info buttons are ignored while the guide is open, so only hero slots respond during
			// it.
			if(!GuideInfo.getInstance().isOpen()){
				for(int i=0;i<btnInfoList.length;i++){
					if(btnInfoList[i].onTouchEvent(event)){
						currBtn=btnInfoList[i];
						return true;
					}
				}
			}
			for(int i=0;i<btnHeroList.length;i++){
				// Buttons with a negative type are skipped.
				if(btnHeroList[i].type<0){
					continue;
				}
				if(btnHeroList[i].onTouchEvent(event)){
					currBtn=btnHeroList[i];
					return true;
				}
			}
			// Every event is consumed, even when nothing was hit.
			return true;
		}catch(Exception e){
			e.printStackTrace();
		}
		return true;
	}

	@Override
	public void callButtonEvent(int id) {
		// id -1 closes the screen; guide step 250 then moves to a talk, and step 780 hands the
		// guide back to the build menu.
		if(id==-1){
			exit();
			switch(GuideInfo.getInstance().getCurrGuide()){
			case 250:
				GuideInfo.getInstance().nextGuide();
				GuideInfo.getInstance().setTalk();
				break;
			case 780:
				GuideInfo.getInstance().nextGuide();
				GameInfo.getInstance().getBuildMenu().checkGuide();
				break;
			}
		}else if(id==-10){
			// Moving left wraps around: with 3 altars and currAltarIndex 0, index -1 becomes 2.
			int index=currAltarIndex-1;
			if(index<0){
				index=altarList.size()-1;
			}if(index>=altarList.size()){
				index=0;
			}
			BuildBase build=altarList.elementAt(index);
			resetBuild(build);
		}
		else if(id==-11){
			// Moving right wraps the same way: from the last altar, index size becomes 0.
			int index=currAltarIndex+1;
			if(index<0){
				index=altarList.size()-1;
			}if(index>=altarList.size()){
				index=0;
			}
			BuildBase build=altarList.elementAt(index);
			resetBuild(build);
		}else if(id>=100){
			//查看信息
			HeroBody hero=heroList.elementAt(id-100);
			GameInfo.getInstance().addUI(new CityHeroInfo(this,hero));
		}else if(id>=0){
			HeroBody hero=heroList.elementAt(id);
			// Clicking the hero already on this altar sends request type 1 with the building id
			// and clears the altar, the header and the highlight.
			if(hero==build.getHero()){
				//已镶嵌的英雄，再次点击则取下
				GameProtocol.getInstance().sendHeroControlReq(hero.getId(), 1
						, build.getId());
				build.setHero(null);
				npcInfo.resetHero(null);
				currHeroIndex=-1;
			}else{
				//设值英雄
				hero.setBuildId(build.getId());
				npcInfo.resetHero(hero);
				build.setHero(hero);
				currHeroIndex=id;
				GameProtocol.getInstance().sendHeroControlReq(hero.getId(), 0
						, build.getId());
				switch(GuideInfo.getInstance().getCurrGuide()){
				// Guide steps 240 and 770 both advance and then point at the close button.
				case 240://第一个英雄
				case 770://其它英雄
					GuideInfo.getInstance().nextGuide();
					GuideInfo.getInstance().setRect(btnExit.rect);
					break;
				}
			}
		}
	}

	

	@Override
	public void onDraw(Drawer canvas,Paint paint) {
		// Drawn back to front: background, header, clipped list, then the arrows on top.
		onDrawBG(canvas, paint);
		onDrawHeroHead(canvas,paint);
		onDrawHeroList(canvas,paint,offPoint.getOffY());
		if(btnLeft!=null){
			btnLeft.onDraw(canvas, paint);
		}
		if(btnRight!=null){
			btnRight.onDraw(canvas, paint);
		}
	}
	
	//绘制英雄头像和带兵
	private void onDrawHeroHead(Drawer canvas,Paint paint){
		try{
			npcInfo.onDraw(canvas,paint);
			// When the header shows no hero, the prompt text fills the header rect.
			if(!npcInfo.isShow()){
				//绘制文字
				paint.setTextSize(20.0f);
				ToolDrawer.getInstance().drawRectString(Tool.getResString(R.string.alert_hero_tihuan1), rectTop, canvas, paint
						, ColorConstant.color_ui_desc, -1);
			}
			//绘制士兵
			onDrawSoldierList(canvas, paint, rectTop.left, rectTop.top);
			//箭头
			canvas.drawBitmap(bitUp, rectBottom.centerX()-16
					, rectBottom.top+2, paint);
			// The down arrow sits just under row 1, the second row.
			canvas.drawBitmap(bitDown, rectBottom.centerX()-16
					, btnHeroList[3].rect.bottom+2, paint);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	//绘制兵容量
	private void onDrawSoldierList(Drawer canvas,Paint paint,int xl,int yl){
		try{
			// Soldier icons are laid out 52 px apart, starting 20 px in from the header's left
			// edge.
			size=soldierHaveList.size();
			if(size>0){
				MapData.resetClip(canvas);
				for(int i=0;i<size;i++){
					onDrawSoldierX(canvas, paint, soldierHaveList.elementAt(i)
							, xl+(52*i)+20, yl);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	//绘制单个兵数
	private void onDrawSoldierX(Drawer canvas,Paint paint,CodeNumBody body,int xl,int yl){
		try{
			canvas.drawBitmap(body.getModelSoldier().getHeadx(), xl, yl, paint);
			paint.setTextSize(16.0f);
			// The count is drawn 26 px right and below the icon's corner.
			ToolDrawer.getInstance().drawText("x"+body.num, canvas, paint, xl+26, yl+26);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	//绘制武将列表
	private void onDrawHeroList(Drawer canvas,Paint paint,int offy){
		try{
			// REPLACE clips to a window from row 0's top to about two rows down, so scrolled slots
			// outside it stay hidden. resetClip below lifts the clip for later drawing.
			canvas.clipRect(rectBottom.left, btnHeroList[0].rect.top
					, rectBottom.right, rectBottom.top+38+(btnHeroList[3].rect.bottom-btnHeroList[0].rect.top)
					, Region.Op.REPLACE);
			for(int i=0;i<btnHeroList.length;i++){
				btnHeroList[i].onDraw(canvas, paint, 0, offy);
				//是否出战，
				//如果是当前武将，显示出战箭头
				if(i==currHeroIndex){
					// The current hero's slot gets the up icon 10 px inside its corner, shifted by
					// the scroll offset like the button.
					canvas.drawBitmap(bitUpHero, btnHeroList[i].rect.left+10, btnHeroList[i].rect.top+10+offy, paint);
				}
				if(i>=heroSize){
					//空的武将按钮，绘制文字
					paint.setTextSize(12.0f);
					// Empty slots get the empty-slot text 60 px above their bottom edge.
					ToolDrawer.getInstance().drawTextAlign(emptyAlert, canvas, paint
							, btnHeroList[i].rect.centerX(), btnHeroList[i].rect.bottom-60+offy);
				}
			}
			for(int i=0;i<btnInfoList.length;i++){
				btnInfoList[i].onDraw(canvas, paint,0,offy);
			}
			MapData.resetClip(canvas);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	//绘制背景
	private void onDrawBG(Drawer canvas,Paint paint){
		try{
			CommonUIRect.getInstance().onDrawUIBack(canvas, paint, rectbg, title);
			CommonUIRect.getInstance().onDrawRect21(canvas, paint, rectTop);
			CommonUIRect.getInstance().onDrawRect21(canvas, paint, rectBottom);
			// The prompt strip sits 54 px above the list's bottom edge.
			onDrawAlert(canvas,paint,rectBottom.bottom-54);
			//绘制关闭
			btnExit.onDraw(canvas, paint);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	//绘制提示
	private void onDrawAlert(Drawer canvas, Paint paint,int yl) {
		try{			
			canvas.drawBitmap(bitAlertBG, rectBottom.centerX()-alertW, yl, paint);
			paint.setTextSize(16.0f);
			ToolDrawer.getInstance().drawTextAlign(alert, canvas, paint
					, rectBottom.centerX(), yl+30, ColorConstant.color_ui_desc, -1);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onRelease() {

	}
}
