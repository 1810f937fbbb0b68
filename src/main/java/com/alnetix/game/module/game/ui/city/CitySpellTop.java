/*
 * Shows the spell production queue as a horizontally scrolling strip inside rect, with a
 * finish-now button and the total remaining time. The list Vector comes from the caller and is
 * read on every touch and frame; this class never changes it and asks spellUI.removeSpell to drop
 * an entry instead. Removing an entry needs a down and an up on the same slot. The scroll minimum
 * is recomputed while drawing, from the current list length. The finish-now button hands
 * getTimeAll() to prodSpellFinishNow.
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
import com.alnetix.game.module.game.map.MapData;
import com.alnetix.game.module.game.model.ModelTool;
import com.alnetix.game.module.game.model.body.CodeNumProdBody;
import com.alnetix.game.module.game.skill.common.SkillCommonUI;
import com.alnetix.game.module.resources.ResourcesModel;
import com.alnetix.game.tool.Tool;
import com.alnetix.game.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.view.widget.button.ButtonOwnerLisener;
import com.alnetix.game.view.widget.offy.OffPoint;

import java.util.Vector;

//城镇中心--魔法ui
public class CitySpellTop implements ButtonOwnerLisener {

	private Rect rect;
	private int itemW,itemH,disW,allW;
	private int downIndex; 
	private OffPoint offPointTop;	
	private Bitmap bitBG,bitRemove;	
	protected ButtonImageMatrix btnOverNow;
	
	private CitySpellUI spellUI;
	
	private Vector<CodeNumProdBody> list;
	public CitySpellTop(CitySpellUI spellUI,Rect rect,Vector<CodeNumProdBody> list){		
		this.spellUI=spellUI;
		this.rect=rect;
		this.list=list;
		offPointTop=new OffPoint();
		offPointTop.setOffMax(0);		
		// The minimum starts at 0 and is reset on each draw in onDrawListProd once the queue width
		// is known.
		offPointTop.setOffMin(0);
		
		bitBG=ResourcesModel.getInstance().loadBitmap("game/head_bg_soldier.png");
		bitRemove=ResourcesModel.getInstance().loadBitmap("scene/icon_remove.png");
		itemW=bitBG.getWidth();
		itemH=bitBG.getHeight();
		disW=6;
		downIndex=-1;
		
		// The finish-now button's type is 0, but callButtonEvent ignores the type.
		btnOverNow=new ButtonImageMatrix(
				rect.right-24,
				rect.bottom-8, 
				(byte) 2,
				(byte) 2, 				
				ModelTool.getBtnYB(-1),
				this,0);
	}
	
	
	//-----------------------------
	//--各种view----------
	//-----------------------------
	public void onLogic() {
		try {
			offPointTop.onLogic();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	public boolean onTouchEvent(MotionEvent event) {
		try {
			// With an empty queue no touch is handled and false is returned.
			if(list.size()>0){
				if(btnOverNow.onTouchEvent(event)){
					return true;
				}else{	
					if(onTouchList((int)event.getX(),(int)event.getY(),event.getAction())){
						return true;
					}						
				}		
			}		
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return false;
	}
	
	private boolean onTouchList(int x, int y, int type) {
		switch(type){
		case 0://down
			if(rect.contains(x, y)){
				if(x>rect.left+6&&x<rect.right-6){
					//上下有空余，无需判断
					downIndex=(x-rect.left-6-offPointTop.getOffY())/(itemW+disW);
					if(downIndex>=list.size()){
						downIndex=-1;//点空了
					}					
					return true;
				}
			}		
			break;
		case 1://up
			// On release, an entry is removed only if the up lands on the same slot as the down.
			// downIndex is cleared and the up is consumed even when the finger left rect.
			if(downIndex!=-1){
				if(rect.contains(x, y)){
					int index=(x-rect.left-6-offPointTop.getOffY())/(itemW+disW);
					if(index==downIndex&&index<list.size()){
						spellUI.removeSpell(list.elementAt(index));
					}					
				}
				downIndex=-1;					
				return true;
			}		
			break;
		default:
			break;
		}
		return false;
	}
	
	//获取队列总时间
	public long getTimeAll(){
		// For the first entry, total time is its remaining time plus one cooldown for each unit
		// still waiting; later entries add their full time. A first entry with num 3, 5 s left and
		// a 10 s cooldown contributes 5 + 2*10 = 25 s.
		long time=0;
		if(list.size()>0){
			time+=list.elementAt(0).getTimeDisSpell();
			time+=list.elementAt(0).getTimeCDSpell()*(list.elementAt(0).num-1);
			for(int i=1;i<list.size();i++){
				time+=list.elementAt(i).getTimeAllSpell();
			}		
		}
		
		return time;
	}	
	
	
	//绘制列表
	public void onDrawListProd(Drawer canvas, Paint paint) {
		if(list.size()>0){
			// Queue width without the trailing gap. With rect width 400 and five 90 px items, allW
			// is 474 and the minimum is 400-474-12 = -86; a short queue gives a positive minimum.
			allW=list.size()*(itemW+disW)-disW;
			offPointTop.setOffMin(rect.width()-allW-12);
			// 切分
			canvas.clipRect(rect.left+6, rect.top,
					rect.right-6, rect.bottom, Region.Op.REPLACE);		
			
			// The scroll offset shifts the strip's left edge, and items sit 10 below rect.top.
			onDrawListProd(canvas, paint,list,rect.left+6+offPointTop.getOffY(),rect.top+10);
			
			MapData.resetClip(canvas);
			
			onDrawBtnText(canvas, paint, getTimeAll());
		}		
	}	
	//显示速度，完成
	private void onDrawBtnText(Drawer canvas, Paint paint,long time){
		ModelTool.onDrawBtnYU(canvas, paint, btnOverNow, ModelTool.getYBSpell(time));
		paint.setTextSize(18f);
		ToolDrawer.getInstance().drawText(Tool.getResString(R.string.finish_now),
				canvas, paint, btnOverNow.rect.left, btnOverNow.rect.top-6);
		paint.setTextSize(18f);
		ToolDrawer.getInstance().drawText(Tool.getResString(R.string.all_time), canvas, paint, rect.left+16, rect.bottom-40);
		paint.setTextSize(30f);
		ToolDrawer.getInstance().drawText(
				Tool.getTime1(time), canvas, paint, rect.left+16, rect.bottom-6);
	}
	
	//绘制列表所有POp
	private void onDrawListProd(Drawer canvas, Paint paint,Vector<CodeNumProdBody> list,int left,int top) {
		try {
			for(int i=0;i<list.size();i++){
				// Only the first entry, the one in progress, gets the countdown bar and timer.
				onDrawListProd(canvas, paint, list.elementAt(i), left+(itemW+disW)*i, top, (i==0?true:false));
			}										
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}
	
	//绘制单个POp
	private void onDrawListProd(Drawer canvas, Paint paint,
			CodeNumProdBody body, int left, int top, boolean isTime) {
		try {
			//背景框
			canvas.drawBitmap(bitBG, left, top, paint);
			//魔法
			canvas.drawBitmapCenter(body.getModelSpell().getIcon(), 
					left+ itemW/2, top+ itemH/2, paint);		
						
			//数量
			paint.setTextSize(18f);
			ToolDrawer.getInstance().drawText(body.num+"x", canvas, paint, left, top+20);
			
			//删除按钮
			canvas.drawBitmap(bitRemove, left+itemW-25, top, paint);
			
			if(isTime){
				// The bar shows elapsed time, cooldown minus remaining, out of the full cooldown.
				SkillCommonUI.getInstance().onDrawSkillCDLine(canvas, paint, 
						left+4, top+itemH, body.getTimeCDSpell()-body.getTimeDisSpell(), body.getTimeCDSpell());				
				
				paint.setTextSize(14f);
				ToolDrawer.getInstance().drawTextAlign(
						Tool.getTime1(body.getTimeDisSpell()),
						canvas, paint,  left + itemW/2, top+itemH+20);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}

	@Override
	public void callButtonEvent(int type) {
		spellUI.prodSpellFinishNow(getTimeAll());
	}
		
}
