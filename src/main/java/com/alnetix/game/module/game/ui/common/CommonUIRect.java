/*
 * Singleton that owns three full-screen panel rectangles, each 480 wide, and the three bitmap
 * frame sets rect20, rect21 and rect22. It also draws rounded-rectangle panels in fixed colours.
 * The rectangles are computed once, from AppData.VIEW_WIDTH and VIEW_HEIGHT, when getInstance
 * first runs, so later changes to those values do not move them. Several methods set the paint's
 * colour, text size or stroke width and leave it that way, so callers that share a Paint should
 * set what they need before drawing.
 */
package com.alnetix.game.module.game.ui.common;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.app.AppData;
import com.alnetix.game.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.view.widget.button.ButtonOwnerLisener;

/**界面框**/
@SuppressLint("WrongCall")
public class CommonUIRect{
	private static CommonUIRect instance = null; 
	
	//界面大背景
	private Rect rectbg800;
	private Rect rectbg600;
	private Rect rectbg920;
	
	private UIToolRect8 rect20;//深色背景
	private UIToolRect8 rect21;//白色背景
	private UIToolRect8 rect22;//浅色背景
	
	private CommonUIRect(){
		//初始化大矩形
		int w = 480;
		int h = 800;
		// Centres the 480-wide panels horizontally; all three share this x.
		int centerx = (AppData.VIEW_WIDTH-w)/2;
		// The 800-tall panel sits 12 px above the bottom and is pushed down to 0 if that would be
		// above the top. For a view height of 854, the top is 854-800-12 = 42.
		int centery = AppData.VIEW_HEIGHT-h-12;
		if(centery<0){
			centery = 0;
		}
		rectbg800 = new Rect(centerx,centery,centerx+w,centery+h);
		
		h = 600;
		// The 600 and 920 panels are centred vertically with no clamp, so a view shorter than 920
		// gives rectbg920 a negative top. For 854, (854-920)/2 = -33.
		centery = (AppData.VIEW_HEIGHT-h)/2;
		rectbg600 = new Rect(centerx,centery,centerx+w,centery+h);
		
		h = 920;
		centery = (AppData.VIEW_HEIGHT-h)/2;
		rectbg920 = new Rect(centerx,centery,centerx+w,centery+h);
		
		//初始化矩形资源
		rect20 = new UIToolRect8(new String[]{
				"game/com_rect20_up.png",//上边框
				"game/com_rect20_left.png",//左边框
				"game/com_rect20_down.png",//下边框
				"game/com_rect20_right.png",//右边框
				"game/com_rect20_left_up.png",//左上角
				"game/com_rect20_left_down.png",//左下角
				"game/com_rect20_right_up.png",//右上角
				"game/com_rect20_right_down.png",//右下角
				});
		rect21 = new UIToolRect8(new String[]{
				"game/com_rect21_up.png",//上边框
				"game/com_rect21_left.png",//左边框
				"game/com_rect21_down.png",//下边框
				"game/com_rect21_right.png",//右边框
				"game/com_rect21_left_up.png",//左上角
				"game/com_rect21_left_down.png",//左下角
				"game/com_rect21_right_up.png",//右上角
				"game/com_rect21_right_down.png",//右下角
				});
		rect22 = new UIToolRect8(new String[]{
				"game/com_rect22_up.png",//上边框
				"game/com_rect22_left.png",//左边框
				"game/com_rect22_down.png",//下边框
				"game/com_rect22_right.png",//右边框
				"game/com_rect22_left_up.png",//左上角
				"game/com_rect22_left_down.png",//左下角
				"game/com_rect22_right_up.png",//右上角
				"game/com_rect22_right_down.png",//右下角
				});
		
	}
	
	/**获取实例**/
	public static CommonUIRect getInstance() {
		if(instance == null){
			instance = new CommonUIRect();
		}
		return instance;
	}
	
	//===================================================
	//=======rectbg 获取方法==============================
	//===================================================
	public Rect getRectBG800(){
		return rectbg800;
	}
	
	public Rect getRectBG600(){
		return rectbg600;
	}
	
	public Rect getRectBG920(){
		return rectbg920;
	}
	/**获取关闭按钮800**/
	public ButtonImageMatrix getBtnExit800(ButtonOwnerLisener btnOwner){
		// Builds a new button on every call, at the top-right corner inset 6 px, with the same
		// arguments as the UIBack exit button.
		return new ButtonImageMatrix(rectbg800.right-6,rectbg800.top+6,(byte)2, (byte)0, "scene/btn_exit.png", btnOwner, -1);
	}
	/**获取关闭按钮600**/
	public ButtonImageMatrix getBtnExit600(ButtonOwnerLisener btnOwner){
		return new ButtonImageMatrix(rectbg600.right-6,rectbg600.top+6,(byte)2, (byte)0, "scene/btn_exit.png", btnOwner, -1);
	}
	/**获取关闭按钮920**/
	public ButtonImageMatrix getBtnExit920(ButtonOwnerLisener btnOwner){
		return new ButtonImageMatrix(rectbg920.right-6,rectbg920.top+6,(byte)2, (byte)0, "scene/btn_exit.png", btnOwner, -1);
	}
	
