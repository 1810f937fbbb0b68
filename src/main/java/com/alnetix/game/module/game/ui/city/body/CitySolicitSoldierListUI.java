/*
 * Shows a scrollable grid of the soldier types a building can train, three per row, with a small
 * info button on each card's top-right corner. Each card bitmap is composed once at construction
 * with the head, cost line, training time and either level and population or a lock message. The
 * cost number is drawn every frame instead, so its colour can follow the current resources. Cards
 * whose required building level is above the building's level get type -100: touches skip them,
 * and they are drawn grey, as are all cards once the barracks is full. A tap on a trainable card
 * checks population and resources, updates the building locally and sends the request. An info tap
 * opens CitySoldierInfo, and tutorial guide steps are advanced by checkGuide at construction and
 * again when the barracks fills.
 */
package com.alnetix.game.module.game.ui.city.body;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.frame.tool.ToolGame;
import com.alnetix.game.main.R;
import com.alnetix.game.module.game.GameInfo;
import com.alnetix.game.module.game.GameProtocol;
import com.alnetix.game.module.game.guide.GuideInfo;
import com.alnetix.game.module.game.map.MapData;
import com.alnetix.game.module.game.model.ModelManager;
import com.alnetix.game.module.game.model.ModelTool;
import com.alnetix.game.module.game.model.SoldierModel;
import com.alnetix.game.module.game.model.body.ResourceBody;
import com.alnetix.game.module.game.ui.UIListener;
import com.alnetix.game.module.game.ui.city.CitySoldierInfo;
import com.alnetix.game.module.game.ui.common.CommonRes;
import com.alnetix.game.module.game.unit.build.BuildBase;
import com.alnetix.game.module.resources.ResourcesModel;
import com.alnetix.game.module.role.RoleModel;
import com.alnetix.game.tool.ColorConstant;
import com.alnetix.game.tool.Tool;
import com.alnetix.game.view.alert.AlertGame;
import com.alnetix.game.view.matrix.draw.MatrixBase;
import com.alnetix.game.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.view.widget.button.ButtonImageMatrixCD;
import com.alnetix.game.view.widget.button.ButtonOwnerLisener;
import com.alnetix.game.view.widget.offy.OffPoint;

/**
 * 征兵列表UI
 */
@SuppressLint("WrongCall")
public class CitySolicitSoldierListUI implements ButtonOwnerLisener
{
	private UIListener listener;
	/**操作建筑的引用*/
	private BuildBase build;
	/**兵列表按钮*/
	private ButtonImageMatrixCD[] btnList;
	/**兵种信息*/
	private ButtonImageMatrix[] btnInfoList;
	private SoldierModel[] modelList;
	/**兵列表的范围*/
	public Rect rectBody;
	/**是否抬起过，如果点击按钮则不移动事件*/
	private boolean isButton;
	/** 偏移 */
	private OffPoint offPoint;
	public CitySolicitSoldierListUI(UIListener listener,BuildBase build,int left,int top)
	{
		this.listener=listener;
		this.build=build;
		Bitmap bitbg=ResourcesModel.getInstance()
				.loadBitmap("game/head_bg_hero.png");
		Bitmap bitbghui=ResourcesModel.getInstance()
				.loadBitmap("game/head_bg_hero_hui.png");
		int itemW=bitbg.getWidth();
		int itemH=bitbg.getHeight();
		int disW=24;
		int disH=14;
		int x,y;
		int count=3;
		// The visible window is three cards wide and two rows high: with 100-pixel cards it is
		// 3*100+2*24=348 wide.
		rectBody=new Rect(left, top,left+itemW*count+(count-1)*disW,
				top+itemH*2+disH);
		
		byte[] soldierList=this.build.getSoldierAllList();
		modelList=new SoldierModel[soldierList.length];
		for(int i=0;i<soldierList.length;i++){
			modelList[i]=ModelManager.getInstance().getModelSoldier(soldierList[i]);
		}
		btnList=new ButtonImageMatrixCD[modelList.length];
		btnInfoList=new ButtonImageMatrix[modelList.length];
		for(int i=0;i<btnList.length;i++)
		{
			// A type can be trained when the building's level is at least the level the soldier
			// model requires.
			boolean isProd=build.getModel().getLevel()>=modelList[i].getBuildLevel()?true:false;
			// i runs row-major: i=4 gives column 1, row 1.
			x=i%count;
			y=i/count;
			btnList[i]=new ButtonImageMatrixCD(left+x*(itemW+disW), top+y*(itemH+disH),
					(byte) 0, 
					(byte) 0, 
					getBtnBG(isProd?bitbg:bitbghui,modelList[i],isProd), 
					this,
					isProd?i:-100);
			btnList[i].setDisTime(80);
			// Info buttons are anchored at the card's top-right corner. Their type i+100 tells
			// callButtonEvent to open the info screen for model i rather than train it.
			btnInfoList[i]=new ButtonImageMatrix(btnList[i].rect.right,btnList[i].rect.top, 
					(byte) 2, 
					(byte) 0, 
					"scene/btn_info.png", 
					"scene/btn_info.png",
					this,
					i+100);
		}
		offPoint=new OffPoint();
		// Scrolling is allowed only upward, from 0 down to offMin.
		offPoint.setOffMax(0);
		//最小偏移，第二行按钮的底部减去最后一个按钮的底部
		offPoint.setOffMin(0);
		// Beyond six cards, offMin is the bottom of the second row minus the bottom of the last
		// card. With eight cards in three rows this is -(itemH+disH), exactly enough to bring the
		// third row into view.
		if(btnList.length>6){
			offPoint.setOffMin(btnList[count].rect.bottom
					-btnList[btnList.length-1].rect.bottom);
		}
		checkGuide();
	}
	
