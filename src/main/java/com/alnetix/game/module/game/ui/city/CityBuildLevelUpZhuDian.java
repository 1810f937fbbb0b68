/*
 * Upgrade dialog variant that lists the buildings of the player's race whose level equals this
 * building's next level, in a strip that scrolls horizontally. Entries with the same ID are merged
 * into one icon with a count. An OffPoint holds the scroll offset: onTouchEvent drags it, onLogic
 * advances it, and onDraw shifts the clipped icons by it. The strip bounds set in onInit are
 * shared by touch handling, clipping and drawing.
 */
package com.alnetix.game.module.game.ui.city;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Region;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.main.R;
import com.alnetix.game.module.game.map.MapData;
import com.alnetix.game.module.game.model.BuildAllModel;
import com.alnetix.game.module.game.model.ModelManager;
import com.alnetix.game.module.game.unit.build.BuildBase;
import com.alnetix.game.module.resources.ResourcesModel;
import com.alnetix.game.module.role.RoleModel;
import com.alnetix.game.tool.ColorConstant;
import com.alnetix.game.tool.Tool;
import com.alnetix.game.view.widget.offy.OffPoint;

import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * 建筑升级提示框 主殿建筑特殊
 * 
 */
public class CityBuildLevelUpZhuDian extends CityBuildLevelUp {
	private String title;
	
	public CityBuildLevelUpZhuDian(BuildBase build){
		super(build, 480, 800, 0);
	}
	
	private Vector<OpenBuild> openBuild;
	private Bitmap bitBuildBG;
	private int left,right,top,bottom,iconW;
	private OffPoint offPoint;
	@Override
	public boolean onInit() {
		try{
			if(super.onInit()){
				title = Tool.getResString(R.string.add_build);
				bitBuildBG = ResourcesModel.getInstance().loadBitmap("game/head_bg_soldier.png");
				Vector<BuildAllModel> modelList = new Vector<BuildAllModel>();
				//等级 当前要建造的等级
				int level = build.getNextModel().getLevel();
				//种族 当前玩家的种族
				int race = RoleModel.getInstance().getRoleBody().getRoleRace();
				
				// Keeps every building model matching both the player's race and the next level.
				Map<String, BuildAllModel> buildMap = ModelManager.getInstance().getModelBuildAll();
				Iterator<String> itr = buildMap.keySet().iterator();
				while(itr.hasNext()){
					BuildAllModel buildModel = buildMap.get(itr.next());
					if(race == buildModel.getRace()){
						if(buildModel.getLevel() == level){
							modelList.addElement(buildModel);
						}
					}
				}
				
				offPoint = new OffPoint();
				// Both scroll bounds start at 0, so the strip cannot scroll when no building
				// matches.
				int offMin = 0;
				int offMax = 0;
				offPoint.setOffMax(offMax);
				offPoint.setOffMin(offMin);
				iconW = 96;
				left = rectBottom.left + 12;
				right = rectBottom.right - 12;
				top = rectBottom.top + 100;
				// The strip is 100 px tall and starts 100 px below rectBottom.top; touch, clip and
				// drawing all use these same bounds.
				bottom = top + 100;
				if(modelList.size() > 0){
					openBuild = new Vector<OpenBuild>();
					for(int i=0; i<modelList.size(); i++){
						BuildAllModel allModel = modelList.elementAt(i);
						// A building whose ID is already listed increases that entry's count
						// instead of adding another icon.
						int ind = getBuildIndex(openBuild, allModel);
						if(ind == -1){
							openBuild.addElement(new OpenBuild(allModel));
						}else{
							openBuild.elementAt(ind).addNum();
						}
					}
					// offMin is the visible width minus the content width. For example, a 400 px
					// wide rectBottom gives right-left = 376, and five entries give 5*96-4 = 476,
					// so offMin is -100 and the strip can scroll 100 px left.
					offPoint.setOffMin(right-left-(openBuild.size()*iconW-4));
				}
				return true;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return false;
	}
	
	private int getBuildIndex(Vector<OpenBuild> list, BuildAllModel allModel){
		// Searches from the end and returns -1 when the ID is not present.
		for(int i=list.size()-1; i>=0; i--){
			if(list.elementAt(i).getId().equals(allModel.getID())){
				return i;
			}
		}
		return -1;
	}
	
	@Override
	public void onLogic() {
		try{
			if(offPoint != null){
				offPoint.onLogic();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches go to the scroll strip first; only when OffPoint does not consume them does the
		// base dialog handle its buttons.
		return offPoint != null && offPoint.onTouchMoveH(event, top, bottom, left, right)?true:super.onTouchEvent(event);
	}
	
	@Override
	public void onDraw(Drawer canvas, Paint paint) {
		try{
			super.onDraw(canvas, paint);
			//新开放建筑列表
			onDrawList(canvas, paint, openBuild, left, top, right, bottom, offPoint.getOffY());
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * getOffY() is passed in as off and applied as a horizontal shift of every icon.
	 */
	private void onDrawList(Drawer canvas, Paint paint, Vector<OpenBuild> openBuild, int left, int top, int right, int bottom, int off){
		paint.setTextSize(20);
		ToolDrawer.getInstance().drawText(title, canvas, paint, left, top - 10);
		if(openBuild != null){
			// REPLACE limits drawing to the strip. resetClip sits outside the inner try, so the
			// clip is restored even if drawing an icon throws.
			canvas.clipRect(left, top, right, bottom, Region.Op.REPLACE);
			try{
				paint.setTextSize(18);
				//逆序绘制各个解锁建筑
				for(int i=openBuild.size()-1;i>=0; i--){
					OpenBuild opens = openBuild.elementAt(i);
					//绘制图标背景
					canvas.drawBitmap(bitBuildBG, left+iconW*i+off, top, paint);
					//绘制图标
					canvas.drawBitmap(opens.bit, left+iconW*i+off, top, paint);
					//绘制数量
					ToolDrawer.getInstance().drawText("x"+opens.num, canvas, paint, left+6+iconW*i+off, top+24);
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			MapData.resetClip(canvas);
		}else{
			paint.setTextSize(20);
			// With no entries, unit_wu is centred in the strip instead.
			ToolDrawer.getInstance().drawTextAlign(Tool.getResString(R.string.unit_wu), canvas, paint, (right-left)/2+left, (bottom-top)/2+top+10, ColorConstant.color_ui_desc, -1);
		}
	}

	/**
	 * One entry in the strip: the building's icon, how many models share its ID, and that ID for
	 * matching.
	 */
	class OpenBuild{
		Bitmap bit;
		int num;
		String id;
		
		public OpenBuild(BuildAllModel allModel){
			bit = allModel.getBuildModel().getIconBit();
			num = 1;
			id = allModel.getID();
		}
		String getId(){
			return id;
		}
		Bitmap getBit(){
			return bit;
		}
		public void addNum(){
			num++;
		}
	}
}
