/*
 * Shows a building's soldier training queue as up to four slot buttons, and the soldiers the
 * building already has as a row of heads with counts above it. The queue and the owned list are
 * the references the building returned at construction, and both are read again on every draw.
 * Only the first slot shows a progress bar and a countdown. When the queue is empty the slots give
 * way to the hero's head, or a fallback picture, plus a message chosen by the population cap and
 * the building's level. A tap on a slot removes one soldier of that entry: the building is updated
 * locally and the same removal is sent through GameProtocol.
 */
package com.alnetix.game.module.game.ui.city.body;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Region;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.main.R;
import com.alnetix.game.module.game.GameProtocol;
import com.alnetix.game.module.game.map.MapData;
import com.alnetix.game.module.game.model.body.CodeNumBody;
import com.alnetix.game.module.game.model.body.CodeNumProdBody;
import com.alnetix.game.module.game.skill.common.SkillCommonUI;
import com.alnetix.game.module.game.unit.build.BuildBase;
import com.alnetix.game.module.resources.ResourcesModel;
import com.alnetix.game.tool.ColorConstant;
import com.alnetix.game.tool.Tool;
import com.alnetix.game.view.widget.button.ButtonImageMatrixCD;
import com.alnetix.game.view.widget.button.ButtonOwnerLisener;

import java.util.Vector;

/** 
 * 征兵生产中的兵显示
 */
public class CitySolicitProdList implements ButtonOwnerLisener
{
	/**
	 * 生产按钮，4个一显示
	 */
	private ButtonImageMatrixCD[] btnList;
	/**
	 * 当前操作的按钮
	 */
	private ButtonImageMatrixCD currBtn;
	/**
	 * 生产兵种列表
	 */
	private Vector<CodeNumProdBody> soldierList;
	/**
	 * 拥有的兵种列表
	 */
	private Vector<CodeNumBody> soldierHaveList;
	/** 背景图片 */
	private Bitmap bitBodyBG;
	/**边界*/
	private int left,top,right,bottom;
	private BuildBase build;
	private int itemW;
	private int disW;
	private int size;
	
	private Bitmap bitJian;
	private Bitmap nvRole;
	private NpcInfoHead npcInfoHead;
	
