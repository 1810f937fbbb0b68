/*
 * A two-button confirm dialog hosted as a BaseUI. The constructor stores the texts, defaulting the
 * button labels to the cancel and ok string resources. onInit must run before touches arrive
 * because it creates the panel, frame and buttons. Touches go to the buttons, which call back
 * callButtonEvent with ids 0 or 1. That method notifies the listener and then removes the dialog
 * from GameInfo.
 */
package com.alnetix.game.module.game.ui.alert;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.app.AppData;
import com.alnetix.game.main.R;
import com.alnetix.game.module.game.GameInfo;
import com.alnetix.game.module.game.model.ModelTool;
import com.alnetix.game.module.game.ui.BaseUI;
import com.alnetix.game.module.game.ui.common.CommonUIRect;
import com.alnetix.game.module.game.ui.common.UIBack;
import com.alnetix.game.tool.ColorConstant;
import com.alnetix.game.tool.Tool;
import com.alnetix.game.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.view.widget.button.ButtonOwnerLisener;
import com.alnetix.game.view.widget.dialog.DialogButtonListener;

@SuppressLint("WrongCall")
public class AlertCancelOk extends BaseUI implements ButtonOwnerLisener{
	private String title;
	private String msg;
	private DialogButtonListener listener;
	private String leftStr;//左侧按钮的标题
	private String rightStr;//右侧按钮的标题
	
	
	private UIBack uiBack;//背景
	private ButtonImageMatrix btnExit;//退出按钮
	private ButtonImageMatrix btnLeft;//取消按钮
	public ButtonImageMatrix btnRight;//确定按钮
	private Rect rectFrame;//主框
	
	public AlertCancelOk(String title,String msg,DialogButtonListener listener){
		this.title=title;
		this.msg=msg;
		this.listener=listener;
		// The five-argument constructor overwrites these defaults right after chaining here.
		this.leftStr=Tool.getResString(R.string.cancel);
		this.rightStr=Tool.getResString(R.string.ok);
	}
	public AlertCancelOk(String title,String msg,String leftStr,String rightStr,DialogButtonListener listener){
		this(title,msg,listener);
		this.leftStr=leftStr;
		this.rightStr=rightStr;
	}
	
	@Override
	public boolean onInit() {
		boolean init=false;
		try{
			uiBack=new UIBack(480,300,0);
			// Both buttons sit 30 px above the panel bottom, a quarter of the panel width in from
			// each side. For a 480-wide panel with left edge 0, that gives x=120 and x=360. The
			// final 0 and 1 are the ids that callButtonEvent switches on.
			Rect rectbg=uiBack.getRectBG();
			btnExit=uiBack.getBtnExit(this);
			//主框
			rectFrame=new Rect(rectbg.left+20,rectbg.top+60,rectbg.right-20,rectbg.bottom-20); 
			
			//左侧按钮
			btnLeft=new ButtonImageMatrix(rectbg.left+rectbg.width()/4,rectbg.bottom-30,
					(byte)1,(byte)2,ModelTool.getBtnBit("scene/btn_6.png",leftStr),this,0);
			//右侧按钮
			btnRight=new ButtonImageMatrix(rectbg.right-rectbg.width()/4,rectbg.bottom-30,
					(byte)1,(byte)2,ModelTool.getBtnBit("scene/btn_1.png",rightStr),this,1);
			// Stays false if any step above throws, so a failed build is reported to the caller
			// instead of thrown.
			init=true;
		}catch(Exception e){
			e.printStackTrace();
		}
		return init;
	}
	public void onLogic() {
	}
	public boolean onTouchEvent(MotionEvent even) {
		try{
			// The left button gets the event first and the right button next. The exit button sees
			// it only when neither claims it. The method returns true in every case, so touches
			// never pass to whatever lies beneath the dialog.
			if(btnLeft.onTouchEvent(even)){
			}else if(btnRight.onTouchEvent(even)){
			}else{
				btnExit.onTouchEvent(even);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return true;
	}
	public void onDraw(Drawer canvas, Paint paint) {
		try{
			uiBack.onDraw(canvas, paint, title);
			CommonUIRect.getInstance().onDrawRect21(canvas,paint,rectFrame);
			if(msg!=null){
				// The size is set on the shared paint and persists for later drawing with it.
				paint.setTextSize(18);
				ToolDrawer.getInstance().drawTextAlignNone(msg,canvas, paint,AppData.VIEW_WIDTH/2, 
						rectFrame.top+70,ColorConstant.color_ui_alert1,Color.BLACK);
			}
			if(btnLeft!=null){
				btnLeft.onDraw(canvas, paint);
			}
			if(btnRight!=null){
				btnRight.onDraw(canvas, paint);
			}
			if(btnExit!=null){
				btnExit.onDraw(canvas, paint);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	public void onRelease() {
	}
	/**
	 * Any id other than 0 or 1 skips the listener but still closes the dialog.
	 */
	public void callButtonEvent(int id) {
		switch(id){
		case 0://左侧取消
			if(listener!=null){
				listener.callBackLeft();
			}
			break;
		case 1://右侧确定
			if(listener!=null){
				listener.callBackRight();
			}
			break;
		}
		// This runs after the callback, so the listener runs while the dialog is still registered.
		GameInfo.getInstance().removeUI(this);
	}
}