	/**绘制rect20**/
	public void onDrawRect20(Drawer g,Paint paint,int left,int top,int right,int bottom){
		// Bitmap frame drawn with this fixed colour; rect21 and rect22 pass their own colours.
		rect20.onDraw(g, paint, Color.rgb(92, 84, 80),left, top, right, bottom);
	}
	/**绘制rect20**/
	public void onDrawRect20(Drawer g,Paint paint,Rect rect){
		onDrawRect20(g, paint, rect.left, rect.top, rect.right, rect.bottom);
	}
	/**绘制rect21**/
	public void onDrawRect21(Drawer g,Paint paint,int left,int top,int right,int bottom){
		rect21.onDraw(g, paint, Color.rgb(227, 228, 212),left, top, right, bottom);
	}
	/**绘制rect21**/
	public void onDrawRect21Color(Drawer g,Paint paint,int left,int top,int right,int bottom){
		// Shape version of rect21: fills a rounded rect with radius 6, then outlines it, leaving
		// the paint set to the outline colour.
		paint.setColor(Color.rgb(227, 228, 212));
		ToolDrawer.getInstance().fillRoundRect(g, paint, left, top, right, bottom, 6, 6);
		paint.setColor(Color.rgb(123, 117, 111));
		ToolDrawer.getInstance().drawRoundRect(g, paint, left, top, right, bottom, 6, 6);
	}
	
	/**绘制rect21**/
	public void onDrawRect21(Drawer g,Paint paint,Rect rect){
		onDrawRect21(g, paint, rect.left, rect.top, rect.right, rect.bottom);
	}
	
	/**绘制rect22**/
	public void onDrawRect22(Drawer g,Paint paint,int left,int top,int right,int bottom){
		rect22.onDraw(g, paint, Color.rgb(252, 252, 240),left, top, right, bottom);
	}
	
	/**绘制rect22**/
	public void onDrawRect22Color(Drawer g,Paint paint,int left,int top,int right,int bottom){
		// Like onDrawRect21Color with rect22's fill and a lighter outline; the paint keeps the
		// outline colour afterwards.
		paint.setColor(Color.rgb(252, 252, 240));
		ToolDrawer.getInstance().fillRoundRect(g, paint, left, top, right, bottom, 6, 6);
		paint.setColor(Color.rgb(212, 207, 195));
		ToolDrawer.getInstance().drawRoundRect(g, paint, left, top, right, bottom, 6, 6);
	}
	
	/**绘制rect22**/
	public void onDrawRect22(Drawer g,Paint paint,Rect rect){
		onDrawRect22(g, paint, rect.left, rect.top, rect.right, rect.bottom);
	}
	
	/**绘制框**/
	public void onDrawRectColor(Drawer g,Paint paint,int left,int top,int right,int bottom,int rx,int ry){
		// Passes a fixed fill colour and a fixed outline colour to the general version below.
		onDrawRectColor(g, paint, Color.rgb(164, 127, 75),Color.rgb(179, 164, 92), left, top, right, bottom, rx, ry);
	}
	
	/**绘制返回**/
	public void onDrawUIBack(Drawer g,Paint paint,Rect rectbg,String name){
		// Frame first, then the title on top of it.
		onDrawRect20(g, paint, rectbg);
		if(name!=null){
			paint.setTextSize(30);
			// Title centred horizontally, 42 px below the panel top, at text size 30, which the
			// paint keeps afterwards.
			ToolDrawer.getInstance().drawTextAlign(name, g, paint, rectbg.centerX(), rectbg.top+42);
		}
	}
	
	/**绘制框**/
	public void onDrawRectColor(Drawer g,Paint paint,int nColor,int wColor,int left,int top,int right,int bottom,int rx,int ry){
		paint.setColor(nColor);
		ToolDrawer.getInstance().fillRoundRect(g, paint, left, top, right, bottom, rx, ry);
		paint.setColor(wColor);
		// Stroke width is 1 only for the outline and is then set to 0, not to the value the paint
		// held before.
		paint.setStrokeWidth(1);
		ToolDrawer.getInstance().drawRoundRect(g, paint, left, top, right, bottom, rx, ry);
		paint.setStrokeWidth(0);
	}
}