	/**
	 * The buttons sit 8 pixels below the given top, while the hero head is placed at the unshifted
	 * top.
	 */
	public CitySolicitProdList(BuildBase build,int left,int top,int right,int bottom)
	{
		this.build=build;
		soldierList=build.getUnitProdList();
		soldierHaveList=build.getUnitList();
		bitBodyBG=ResourcesModel.getInstance()
				.loadBitmap("game/head_bg_soldier.png");
		this.left=left;
		this.right=right;
		this.top=top+8;
		this.bottom=bottom;
		itemW=bitBodyBG.getWidth();
		disW=4;
		btnList=new ButtonImageMatrixCD[4];
		for(int i=0;i<btnList.length;i++)
		{
			// Slot i starts at left+20+(itemW+4)*i; with a 100-pixel background, slot 2 starts at
			// left+228. The slot index is passed as the button type, and it comes back through
			// callButtonEvent.
			btnList[i]=new ButtonImageMatrixCD(left+20+(itemW+disW)*i,
					this.top, 
					(byte) 0, 
					(byte) 0, 
					bitBodyBG, 
					this, 
					i);
			btnList[i].setDisTime(80);
		}
		bitJian=ResourcesModel.getInstance().loadBitmap("scene/icon_remove.png");
		nvRole=ResourcesModel.getInstance().loadBitmap("scene/sciencerole.png");
		// npcInfoHead is created here if the building already has a hero, otherwise when first drawn.
		if(build.getHero()!=null){
			npcInfoHead=new NpcInfoHead(build.getHero(),left,top,right,bottom);
			npcInfoHead.setOnlyHead(true);
		}
	}
	/**
	 * 生产兵队列的总时间
	 */
	public long getTimeAll(){
		// The total is the time left on the unit now training, plus the full time of that entry's
		// remaining units, plus each later entry's whole time. For a first entry with num 3, a
		// 10-unit period and 4 left, this gives 4+10*2=24 before the later entries are added. An
		// empty queue gives 0.
		long time=0;
		if(soldierList.size()>0){
			//正在生产的兵
			time+=soldierList.elementAt(0).getTimeDisSoldier();
			//未生产的
			time+=soldierList.elementAt(0).getTimeCDSoldier()
					*(soldierList.elementAt(0).num-1);
			//剩余的兵
			for(int i=1;i<soldierList.size();i++){
				time+=soldierList.elementAt(i).getTimeAllSoldier();
			}
			return time;
		}else{
			return time;
		}
	}
	public int getProdNumAll(){
		// Sums num over every queued entry; an empty queue gives 0.
		int res=0;
		if(soldierList.size()>0){
			for(int i=soldierList.size()-1;i>=0;i--){
				res+=soldierList.elementAt(i).num;
			}
			return res;
		}else{
			return res;
		}
	}
	/**
	 * 是否有兵生产
	 */
	public boolean isHaveSoldier(){
		if(soldierList.size()>0){
			return true;
		}else{
			return false;
		}
	}
	/**
	 * 触屏事件
	 */
	public boolean onTouchEvent(MotionEvent event)
	{
		switch(event.getAction())
		{
		// A press clears the previous target and hands the event to the first button that claims
		// it. Moves and releases then go only to that button, so a gesture that started outside
		// every slot is ignored until the next press.
		case MotionEvent.ACTION_DOWN:
			//按下
			currBtn=null;
			//找到点了那个按钮
			for(int i=0;i<btnList.length;i++){
				if (btnList[i].onTouchEvent(event))
				{
					currBtn=btnList[i];
					return true;
				}
			}
			break;
		default:
			if(currBtn!=null){
				if (currBtn.onTouchEvent(event))
				{
					return true;
				}
			}
			break;
		}
		return false;
	}
	
	public void onDraw(Drawer canvas,Paint paint){
		// Order matters: the slot list sets its own clip, the owned row resets it so it can draw
		// above the panel, and the clip is reset again for whoever draws next.
		onDrawList(canvas,paint);
		onDrawSoldierList(canvas,paint);
		MapData.resetClip(canvas);
	}
	
