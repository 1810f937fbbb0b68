/*
 * Upgrade dialog variant that shows up to four heroes that the upgrade makes available. onInit
 * scans every hero model, keeps those the player's race can summon and whose building limit passes
 * isLimitBuildOkNext, and composites each head onto a background image. onDraw paints the base
 * dialog and then this icon row.
 */
package com.alnetix.game.module.game.ui.city;

import android.graphics.Bitmap;
import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.main.R;
import com.alnetix.game.module.game.model.HeroModel;
import com.alnetix.game.module.game.model.ModelManager;
import com.alnetix.game.module.game.model.ModelTool;
import com.alnetix.game.module.game.unit.build.BuildBase;
import com.alnetix.game.module.resources.ResourcesModel;
import com.alnetix.game.module.role.RoleModel;
import com.alnetix.game.tool.Tool;
import com.alnetix.game.view.matrix.draw.MatrixBase;

import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * 建筑升级提示框 酒馆建筑特殊
 * 
 */
public class CityBuildLevelUpJiuGuan extends CityBuildLevelUp {
	private String title;
	//解锁的英雄列表
	private Bitmap[] heroIconList;
	
	public CityBuildLevelUpJiuGuan(BuildBase build){
		super(build, 480, 800, 0);
	}

	@Override
	public boolean onInit() {
		try{
			if(super.onInit()){
				title = Tool.getResString(R.string.fight_hero_pub);
				Vector<HeroModel> heroModelList = new Vector<HeroModel>();
				Map<String, HeroModel> list = ModelManager.getInstance().getModelHeroAll();
				Iterator<String> itr = list.keySet().iterator();
				HeroModel model = null;
				byte race = RoleModel.getInstance().getRoleBody().getRoleRace();
				while(itr.hasNext()){
					model = list.get(itr.next());
					// Heroes that fail either check are skipped. Which four are kept depends on
					// the map's iteration order.
					if(!ModelTool.isCanSumHero(model, race) || !ModelTool.isLimitBuildOkNext(model.getLimitBuild())){
						continue;
					}
					// The list is capped at four, but the loop still walks the whole map.
					if(heroModelList.size() < 4){
						heroModelList.addElement(model);
					}
				}
				
				// If no hero qualifies, heroIconList stays null and the unit_wu text is drawn
				// instead.
				if(heroModelList.size() > 0){
					heroIconList = new Bitmap[heroModelList.size()];
					for(int i=0; i<heroIconList.length; i++){
						heroIconList[i] = getHeroIcon(heroModelList.elementAt(i));
					}
				}
				return true;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return false;
	}
	
	//获取解锁英雄
	private Bitmap getHeroIcon(HeroModel model){
		//背景
		Bitmap bit = ResourcesModel.getInstance().loadBitmap("game/head_bg_soldier.png");
		int w = bit.getWidth(),h = bit.getHeight();
		MatrixBase matrix = new MatrixBase(w, h, Bitmap.Config.ARGB_8888);
		matrix.onDrawBitmap(bit, 0, 0);
		//插图
		bit = model.getBitHead();
		// Unlike the soldier variant, the head is drawn with the background's width and height
		// passed in.
		matrix.onDrawBitmap(bit, 0, 0, w, h);
		return matrix.getBitmap();
	}

	@Override
	public void onDraw(Drawer canvas, Paint paint) {
		super.onDraw(canvas, paint);
		onDrawHeroList(canvas, paint, rectBottom.left+20, rectBottom.top+100);
	}
	
	public void onDrawHeroList(Drawer canvas, Paint paint, int x, int y){
		try{
			paint.setTextSize(18);
			ToolDrawer.getInstance().drawText(title, canvas, paint, x, y);
			if(heroIconList != null){
				for(int i=0; i<heroIconList.length; i++){
					// Icons are 96 px apart, starting 30 px below the title's baseline.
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
		// Clears the icons and title; they are only rebuilt by calling onInit again.
		heroIconList = null;
		title = null;
	}
}
