/*
 * Draws a building's stationed-hero panel: a title at the top of rect, then either the hero's head
 * with its model description, or a centered notice when no hero is assigned. It has no input
 * handling or per-frame logic, so all the work happens in onDraw. onDraw reads build.getHero()
 * every frame, so a hero assigned after construction still appears.
 */
package com.alnetix.game.module.game.ui.city.body;

import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.main.R;
import com.alnetix.game.module.game.ui.BaseUI;
import com.alnetix.game.module.game.unit.build.BuildBase;
import com.alnetix.game.tool.ColorConstant;
import com.alnetix.game.tool.RectTextInfo;
import com.alnetix.game.tool.Tool;

/**
 * 建筑介绍-名将信息
 * */
public class BuildInfoHeroInfo extends BaseUI{
	private String title;
	private BuildBase build;
	private Rect rect,rectFrameCenter;
	private NpcInfoHead npcInfoHead;
	/**
	 * 构造函数
	 * */
	public BuildInfoHeroInfo(BuildBase build,Rect rect, Rect rectFrame){
		this.build=build;
		this.rect=rect;
		this.rectFrameCenter=rectFrame;
		title=Tool.getResString(R.string.title_uphero);
		// The head widget is only built here when a hero already exists; otherwise onDraw creates
		// it lazily the first time a hero is present.
		if(build.getHero()!=null){
			//有名将logo 
			npcInfoHead=new NpcInfoHead(build.getHero(),rect.left,rect.top,rect.right,rect.bottom);
			npcInfoHead.setOnlyHead(true);
		}
	}
	@Override
	public boolean onInit() {
		return true;
	}
	@Override
	public void onLogic(){

	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false leaves every touch event for other UI.
		return false;
	}
	@Override
	public void onDraw(Drawer canvas, Paint paint) {
		// Any exception while drawing is printed and the frame carries on, so one bad model does
		// not stop the render loop.
		try{
			paint.setTextSize(24f);
			ToolDrawer.getInstance().drawTextAlign(title, canvas, paint, rect.centerX(), rect.top+30);
			if(build.getHero()!=null){
				//已经派驻hero 
				if(npcInfoHead==null){
					npcInfoHead=new NpcInfoHead(build.getHero(),rect.left,rect.top,rect.right,rect.bottom);
					npcInfoHead.setOnlyHead(true);
				}
				npcInfoHead.onDraw(canvas, paint);
				paint.setTextSize(18f);
				// The description text fills the area to the right of rectFrameCenter and inside
				// rect, inset by 20 pixels on each side.
				RectTextInfo.getInstance().onDraw(build.getHero().getModel().getDesc(), canvas, paint, rectFrameCenter.right+20, rectFrameCenter.top+20, rect.right-20, rect.bottom-20, 0, 2, ColorConstant.color_ui_desc, -1);
			}else{
				//未派驻hero 
				paint.setTextSize(20f);
				// With no hero, the notice is placed 20 pixels below rect's vertical center.
				ToolDrawer.getInstance().drawTextAlign(Tool.getResString(R.string.alert_hero3), canvas, paint, rect.centerX(), rect.centerY()+20, ColorConstant.color_ui_desc, -1);
			}
		
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	@Override
	public void onRelease(){

	}

}
