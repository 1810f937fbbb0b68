/*
 * Upgrade dialog variant that adds a row of up to four soldier icons unlocked at the building's
 * next level. onInit first runs the base setup, then filters the building's soldier list by build
 * level and composites each soldier's head onto a shared background image. onDraw paints the base
 * dialog and then this row on top of it.
 */
package com.alnetix.game.module.game.ui.city;

import android.graphics.Bitmap;
import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.main.R;
import com.alnetix.game.module.game.model.ModelManager;
import com.alnetix.game.module.game.model.SoldierModel;
import com.alnetix.game.module.game.unit.build.BuildBase;
import com.alnetix.game.module.resources.ResourcesModel;
import com.alnetix.game.tool.Tool;
import com.alnetix.game.view.matrix.draw.MatrixBase;

import java.util.Vector;

/**
 * 建筑升级提示框 兵营建筑特殊
 * 
 */
public class CityBuildLevelUpBingYing extends CityBuildLevelUp {
	private String title;
	private Bitmap[] heroIconList;
	
	public CityBuildLevelUpBingYing(BuildBase build){
		super(build, 480, 800, 0);
	}

	@Override
	public boolean onInit() {
		try{
			if(super.onInit()){
				title = Tool.getResString(R.string.fight_soldier_pub);
				int level = build.getNextModel().getLevel();
				Vector<SoldierModel> modelList = new Vector<SoldierModel>();
				byte[] levels = build.getSoldierAllList();
				// Only soldiers whose getBuildLevel equals the next level are kept, and only the
				// first four in getSoldierAllList order.
				for(int i=0; i<levels.length; i++){
					SoldierModel soldierModelT = ModelManager.getInstance().getModelSoldier(levels[i]);
					if(soldierModelT.getBuildLevel() == level){
						if(modelList.size() < 4){
							modelList.addElement(soldierModelT);
						}
					}
				}
				// If none match, heroIconList stays null and onDrawHeroList shows the unit_wu text
				// instead.
				if(modelList.size() > 0){
					heroIconList = new Bitmap[modelList.size()];
					for(int i=0; i<heroIconList.length; i++){
						heroIconList[i] = getHeroIcon(modelList.elementAt(i));
					}
				}
				return true;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return false;
	}
	
	//获取解锁兵种
	private Bitmap getHeroIcon(SoldierModel model){
		//背景
		Bitmap bit = ResourcesModel.getInstance().loadBitmap("game/head_bg_soldier.png");
		// The canvas takes the background's size, and the head is drawn at 0,0 on top of it
		// without a target size.
		int w = bit.getWidth(),h = bit.getHeight();
		MatrixBase matrix = new MatrixBase(w, h, Bitmap.Config.ARGB_8888);
		matrix.onDrawBitmap(bit, 0, 0);
		//插图
		bit = model.getHead();
		matrix.onDrawBitmap(bit, 0, 0);
		return matrix.getBitmap();
	}

	@Override
	public void onDraw(Drawer canvas, Paint paint) {
		// The list is drawn after super.onDraw, so it sits above the base content, starting 20 px
		// right of and 100 px below rectBottom's corner.
		super.onDraw(canvas, paint);
		//兵种升级图标列表
		onDrawHeroList(canvas, paint, rectBottom.left+20, rectBottom.top+100);
	}
	
	public void onDrawHeroList(Drawer canvas, Paint paint, int x, int y){
		try{
			paint.setTextSize(18);
			ToolDrawer.getInstance().drawText(title, canvas, paint, x, y);
			if(heroIconList != null){
				for(int i=0; i<heroIconList.length; i++){
					// Icons are 96 px apart, so the fourth icon starts at x+288.
					canvas.drawBitmap(heroIconList[i], x+i*96, y+30, paint);
				}
			}else{
				paint.setTextSize(20);
				ToolDrawer.getInstance().drawTextAlign(Tool.getResString(R.string.unit_wu), canvas, paint, rectBottom.centerX(), y+90);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	@Override
	public void onRelease() {
		super.onRelease();
		// Clears the bitmaps and title; the icons are only rebuilt by calling onInit again.
		heroIconList = null;
		title = null;
	}

}
