/*
 * A confirm dialog hosted as a BaseUI whose OK button shows a cost. The button carries a resource
 * icon on its right and a value in white or red, depending on isGou. An exit button is created
 * only when isExit is set. onInit builds the widgets, and callButtonEvent notifies the listener on
 * id 1 and then removes the dialog from GameInfo.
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
import com.alnetix.game.module.game.GameInfo;
import com.alnetix.game.module.game.ui.BaseUI;
import com.alnetix.game.module.game.ui.common.CommonRes;
import com.alnetix.game.module.game.ui.common.CommonUIRect;
import com.alnetix.game.module.game.ui.common.UIBack;
import com.alnetix.game.tool.ColorConstant;
import com.alnetix.game.view.matrix.draw.MatrixButton;
import com.alnetix.game.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.view.widget.button.ButtonOwnerLisener;
import com.alnetix.game.view.widget.dialog.DialogButOkListener;

public class AlertRes extends BaseUI implements ButtonOwnerLisener{
	private String title;
	private String msg;
	private DialogButOkListener listener;
	
	private UIBack uiBack;//背景
	private ButtonImageMatrix btnExit;//退出按钮
	private ButtonImageMatrix btnOk;//确定按钮
	private Rect rectFrame;//主框
	private boolean isExit;//是否有退出按钮
	private int value;//数值
	private int resType;//资源类型
	/**
	 * Chooses the value colour on the button: white when true, colorRed when false.
	 */
	private boolean isGou;//是否足够
	
	public AlertRes(String title,String msg,int value,int resType,boolean isGou,
			DialogButOkListener listener,boolean isExit){
		this.title=title;
		this.msg=msg;
		this.listener=listener;
		this.value=value;
		this.resType=resType;
		this.isGou=isGou;
		this.isExit=isExit;
	}

	public boolean onInit() {
		boolean init=false;
		try{
			uiBack=new UIBack(480,300,0);
			Rect rectbg=uiBack.getRectBG();
			// When isExit is false, btnExit stays null, and both the touch and draw paths account
			// for that.
			if(isExit){//按需创建按钮
				btnExit=uiBack.getBtnExit(this);
			}
			//主框
			rectFrame=new Rect(rectbg.left+20,rectbg.top+60,rectbg.right-20,rectbg.bottom-20); 
			btnOk=new ButtonImageMatrix(rectbg.centerX(),rectbg.bottom-30,
					(byte)1,(byte)2,getBtnBit(),this,1);
			init=true;
		}catch(Exception e){
			e.printStackTrace();
		}
		return init;
	}
	private Bitmap getBtnBit(){
		MatrixButton but=new MatrixButton("scene/btn_1.png");
		//资源
		Bitmap resIcon=CommonRes.getInstance().getResIcon(resType);
		// Right-aligns the icon with a 6 px margin and centres it vertically. For example, a
		// button 100 wide with a 30-wide icon puts the icon at x=64, and the value text is fitted
		// into the strip from 0 to 64.
		int left=but.getItemW()-resIcon.getWidth()-6;
		but.addBitmap(resIcon, left,
				(but.getItemH()-resIcon.getHeight())/2);
		//数值
		but.getMatrix().getPaint().setTextSize(18);
		// The text is drawn straight into the button's own drawer before getBitmap, so it is baked
		// into the returned bitmap.
		ToolDrawer.getInstance().drawRectString(String.valueOf(value),
				0,0, left, but.getItemH(),
				but.getMatrix().getDrawer(), but.getMatrix().getPaint(),
				isGou?Color.WHITE:ColorConstant.colorRed,Color.BLACK);
		return but.getBitmap();
	}
	public void onLogic() {
	}
	public boolean onTouchEvent(MotionEvent even) {
		try{
			// btnExit is touched only when isExit is true, so the null case is never reached here.
			// OK takes priority, and the method always returns true.
			if(btnOk.onTouchEvent(even)){
			}else if(isExit){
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
				paint.setTextSize(18);
				ToolDrawer.getInstance().drawTextAlignNone(msg,canvas, paint,AppData.VIEW_WIDTH/2, 
						rectFrame.top+70,ColorConstant.color_ui_alert1,Color.BLACK);
			}
			if(btnOk!=null){
				btnOk.onDraw(canvas, paint);
			}
			// The null check covers dialogs built with isExit false.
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
	 * Only id 1 calls the listener, but every id still removes the dialog, and the removal happens
	 * after the callback.
	 */
	public void callButtonEvent(int id) {
		switch(id){
		case 1://确定
			if(listener!=null){
				listener.callBackOk();
			}
			break;
		}
		GameInfo.getInstance().removeUI(this);
	}
	
}
