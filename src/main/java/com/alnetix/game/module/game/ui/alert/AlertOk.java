/*
 * A single-button message dialog that builds itself in the constructor, so it can be drawn as soon
 * as it exists. Unlike the other alerts it is not a BaseUI and has no exit button. callButtonEvent
 * only notifies the listener and does not remove anything, so closing it is left to the listener
 * or the owner.
 */
package com.alnetix.game.module.game.ui.alert;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.app.AppData;
import com.alnetix.game.module.game.ui.common.CommonUIRect;
import com.alnetix.game.module.game.ui.common.UIBack;
import com.alnetix.game.tool.ColorConstant;
import com.alnetix.game.view.matrix.draw.MatrixButton;
import com.alnetix.game.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.view.widget.button.ButtonOwnerLisener;
import com.alnetix.game.view.widget.dialog.DialogButOkListener;

public class AlertOk implements ButtonOwnerLisener{
	private String title;
	private String msg;
	private DialogButOkListener listener;
	private String btnStr;
	
	private UIBack uiBack;//背景
	private ButtonImageMatrix btnOk;//确定按钮
	private Rect rectFrame;//主框
	
	public AlertOk(String title,String msg,String btnStr,DialogButOkListener listener){
		this.title=title;
		this.msg=msg;
		this.btnStr=btnStr;
		this.listener=listener;
		// Called here because no onInit lifecycle call arrives for a class outside BaseUI. If it
		// throws, btnOk stays null.
		onInit();
	}
	private void onInit(){
		try{
			uiBack=new UIBack(480,300,0);
			Rect rectbg=uiBack.getRectBG();
			//主框
			rectFrame=new Rect(rectbg.left+20,rectbg.top+60,rectbg.right-20,rectbg.bottom-20); 
			// The button is centred horizontally 30 px above the panel bottom. Its id 1 matches
			// the single case in callButtonEvent.
			btnOk=new ButtonImageMatrix(rectbg.centerX(),rectbg.bottom-30,
					(byte)1,(byte)2,getBtnBit(),this,1);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Builds the button image from btn_1.png with btnStr written on it.
	 */
	private Bitmap getBtnBit(){
		MatrixButton but=new MatrixButton("scene/btn_1.png");
		but.addText(btnStr);
		return but.getBitmap();
	}
	
	public boolean onTouchEvent(MotionEvent even) {
		try{
			btnOk.onTouchEvent(even);
		}catch(Exception e){
			e.printStackTrace();
		}
		// Always returns true, so every touch is consumed while the dialog handles input.
		return true;
	}
	public void onDraw(Drawer canvas, Paint paint) {
		try{
			uiBack.onDraw(canvas, paint, title);
			CommonUIRect.getInstance().onDrawRect21(canvas,paint,rectFrame);
			if(msg!=null){
				paint.setTextSize(18);
				ToolDrawer.getInstance().drawTextAlignNone(msg,canvas, paint,AppData.VIEW_WIDTH/2, 
						rectFrame.top+70,ColorConstant.color_ui_alert1,Color.BLACK);
			}
			if(btnOk!=null){
				btnOk.onDraw(canvas, paint);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Only id 1 reaches the listener; any other id does nothing.
	 */
	public void callButtonEvent(int id) {
		switch(id){
		case 1://确定
			if(listener!=null){
				listener.callBackOk();
			}
			break;
		}
	}
}
