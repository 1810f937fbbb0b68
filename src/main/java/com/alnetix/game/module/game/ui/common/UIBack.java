/*
 * Builds one panel rectangle from a requested size and vertical shift, and places exit and back
 * buttons on its corners. Drawing goes through CommonUIRect with the rect20 frame and an optional
 * title.
 */
package com.alnetix.game.module.game.ui.common;

import android.graphics.Paint;
import android.graphics.Rect;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.app.AppData;
import com.alnetix.game.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.view.widget.button.ButtonOwnerLisener;

/**
 * 大背景窗口
 */
public class UIBack{
	private Rect rectbg;
	/**
	 * Tall panels (h≥700) sit 12 px above the bottom, clamped to 0, and ignore dy. Others are
	 * centred and shifted by dy, then moved up so the bottom stays on screen. With view height
	 * 800, h 500 and dy 200, the top is 350, then 300. A panel taller than the view still ends up
	 * with a negative top.
	 */
	public UIBack(int w,int h,int dy){
		int centerx = (AppData.VIEW_WIDTH-w)/2;
		int centery = (AppData.VIEW_HEIGHT-h)/2+dy;
		if(h>=700){
			centery = AppData.VIEW_HEIGHT-h-12;
			if(centery<0){
				centery = 0;
			}
		}
		if(centery+h > AppData.VIEW_HEIGHT){
			centery = AppData.VIEW_HEIGHT-h;
		}
		rectbg = new Rect(centerx,centery,centerx+w,centery+h);
	}
	
	public Rect getRectBG(){
		return rectbg;
	}
	
	/**获取关闭按钮**/
	public ButtonImageMatrix getBtnExit(ButtonOwnerLisener btnOwner){
		return new ButtonImageMatrix(rectbg.right-6,rectbg.top+6,(byte)2, (byte)0, "scene/btn_exit.png", btnOwner, -1);
	}
	
	/**获取返回按钮**/
	public ButtonImageMatrix getBtnBack(ButtonOwnerLisener btnOwner){
		return new ButtonImageMatrix(rectbg.left+6,rectbg.top+12,(byte)0, (byte)0, "scene/btn_back.png", btnOwner, -2);
	}
	
	
	/**获取关闭按钮**/
	public static ButtonImageMatrix getBtnExit(ButtonOwnerLisener btnOwner,Rect rectbg){
		// Static forms place the same buttons on any rectangle the caller passes.
		return new ButtonImageMatrix(rectbg.right-6,rectbg.top+6,(byte)2, (byte)0, "scene/btn_exit.png", btnOwner, -1);
	}
	
	/**获取返回按钮**/
	public static ButtonImageMatrix getBtnBack(ButtonOwnerLisener btnOwner,Rect rect){
		return new ButtonImageMatrix(rect.left+6,rect.top+12,(byte)0, (byte)0, "scene/btn_back.png", btnOwner, -2);
	}
	
	
	public void onDraw(Drawer g,Paint paint,String name){
		CommonUIRect.getInstance().onDrawUIBack(g, paint, rectbg, name);
	}
}
