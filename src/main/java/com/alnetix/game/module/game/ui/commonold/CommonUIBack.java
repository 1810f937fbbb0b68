/*
 * Lazily created singleton holding a title banner and a flash effect image, each loaded once, with
 * helpers that draw them at fixed, centred or scaled positions.
 */
package com.alnetix.game.module.game.ui.commonold;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.app.AppData;
import com.alnetix.game.module.resources.ResourcesModel;
import com.alnetix.game.tool.ColorConstant;
import com.alnetix.game.view.widget.button.ButtonImageMatrixScale;
import com.alnetix.game.view.widget.button.ButtonOwnerLisener;

/**
 * 公共UI背景控件
 * */
public class CommonUIBack {
	private static CommonUIBack instance = null;
	//	标题背景
	private Bitmap titleUIName = ResourcesModel.getInstance().loadBitmap("game/title_bg_0.png");
	//	特效
	private Bitmap bitFlash = ResourcesModel.getInstance().loadBitmap("game/effect_flash.png");
	
	private CommonUIBack(){
		
	}
	public static CommonUIBack getInstance(){
		if(null == instance){
			instance = new CommonUIBack();
		}
		return instance; 
	}
			
	public Rect getRectT() {
		
		return null;
	}
	
	public void uiTitleT(Drawer canvas, Paint paint, 
			String str, int y) {
		// The banner is placed 150 pixels left of screen centre, and the size 24 title text is
		// centred on the screen 25 below y, with the title colour and black passed to
		// drawTextAlign.
		canvas.drawBitmap(titleUIName, AppData.VIEW_WIDTH/2-150, y, paint);
		paint.setTextSize(24f);
		ToolDrawer.getInstance().drawTextAlign(str, canvas, paint,
				AppData.VIEW_WIDTH>>1, y+25, ColorConstant.color_ui_title, Color.BLACK);
	}
	
	public void onDrawBGP(Drawer canvas, Paint paint) {
		
	}
	
	public void onDrawBGT(Drawer canvas, Paint paint) {
		
		
	}
	
	public void onDrawBGT(Drawer canvas, Paint paint, String title) {
		onDrawBGT(canvas, paint);
	}
	
	public ButtonImageMatrixScale getButtonT(
			ButtonOwnerLisener owner, int id) {		
		return null;
	}

	public void onDrawFlase(Drawer canvas, Paint pt, 
			int flaseX, int flaseY, int flaseW, int flaseH) {
		// Stretches the flash image into the given rectangle.
		canvas.drawBitmap(bitFlash, flaseX, flaseY, flaseW, flaseH, pt);
	}
	public void onDrawFlaseAlign(Drawer canvas, Paint pt, int x, int y){
		// Centres the flash on x and y at its natural size.
		canvas.drawBitmap(bitFlash, x-bitFlash.getWidth()/2, y-bitFlash.getHeight()/2, pt);
	}
	
	public void onDrawFlaseAlign(Drawer canvas, Paint pt, int x, int y, int w, int h){
		// Centres a w by h scaled flash on x and y; for w 40 and h 20 its top-left is x-20, y-10.
		canvas.drawBitmap(bitFlash, x-w/2, y-h/2, w, h, pt);
	}
}