	/**
	 * 绘制兵种列表
	 */
	private void onDrawSoldierList(Drawer canvas,Paint paint){
		try{
			// size is a scratch field shared with onDrawList. Heads are spaced 52 pixels apart
			// from left+20 and drawn 36 pixels above the slots, with no cap on the count.
			size=soldierHaveList.size();
			if(size>0){
				MapData.resetClip(canvas);
				for(int i=0;i<size;i++){
					onDrawSoldierX(canvas,paint,soldierHaveList.elementAt(i),
							left+20+i*52,top-36);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	private void onDrawSoldierX(Drawer canvas,Paint paint,CodeNumBody body,int x,int y){
		try{
			canvas.drawBitmap(body.getModelSoldier().getHeadx(), x, y, paint);
			paint.setTextSize(16);
			ToolDrawer.getInstance().drawText("x"+body.num, canvas, paint, x+26, y+26);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**绘制兵种生产列表*/
	private void onDrawList(Drawer canvas,Paint paint){
		try{
			// The clip opens 10 pixels above the shifted top, so the slots and their labels stay
			// inside the panel.
			canvas.clipRect(left, top-10, right, bottom, Region.Op.REPLACE);
			// Entries past the fourth are not drawn, and each button's onLogic runs only while its
			// slot holds an entry.
			size=Math.min(soldierList.size(),btnList.length);
			if(size>0){
				for(int i=0;i<size;i++){
					onDrawBody(canvas,paint,
							btnList[i].rect.left, 
							btnList[i].rect.top, 
							btnList[i].rect.right,
							btnList[i].rect.bottom, 
							soldierList.elementAt(i),
							i==0);
					btnList[i].onLogic();
				}
			}else{
				onDrawTopAlert(canvas,paint);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	private boolean isSolicitMax(){
		// The building counts as full once its current population reaches the maximum, equality
		// included.
		if(build.getBingYingPopulAll()>=build.getBingYingPopulMax()){
			return true;
		}else{
			return false;
		}
	}
	/**
	 * 绘制头上提示
	 */
	private void onDrawTopAlert(Drawer canvas,Paint paint){
		try{
			if(build.getHero()!=null){
				if(npcInfoHead==null){
					// This creates the head lazily, for the case where the building had no hero at
					// construction but has one now.
					npcInfoHead=new NpcInfoHead(build.getHero(),left,top-8,right,bottom);
					npcInfoHead.setOnlyHead(true);
				}
				npcInfoHead.onDraw(canvas, paint);
			}else{
				//女大夫不在，绘制提示
				canvas.drawBitmap(nvRole,left,bottom-4-nvRole.getHeight(), paint);
			}
			//绘制征兵上限提示
			paint.setTextSize(18);
			// Three messages share one spot: full at maximum level, full below maximum level, and
			// not full.
			if(isSolicitMax()){
				//兵满了
				if(build.isLevelMax()){
					//已经是最大等级
					ToolDrawer.getInstance().drawTextAlign(
							Tool.getResString(R.string.alert_soldier_4), canvas, paint, 
							right-150, bottom-60, 
							ColorConstant.color_ui_desc, -1);
				}else{
					ToolDrawer.getInstance().drawTextAlign(
							Tool.getResString(R.string.alert_soldier_3), canvas, paint, 
							right-150, bottom-60, 
							ColorConstant.color_ui_desc, -1);
				}
			}else{
				ToolDrawer.getInstance().drawTextAlign(
						Tool.getResString(R.string.alert_soldier_5), canvas, paint, 
						right-150, bottom-60, 
						ColorConstant.color_ui_desc, -1);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/** 绘制单个角色 */
	private void onDrawBody(Drawer canvas,Paint paint,
			int left,int top,int right,int bottom,CodeNumProdBody body,boolean isTime){
		try{
			canvas.drawBitmap(bitBodyBG, left, top, paint);
			canvas.drawBitmap(body.getModelSoldier().getHead(), left,top, paint);
			//绘制减号
			canvas.drawBitmap(bitJian, right-25, top-2, paint);
			paint.setTextSize(18);
			ToolDrawer.getInstance().drawText(body.num+"x", canvas, paint, left, top+10);
			if(isTime){
				//绘制进度
				SkillCommonUI.getInstance()
				.onDrawSkillCDLine(canvas, paint, left+4, bottom, 
						body.getTimeCDSoldier()-body.getTimeDisSoldier(),
						body.getTimeCDSoldier());
				//绘制时间
				paint.setTextSize(14);
				// The countdown is centred under the slot, 20 pixels below its bottom.
				ToolDrawer.getInstance().drawTextAlign(Tool.getTime1(body.getTimeDisSoldier()), canvas, paint, 
						(right-left)/2+left, bottom+20);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	@Override
	public void callButtonEvent(int type)
	{
		// type is the slot index, so taps on slots with no queued entry do nothing.
		if(type<soldierList.size()){
			//是减按钮
			CodeNumProdBody body=soldierList.elementAt(type);
			//删除
			build.dealSoldierProd(1,body.getCode(), 1);
			//发送删除一个
			GameProtocol.getInstance().sendSoldierProd(1, build.getId(),
					body.getIDSoldier(), 1);
			// num is read after dealSoldierProd has run. Once the entry is used up, the pressed
			// look is cleared from the button that took the tap.
			if(body.num<=0){
				//数量==0，重置
				if(currBtn!=null){
					currBtn.setDown(false);
				}
			}
		}
	}

}
