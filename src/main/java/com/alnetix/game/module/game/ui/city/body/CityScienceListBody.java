/*
 * Represents one science entry: its current model, its next-level model, and a button whose bitmap
 * is prerendered with the icon plus either lock text or level, name and resource line. setModel
 * resolves the next model and runs checkState, which sets the lock messages and whether resources
 * suffice. getBtnBG reads that state, so it must run afterwards. Each frame, onDraw greys entries
 * that are locked, busy or above the building's level, except the entry being researched; it also
 * draws the live resource cost and pulses an overlay on the researching entry. dealEvent either
 * shows the lock alert or opens the soldier or spell detail UI.
 */
package com.alnetix.game.module.game.ui.city.body;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.frame.tool.ToolGame;
import com.alnetix.game.main.R;
import com.alnetix.game.module.game.GameInfo;
import com.alnetix.game.module.game.model.ModelManager;
import com.alnetix.game.module.game.model.ModelTool;
import com.alnetix.game.module.game.model.ScienceModel;
import com.alnetix.game.module.game.model.SoldierModel;
import com.alnetix.game.module.game.model.SpellModel;
import com.alnetix.game.module.game.model.body.ResourceBody;
import com.alnetix.game.module.game.ui.city.CityScienceInfoSoldier;
import com.alnetix.game.module.game.ui.city.CityScienceInfoSpell;
import com.alnetix.game.module.game.ui.city.CityScienceUI;
import com.alnetix.game.module.game.ui.common.CommonRes;
import com.alnetix.game.module.game.unit.build.BuildBase;
import com.alnetix.game.module.resources.ResourcesModel;
import com.alnetix.game.module.role.RoleModel;
import com.alnetix.game.tool.ColorConstant;
import com.alnetix.game.tool.Tool;
import com.alnetix.game.view.alert.AlertGame;
import com.alnetix.game.view.matrix.draw.MatrixBase;
import com.alnetix.game.view.matrix.draw.MatrixButton;
import com.alnetix.game.view.widget.button.ButtonImageMatrix;

/**
 * 科技系统-左列表
 * */