	/**
	 * 检测引导
	 */
	public void checkGuide(){
		switch(GuideInfo.getInstance().getCurrGuide()){
		case 310:
		case 800:
			//征兵，指向第一个兵种
			GuideInfo.getInstance().nextGuide();
			// The guide's highlight rectangle is set to the first card after the guide step
			// advances.
			GuideInfo.getInstance().setRect(btnList[0].rect);
			break;
		case 320:
		case 810:
		case 1100:
		case 1130:
			//填充征兵
			GuideInfo.getInstance().nextGuide();
			break;
		case 1040:
		case 1120:
			//征兵，指向第二个兵种
			GuideInfo.getInstance().nextGuide();
			// At 1120 the other altar is full when none of its soldiers fell in the last fight (at
			// 1040 the altar was just upgraded and has room). A full altar has nothing to fill: its
			// fill step is passed, and setRect opens the next, 1140, which CityAltarSoldier moves on
			// to the exit as nothing is in training.
			if(isMax()) GuideInfo.getInstance().nextGuide();
			GuideInfo.getInstance().setRect(btnList[1].rect);
			break;
		}
	}
	private void resetBtn(){
		for(int i=0;i<btnList.length;i++){
			btnList[i].setDown(false);
		}
	}
	private Bitmap getBtnBG(Bitmap bit,SoldierModel model,boolean isCanProd){
		// The card is drawn offscreen at the background's size, with the head centred at y=12: a
		// 120-wide card and an 80-wide head give offx 20. The time line goes at y=104 and the cost
		// line at y=130. On any exception the method returns null.
		try{
			int w=bit.getWidth();
			int h=bit.getHeight();
			MatrixBase matrix=new MatrixBase(w, h, Bitmap.Config.ARGB_8888);
			matrix.onDrawBitmap(bit, 0, 0);
			Bitmap head=model.getHead();
			int offx=(w-head.getWidth())/2;
			matrix.onDrawBitmap(head, offx, 12);
			//绘制消耗
			onDrawLineRes(matrix.getDrawer(),matrix.getPaint(),4,130,
					model.getNeedResType(),
					model.getNeedResValue(),
					model.getNeedResourct());
			//绘制时间
			onDrawLineTime(matrix.getDrawer(),matrix.getPaint(),4,104,
					model.getTimeProd());
			if(isCanProd){
				//绘制等级
				matrix.getPaint().setTextSize(10);
				ToolDrawer.getInstance().drawTextAlign(
						ModelTool.getLevelStr(model.getLevel()), 
						matrix.getDrawer(), 
						matrix.getPaint(), 
						w/2, 16.0F);
				//绘制人口
				Bitmap bitmap=ResourcesModel.getInstance().loadBitmap("scene/icon_rk.png");
				float offY=96;
				matrix.getDrawer().drawBitmap(bitmap,//bit
						w-30,//left
						offY,//top
						26.0F,
						32.0F,
						matrix.getPaint());
				ToolDrawer.getInstance().drawTextAlign(
						String.valueOf(model.getPopulation()), 
						matrix.getDrawer(), 
						matrix.getPaint(), 
						w-30+12,
						117.0F);
			}else{
				//绘制未达到
				String alert=Tool.getResString(R.string.alert_soldier_lock)
						.replace("#", String.valueOf(model.getBuildLevel()));
				matrix.getPaint().setTextSize(14);
				ToolDrawer.getInstance().drawTextAlign(
						alert,
						matrix.getDrawer(), 
						matrix.getPaint(), 
						w/2, 
						94.0F);
			}
			return matrix.getBitmap();
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}
	
	
	private void onDrawLineTime(Drawer canvas,Paint paint,int x,int y,int time){
		canvas.drawBitmap(ResourcesModel.getInstance().loadBitmap("scene/ic_zhong.png"),
				x,y, paint);
		paint.setTextSize(14);
		// The model's time is multiplied by 1000 before Tool.getTime formats it.
		ToolDrawer.getInstance().drawText(Tool.getTime(time*1000), canvas, paint, x+26, y+20);
	}
	
	private void onDrawLineRes(Drawer canvas,Paint paint,int x,int y,
			int resType,int value,ResourceBody resBody)
	{
		// Only the line image and the resource icon, 76 right and 6 up, are baked into the card;
		// the value is drawn by onDrawLineResFont.
		canvas.drawBitmap(ResourcesModel.getInstance().loadBitmap("scene/line_1.png"),
				x,y, paint);
		canvas.drawBitmap(CommonRes.getInstance().getResIconXiao(resType), x+76, y-6, paint);
	}
	/**
	 * 绘制消耗的资源
	 */
	private void onDrawLineResFont(Drawer canvas,Paint paint,int x,int y,
			int resType,int value,ResourceBody resBody,boolean isDown)
	{
		// A pressed card gets slightly smaller text lifted 4 pixels, to match the pressed button.
		if(isDown){
			paint.setTextSize(15.04f);
		}else{
			paint.setTextSize(16);
		}
		// The number sits at x+38, y+148, in red when the role cannot cover the cost and with -1
		// passed otherwise.
		boolean isGou=RoleModel.getInstance().getRoleBody().isCreateResGou(resBody);
		ToolDrawer.getInstance().drawTextAlign(
				String.valueOf(value), 
				canvas, 
				paint, 
				x+38, 
				(isDown?-4:0)+y+130+18, 
				isGou?-1:ColorConstant.colorRed,
				Color.BLACK);
	}
	/**
	 * 是否兵满
	 */
	private boolean isMax(){
		if(build.getBingYingPopulAll()>=build.getBingYingPopulMax()){
			//兵满了
			return true;
		}else{
			return false;
		}
	}
	
	
	/**
	 * 绘制，逻辑
	 */
	public void onLogic(){
		// Advances the scroll offset each frame; the draw and touch code read it through getOffY.
		offPoint.onLogic();
	}
	public boolean onTouchEvent(MotionEvent event)
	{
		try{
			// A vertical drag inside the window is taken by OffPoint first. If a card or info
			// button was pressed earlier, its pressed state is cleared so the drag does not end as
			// a tap.
			if(offPoint.onTouchMoveV(event,rectBody.top,rectBody.bottom)){
				//需要重新绘制
				if(isButton){
					for(int i=0;i<btnList.length;i++){
						btnList[i].setDown(false);
					}
					for(int i=0;i<btnInfoList.length;i++){
						btnInfoList[i].setDown(false);
					}
					isButton=false;
				}
				return true;
			}
			float px=event.getX();
			float py=event.getY();
			// Touches outside the window are not handled. Inside it, y is shifted by the scroll
			// offset into the cards' unscrolled coordinates.
			if(rectBody.contains((int)px, (int)py))
			{
				int code=event.getAction();
				// While the guide is open, info buttons are left out so that only trainable cards
				// respond.
				if(GuideInfo.getInstance().isOpen()){
					for(int i=0;i<btnList.length;i++){
						//拦截，没有点击
						if(btnList[i].type<0){
							continue;
						}
						if(btnList[i].onTouchEvent(px, py-offPoint.getOffY(), code)){
							isButton=true;
							return true;
						}
					}
				}else{
					for(int i=0;i<btnInfoList.length;i++){
						if(btnInfoList[i].onTouchEvent(px, py-offPoint.getOffY(), code)){
							isButton=true;
							return true;
						}
					}
					for(int i=0;i<btnList.length;i++){
						//拦截，没有点击
						if(btnList[i].type<0){
							continue;
						}
						if(btnList[i].onTouchEvent(px, py-offPoint.getOffY(), code)){
							isButton=true;
							return true;
						}
					}
				}
				
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return false;
	}
	public void onDraw(Drawer canvas,Paint paint)
	{
		try{
			onDrawBtnList(canvas,paint,offPoint.getOffY(),btnList,btnInfoList);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	private void onDrawBtnList(Drawer canvas,Paint paint,int offY,
			ButtonImageMatrixCD[] btnList,ButtonImageMatrix[] btnInfoList){
		try{
			// Everything is clipped to the window so scrolled cards do not spill out. The grey
			// paint is switched off again after each grey card.
			canvas.clipRect(rectBody, Region.Op.REPLACE);
			for(int i=0;i<btnList.length;i++)
			{
				if(isHui(btnList[i])){
					ToolGame.getInstance().setPaintGray(paint);
					btnList[i].onDraw(canvas, paint,0,offY);
					onDrawLineResFont(canvas, paint, btnList[i].rect.left+4, 
							btnList[i].rect.top+offY, 
							modelList[i].getNeedResType(),
							modelList[i].getNeedResValue(), 
							modelList[i].getNeedResourct(),
							btnList[i].isDown());
					ToolGame.getInstance().setPaintNone(paint);
				}else{
					btnList[i].onDraw(canvas, paint,0,offY);
					onDrawLineResFont(canvas, paint, btnList[i].rect.left+4, 
							btnList[i].rect.top+offY, 
							modelList[i].getNeedResType(),
							modelList[i].getNeedResValue(), 
							modelList[i].getNeedResourct(),
							btnList[i].isDown());
				}
				btnInfoList[i].onDraw(canvas, paint,0,offY);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		MapData.resetClip(canvas);
	}
	/**
	 * 是否是灰色
	 */
	private boolean isHui(ButtonImageMatrixCD btn){
		//兵满了就是灰色
		if(isMax()){
			return true;
		}
		//兵等级不够就是灰色
		if(btn.type<0){
			return true;
		}
		return false;
	}
	/**
	 * 资源是否足够
	 */
	private boolean isResGou(SoldierModel modelsoldier){
		return ModelTool.isResEnough(modelsoldier.getNeedResourct(), true);
	}
	
	/**
	 * 校验资源是否足够，兵营人口是否够
	 */
	private boolean isCanAddSoldier(SoldierModel modelSoldier){
		// A population failure shows an alert here, while a resource failure only returns false
		// from this method.
		if(!this.isCanSolicit(modelSoldier.getPopulation())){
			//兵满了
			AlertGame.getInstance().addText(R.string.alert_solicit1);
			return false;
		}
		if(!isResGou(modelSoldier)){
			//资源不足
			return false;
		}
		return true;
	}
	
	/** 是否能征兵，参数征兵数量 */
	private boolean isCanSolicit(int currNum){
		// The new soldier's population must fit: with 18 of 20 used, a type needing 3 gives 21,
		// which is over the limit.
		if((build.getBingYingPopulAll()+currNum)>build.getBingYingPopulMax()){
			return false;
		}else{
			return true;
		}
	}
	
	/**
	 * 添加兵种，发送命令
	 */
	public void sendAddSoldier(SoldierModel modelSoldier){
		if(isCanAddSoldier(modelSoldier)){
			//发送成功，设置预设置生产，处理资源
			build.dealSoldierProd(0, modelSoldier.getCode(), 1);
			GameProtocol.getInstance().sendSoldierProd(0, build.getId(), 
					modelSoldier.getID(), 1);
			//重置所有按钮
			if(build.getBingYingPopulAll()>=build.getBingYingPopulMax()){
				resetBtn();
				checkGuide();
			}
		}
	}
	
	@Override
	public void callButtonEvent(int type)
	{
		try{
			// Values below the model count are card indices from trainable buttons; values of 100
			// and above come from info buttons.
			if(type<modelList.length){
				sendAddSoldier(modelList[type]);
			}else if(type>=100){
				GameInfo.getInstance().addUI(new CitySoldierInfo(listener,modelList[type-100]));
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

}
