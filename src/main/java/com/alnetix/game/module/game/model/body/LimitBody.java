/*
 * Holds a required building code and level, parsed from a "code,level" script, and lazily loads
 * display data for drawing that requirement. onDrawLimitBuild calls initBuild on every draw.
 * initBuild looks up the building model once, then caches the icon and the name. The name and
 * level are drawn in white when BuildBase.isBuildLimit accepts this requirement, and in red
 * otherwise.
 */
package com.alnetix.game.module.game.model.body;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.debug.LogInfo;
import com.alnetix.game.module.game.model.BuildModel;
import com.alnetix.game.module.game.model.ModelManager;
import com.alnetix.game.module.game.unit.build.BuildBase;
import com.alnetix.game.module.resources.ResourcesModel;

/**
 * 条件中的限制建筑
 */
public class LimitBody {
	//建筑
	public byte limitCode;
	//建筑等级
	public int limitLevel;
	
	//加载完毕的图片
	public Bitmap bitIcon;
	public String name;
	
	private boolean isInitBuild = false;//是否完成初始化过UI了
	
	public LimitBody(byte limitCode,int limitLevel){
		this.limitCode = limitCode;
		this.limitLevel = limitLevel;
	}
	
	/**
	 * @param script 例如 3,1 -- 需要Lv1的3号建筑
	 */
	public LimitBody(String script){
		// A malformed script is only logged, leaving each field at 0 or at whatever was parsed
		// before the failure.
		try {
			String[] data = script.split(",");
			limitCode = Byte.valueOf(data[0]);
			limitLevel = Integer.valueOf(data[1]);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void initBuild(){
		// The flag is set only when the model is found, so a missing model is looked up and logged
		// again on every draw.
		if(isInitBuild){
			return;
		}
		BuildModel model = ModelManager.getInstance().getModelBuild(limitCode, limitLevel);
		if(model != null){
			//加载图片
			bitIcon = ResourcesModel.getInstance().loadBitmap("icon/icon_build_0.png");
			this.name = model.getName();
			isInitBuild = true;
		} else {
			LogInfo.println("limitBody - limitBuild - model - null");
		}
	}
	
	public boolean isBuildTrue(){
		return BuildBase.isBuildLimit(this);
	}
	
	/**
	 * <pre>
	 * 渲染建筑信息
	 * 
	 * @param canvas
	 * @param paint
	 * @param x
	 * @param y
	 * </pre>
	 */
	public void onDrawLimitBuild(Drawer canvas,Paint paint,int x,int y){
		try{
			//初始化
			initBuild();
			if(bitIcon != null){
				canvas.drawBitmap(bitIcon, x, y,paint);
			}
			ToolDrawer.getInstance().drawText(name+" Lv."+limitLevel, canvas, paint, x, y+40, isBuildTrue()?Color.WHITE:Color.RED);
		} catch(Exception e){
			e.printStackTrace();
		}
	}
}