public class CityScienceListBody {
	/**
	 * Package-private because CityScienceList creates the button and assigns it after
	 * construction; methods that use btn need it set first.
	 */
	ButtonImageMatrix btn;
	BuildBase build;
	/*图片alpha*/
	int alpha;
	/**
	 * alert and alert1 are the two lines of lock text. alert1 stays empty when one line is enough.
	 */
	String name,alert,alert1;
	ScienceModel model,modelNext;
	/**
	 * isLock blocks the upgrade and switches the button to lock text. isResGou says whether the
	 * player can pay for the next level.
	 */
	boolean isLock,isResGou;
	Bitmap bitBGTop;
	public CityScienceListBody(BuildBase build,ScienceModel m){
		this.build=build;
		this.setModel(m);
	}
	private  void setModel(ScienceModel m){
		this.model=m;
		// The next-level lookup may return null at the maximum level; checkState handles that
		// case.
		this.modelNext=ModelManager.getInstance().getModelScience(m.getNextId());

		this.name=m.getName();
		// Restarts the overlay pulse at its brightest value.
		this.alpha=180;

		checkState();
	}
	/**
	 * 更改科技了 
	 * */
	public void resetModel(ScienceModel m){
		// Compares by identity, so passing the same instance skips the rebuild.
		if(model!=m){
			setModel(m);
			//重置按钮
			Bitmap bitbg=ResourcesModel.getInstance().loadBitmap("game/head_bg_hero.png");
			// The button bitmap is re-rendered because the lock text, level and cost may all
			// change with the model.
			this.btn.setBitmap(getBtnBG(bitbg));
		}
	}
	private Bitmap getBGTop(){
		// The overlay image is loaded on first use and cached in the field.
		if(bitBGTop==null){
			bitBGTop=ResourcesModel.getInstance().loadBitmap("game/head_bg_hero_top.png");
		}
		return bitBGTop;
	}
	/**
	 * 是否变灰
	 * */
	private boolean isHui(){
		// The entry greys out when the next level needs a higher building level than this building
		// has. modelNext is non-null here because checkState falls back to model.
		return modelNext.getLimitBuild()>build.getLevel();
	}
	/**
	 * 检查锁定状态与资源是否足够
	 * */
	private void checkState(){
		// Every state field is reset first, so a recheck after resetModel does not keep earlier
		// messages.
		isLock=false;
		isResGou=true;
		alert1="";
		if(modelNext==null){
			//已经达到上限
			isLock=true;
			// At the maximum level, modelNext falls back to the current model so later reads of
			// its limits and cost still have a value.
			modelNext=model;
			alert=Tool.getResString(R.string.alert_level_max);
		}else if(model.isSoldier()){
			SoldierModel sm=ModelManager.getInstance().getModelSoldier(modelNext.getModelCode(), modelNext.getLevel());
			// A soldier's next level needs a barracks level. A requirement of 1 means the building
			// is not built yet and gets the "need create" message; any other level gets a two-line
			// message naming it.
			if(sm.getBuildLevel()>BuildBase.getBingYingLevel()){
				isLock=true;
				if(sm.getBuildLevel()==1){
					alert=Tool.getResString(R.string.need_create, R.string.build_name_bingying);
				}else{
					alert=Tool.getResString(R.string.need_bingying);
					alert1=Tool.getResString(R.string.level_dadao)+sm.getBuildLevel()+Tool.getResString(R.string.unit_ji);
				}
			}
		}else{
			SpellModel sm=ModelManager.getInstance().getModelSpell(modelNext.getModelCode(), modelNext.getLevel());
			// Spells follow the same rule using getLimieBuild against the spell building's level.
			if(sm.getLimieBuild()>BuildBase.getFuZhouLevel()){
				isLock=true;
				if(sm.getLimieBuild()==1){
					alert=Tool.getResString(R.string.need_create, R.string.build_name_spell);
				}else{
					alert=Tool.getResString(R.string.need_fuwen);
					alert1=Tool.getResString(R.string.level_dadao)+sm.getLimieBuild()+Tool.getResString(R.string.unit_ji);
				}
			}
		}
		if(!isLock){
			// Only entries not yet locked are checked against the science-building level from
			// getKeJi. Only fully unlocked entries check resources.
			if(modelNext.limitBuild>BuildBase.getKeJi()){
				isLock=true;
				alert=Tool.getResString(R.string.need_wudaoguan);
				alert1=Tool.getResString(R.string.level_dadao)+modelNext.limitBuild+Tool.getResString(R.string.unit_ji);
			}else{
				//资源是否足够
				isResGou=RoleModel.getInstance().getRoleBody().isCreateResGou(modelNext.getResourceBody());
			}
		}
	}
	public void setBtnUp(){
		btn.setDown(false);
	}
	public int getCode(){
		return model.getCode();
	}
	public ScienceModel getModel(){
		return model;
	}
	public ScienceModel getModelNext(){
		return modelNext;
	}
	private boolean isProding(ScienceModel m){
		return model==m;
	}
	/**
	 * 获取buttonBG */
	public Bitmap getBtnBG(Bitmap bg){
		MatrixButton matrix=new MatrixButton(bg);
		MatrixBase matrixBase=matrix.getMatrix();
		Bitmap bit=model.getIcon();
		// The icon is centered horizontally, with its middle on y = 52 in the button image.
		int offx=(matrix.getItemW()-bit.getWidth())/2;
		matrix.onDrawBitmap(bit, offx, 52-bit.getHeight()/2);
		if(isLock){
			matrixBase.getPaint().setTextSize(14f);
			// Lock text is drawn as two lines, 42 and 24 pixels above the button's bottom.
			ToolDrawer.getInstance().drawTextAlign(alert, matrix.getDrawer(), matrix.getPaint(), matrix.getItemW()/2,matrix.getItemH()-42);
			ToolDrawer.getInstance().drawTextAlign(alert1, matrix.getDrawer(), matrix.getPaint(), matrix.getItemW()/2,matrix.getItemH()-24);
			
		}else{
			// Only the line and resource icon are baked into the bitmap. The amount is drawn each
			// frame by onDrawLineResFont, so its colour can follow the player's resources.
			onDrawLineRes(matrix.getDrawer(), matrix.getPaint(), 4,120, modelNext.getResourceBody().getResType(),modelNext.getResourceBody().getResValue(),modelNext.getResourceBody());
			
			matrixBase.getPaint().setTextSize(18f);
			// The level text sits at y = 118 and the name at y = -2, above the background.
			ToolDrawer.getInstance().drawTextAlign(ModelTool.getLevelStr(model.getLevel()), 
					matrix.getDrawer(),matrixBase.getPaint(), matrix.getItemW()/2,118f);
			ToolDrawer.getInstance().drawTextAlign(name, 
					matrix.getDrawer(),matrixBase.getPaint(), matrix.getItemW()/2, -2f,
					ColorConstant.color_ui_desc, Color.WHITE);
		}
		return matrix.getBitmap();
	}
	private void onDrawLineRes(Drawer canvas, Paint paint,int left,int top,int  resType, int value,ResourceBody rBody) {//线与资源图标
		Bitmap bit=ResourcesModel.getInstance().loadBitmap("scene/line_1.png");//line_1
		canvas.drawBitmap(bit,left, top, paint);
		canvas.drawBitmap(CommonRes.getInstance().getResIconXiao(resType),left+76,top-6, paint);
	}
	private void onDrawLineResFont(Drawer canvas, Paint paint,int left,int top,int  resType, int value,ResourceBody rBody,boolean isDown){//资源数字
		// A pressed button uses a slightly smaller font and moves the number up 4 pixels.
		paint.setTextSize(isDown?15.04f:16f);
		// Resources are rechecked on every draw, so the cost turns red as soon as the player can
		// no longer afford it.
		isResGou=RoleModel.getInstance().getRoleBody().isCreateResGou(rBody);
		// For example, a button at (100, 200) unpressed draws its number centered at (142, 338).
		ToolDrawer.getInstance().drawTextAlign(String.valueOf(value), canvas, paint, left+38+4,top+18+120-(isDown?4:0), isResGou?Color.WHITE:ColorConstant.colorRed,Color.BLACK);
	}
	
