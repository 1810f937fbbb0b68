/*
 * Shows a building's unit list as a grid of 32 fixed slots in 4 columns under a title, scrolled
 * vertically through OffPoint. The constructor lays out the slot rects once. onTouchEvent feeds
 * vertical drags to offPoint and onLogic advances it each frame. onDraw clips to a two-row window
 * and draws every slot shifted by the current offset, using a grey placeholder for slots past the
 * list size, then draws up and down arrows at the window's edges.
 */
package com.alnetix.game.module.game.ui.city.body;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.main.R;
import com.alnetix.game.module.game.map.MapData;
import com.alnetix.game.module.game.model.body.CodeNumBody;
import com.alnetix.game.module.game.ui.BaseUI;
import com.alnetix.game.module.game.ui.UITool;
import com.alnetix.game.module.game.unit.build.BuildBase;
import com.alnetix.game.module.resources.ResourcesModel;
import com.alnetix.game.tool.Tool;
import com.alnetix.game.view.widget.offy.OffPoint;

import java.util.Vector;

/**
 * 兵营介绍-兵列表
 * */
public class BuildInfoSoldierList extends BaseUI{
	private Rect rect;
	private Vector<CodeNumBody>soldierList;
	private String title;
	private Rect[]rectSoldierList;
	private OffPoint offPoint;//滑动管理
	//图片
	private Bitmap  bitHeadBGHui,bitUp,bitDown;
	private int upW,upH;
	public BuildInfoSoldierList(BuildBase build,Rect rect){
		this.rect=rect;
		soldierList=build.getUnitList();
		//初始化图片
		bitHeadBGHui=ResourcesModel.getInstance().loadBitmap("game/head_bg_soldier_hui.png");
		bitUp=ResourcesModel.getInstance().loadBitmap("scene/arrow_up.png");
		bitDown=ResourcesModel.getInstance().loadBitmap("scene/arrow_down.png");

		// upW is half the arrow's width, so the arrows can be centered on rect.centerX().
		upW=bitUp.getWidth()/2;
		upH=bitUp.getHeight();
		//赋值
		rectSoldierList=new Rect[32];
		int disw=18;
		int dish=54;
	
		int left=rect.left+disw;
		int top=rect.top+dish;
		int w=104;
		int h=94;
		for(int i=0;i<rectSoldierList.length;i++){
			// Slot i sits at column i%4 and row i/4. For example, slot 5 is column 1, row 1, with
			// left = rect.left+18+104 and top = rect.top+54+94.
			rectSoldierList[i]=new Rect(i%4*w+left, i/4*h+top, i%4*w+left+w, i/4*h+top+h);
		}
		title=Tool.getResString(R.string.title_upsoldier);
		//滑动管理
		offPoint=new OffPoint();
		offPoint.setOffMax(0);
		// The visible window spans rows 0 and 1, ending at slot 5's bottom, so the offset may go
		// down to -94*(8-2) = -564. At that offset the last row is in view.
		offPoint.setOffMin(-h*(rectSoldierList.length/4-2));
	}
	@Override
	public boolean onInit() {
		return true;
	}
	@Override
	public void onLogic(){
		// Advances the scroll offset each frame, for example for motion that continues after a
		// drag.
		offPoint.onLogic();
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Drags are tracked between rect.top and rect.bottom; the result tells the caller whether
		// the event was consumed.
		return offPoint.onTouchMoveV(event, rect.top, rect.bottom);
	}
	@Override
	public void onDraw(Drawer canvas, Paint paint) {
		try{
			paint.setTextSize(24f);
			ToolDrawer.getInstance().drawTextAlign(title, canvas, paint, rect.centerX(), rect.top+30);
			//兵
			onDrawBottomBingYing(canvas, paint,rect,offPoint.getOffY());
			//箭头
			canvas.drawBitmap(bitUp, rect.centerX()-upW, rectSoldierList[0].top-upH, paint);	
			// Slot 5 is in the second row, so the down arrow sits just below the window. Both
			// arrows are drawn after resetClip, so they lie outside the clipped area.
			canvas.drawBitmap(bitDown, rect.centerX()-upW, rectSoldierList[5].bottom, paint);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	@Override
	public void onRelease(){

	}
	/***************************************************************
	 * 兵显示*/
	
	private void onDrawBottomBingYing(Drawer canvas, Paint paint,Rect r,int offY){
		//设置显示区域
		canvas.clipRect(r.left, rectSoldierList[0].top, r.right, rectSoldierList[5].bottom, Region.Op.REPLACE);
		// Slots at or past the list size get null and draw as empty. Only the first 32 units have
		// a slot.
		int size=soldierList.size();
		for(int i=0;i<rectSoldierList.length;i++){
			onDrawBottomBingYing(canvas, paint, i<size?soldierList.elementAt(i):null, rectSoldierList[i],offY);
		}
		// Restores the full clip so later drawing, such as the arrows, is not confined to the
		// window.
		MapData.resetClip(canvas);
	}
	/**
	 * 绘制单个兵头像，无兵时绘制灰色底图
	 * */
	private void onDrawBottomBingYing(Drawer canvas, Paint paint,CodeNumBody codeNum,Rect rect,int offY){
		if(codeNum!=null){
			// The scroll offset is applied only at draw time; the slot rects keep their unscrolled
			// positions.
			UITool.onDrawSoldierHead(canvas, paint,rect.left, rect.top+offY, codeNum.getModelSoldier(),codeNum.num);
		}else{
			canvas.drawBitmap(bitHeadBGHui, rect.left,rect.top+offY, paint);//空位
		}
	}
}