	/**
	 * 升级按钮事件处理*/
	public void dealEvent(CityScienceUI cityScience){
		// A locked entry only shows its two lock lines joined as one alert.
		if(isLock){
			AlertGame.getInstance().addText(alert+alert1);
		}else{
			if(model.isSoldier()){
				// The detail UI gets a disabled flag that is true while any research is running in
				// cityScience or the entry is greyed.
				GameInfo.getInstance().addUI(new CityScienceInfoSoldier(cityScience,cityScience.build, model, modelNext,cityScience.isProding()||isHui(),isResGou));
			}else if(model.isSpell()){
				GameInfo.getInstance().addUI(new CityScienceInfoSpell(cityScience, cityScience.build, model, modelNext,cityScience.isProding()||isHui(),isResGou));
			}
		}
	}


	/**
	 * 事件处理*/
	public  boolean isTouch(float x,float y,int type) {
		return btn.onTouchEvent(x, y, type);
	}

	/**
	 * 绘图
	 * */
	public void onDraw(Drawer canvas, Paint paint,ScienceModel curModel,boolean isProding,int offY) {
		try{
			// Grey is applied when the entry is locked, a research is running, or the building
			// level is too low. The entry whose model is the one currently being researched is
			// never greyed.
			if((isLock||isProding||isHui())&&!isProding(curModel)){
				ToolGame.getInstance().setPaintGray(paint);
			}
			btn.onDraw(canvas, paint, 0,offY);
			//资源消耗
			if((!isLock)&&(!this.isHui())){
				onDrawLineResFont(canvas, paint, btn.rect.left, btn.rect.top+offY,modelNext.getResourceBody().getResType(),modelNext.getResourceBody().getResValue(),modelNext.getResourceBody(),btn.isDown());
			}
			// Greyscale is cleared before the name, so the name is always drawn in colour.
			ToolGame.getInstance().setPaintNone(paint);
			paint.setTextSize(18f);
			//名字
			ToolDrawer.getInstance().drawTextAlign(name, canvas, paint, 
					btn.rect.centerX(), btn.rect.top-4+offY,
					ColorConstant.color_ui_desc, Color.WHITE);
			//升级中。。。显示
			if(isProding(curModel)){
				// alpha drops by 25 each frame, and negative values are drawn by their absolute
				// value. The overlay runs 180, 155 … 5, then brightens 20 … 170; the next step
				// would be -195, below -180, so it wraps back to 180.
				if(alpha>0){
					paint.setAlpha(alpha);
				}else{
					paint.setAlpha(-alpha);
				}
				canvas.drawBitmap(getBGTop(), btn.rect.left, btn.rect.top+offY, paint);
				paint.setAlpha(255);
				alpha=alpha-25<-180?180:(alpha-25);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		// Runs even after an exception, so a grey filter is never left on the shared paint.
		ToolGame.getInstance().setPaintNone(paint);
	}
}
