/*
 * Shows the hero rank-up screen as three stacked panels: the hero's head info, the attribute
 * values after the rank-up, and the resources required. onInit lays out the panels, the OK button
 * and the attribute strings, and must run before drawing. Each onDraw frame draws the background,
 * the panels and buttons, then the head, the attributes and the resource list. Event -1 calls
 * exit, and event 0 from OK sends a rank-up request carrying the hero's id.
 */
package com.alnetix.game.module.game.ui.city;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.main.R;
import com.alnetix.game.module.game.GameProtocol;
import com.alnetix.game.module.game.ui.BaseUI;
import com.alnetix.game.module.game.ui.city.body.NpcInfoHead;
import com.alnetix.game.module.game.ui.city.body.ResBody;
import com.alnetix.game.module.game.ui.common.CommonUIRect;
import com.alnetix.game.module.game.ui.common.UIBack;
import com.alnetix.game.module.role.HeroBody;
import com.alnetix.game.tool.Tool;
import com.alnetix.game.view.matrix.draw.MatrixButton;
import com.alnetix.game.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.view.widget.button.ButtonOwnerLisener;

import java.util.Vector;

/** 武将升阶*/
@SuppressLint("WrongCall")
public class CityHeroRaise extends BaseUI
implements ButtonOwnerLisener{
	/**武将*/
	private HeroBody hero;
	private UIBack uiBack;
	private ButtonImageMatrix btnExit,btnOk;
	private Rect rectTop,rectCenter,rectBottom;
	private String title,titleCenter,titleBottom;
	/**头部*/
	private NpcInfoHead heroHead;
	/**升阶后属性描述*/
	private String[][] attListStr;
	/**升阶资源信息*/
	private Vector<ResBody> resList;
	
	public CityHeroRaise(HeroBody hero){
		this.hero=hero;
	}
	@Override
	public boolean onInit() {
		try{
			// The background is built at a fixed 480 by 800 size.
			uiBack=new UIBack(480, 800,0);
			btnExit=uiBack.getBtnExit(this);
			Rect rectbg=uiBack.getRectBG();
			title=Tool.getResString(R.string.hero)+Tool.getResString(R.string.menu_jinjie);
			titleCenter=Tool.getResString(R.string.title_raise);
			titleBottom=Tool.getResString(R.string.need_res);
			//区域初始	
			int disTop=60;
			int disLR=20;
			int disH=20;
			int topH=216;
			int centerH=218;
			int bottomH=246;
			rectTop=new Rect(rectbg.left+disLR,rectbg.top+disTop,
					rectbg.right-disLR,rectbg.top+disTop+topH);
			rectCenter=new Rect(rectTop.left, rectTop.bottom+disH,
					rectTop.right, rectTop.bottom+disH+centerH);
			rectBottom=new Rect(rectCenter.left, rectCenter.bottom+disH,
					rectCenter.right, rectCenter.bottom+disH+bottomH);
			//武将信息
			heroHead=new NpcInfoHead(hero, rectTop.left, rectTop.top,
					rectTop.right, rectTop.bottom);
			MatrixButton matrix=new MatrixButton("scene/btn_7.png");
			matrix.addText(Tool.getResString(R.string.ok));
			// The OK button is centred on the bottom panel, 6 px above its lower edge, and reports
			// event 0.
			btnOk=new ButtonImageMatrix(rectBottom.centerX(), rectBottom.bottom-6,
					(byte)1, (byte)2, matrix.getBitmap(), this, 0);
			resList=new Vector<ResBody>();

			// Two label/value rows: attack speed formatted by Tool.getMiaoFloat, and move speed.
			attListStr =new String[2][];
			attListStr[0]=new String[]{Tool.getResString(R.string.fight_sp)+":",
					Tool.getMiaoFloat(hero.getModel().getFightBody().getAttSp())};
			attListStr[1]=new String[]{Tool.getResString(R.string.move_sp)+":",
					String.valueOf(hero.getModel().getMoveSP())};
			
			return true;
		}catch(Exception e){
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public void onLogic() {
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		// The exit button gets the touch first. Button actions arrive through callButtonEvent, and
		// every touch is consumed.
		if(!btnExit.onTouchEvent(e)){
			if(btnOk.onTouchEvent(e)){
				//升阶
			}
		}
		return true;
	}

	@Override
	public void onDraw(Drawer drawer, Paint paint) {
		onDrawBG(drawer, paint);
		
		heroHead.onDraw(drawer, paint);
		//绘制属性
		onDrawCenter(drawer, paint);
		//绘制资源
		onDrawBottom(drawer, paint);
	}
	/**绘制属性*/
	private void onDrawCenter(Drawer drawer, Paint paint){
		paint.setTextSize(18);
		ToolDrawer.getInstance().drawText(titleCenter, drawer, paint, rectCenter.left+20, rectCenter.top+30);
		//升阶后星级
		onDrawStar(drawer,paint,rectCenter.top+60);
		//绘制属性
		onDrawAtt(drawer, paint, rectCenter.left+68,
				rectCenter.top+130, rectCenter.right-68);
	}
	/**绘制属性*/
	private void onDrawAtt(Drawer drawer, Paint paint,
			int left,int top,int right){
		try{
			paint.setTextSize(18);
			for(int i=0;i<attListStr.length;i++){
				ToolDrawer.getInstance().drawText(attListStr[i][0],drawer, paint,left,i*24+top);
				paint.setColor(Color.rgb(65, 103, 150));
				paint.setTextAlign(Paint.Align.RIGHT);
				drawer.drawText(attListStr[i][1], right, i*24+top, paint);
				// Alignment and colour are restored so that later text on the shared paint is
				// unaffected.
				paint.setTextAlign(Paint.Align.LEFT);
				paint.setColor(Color.BLACK);
				drawer.drawLine(left, i*24+top+4, right, i*24+top+4,paint);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**绘制升阶后星级*/
	private void onDrawStar(Drawer drawer, Paint paint,int top){
		
	}
	
	
	private void onDrawBottom(Drawer drawer, Paint paint){
		paint.setTextSize(18);
		ToolDrawer.getInstance().drawText(titleBottom, drawer, paint, rectBottom.left+20, rectBottom.top+30);
		//绘制资源
		onDrawRes(drawer, paint, rectBottom.left+66, rectBottom.bottom-180);
	}
	/**绘制资源*/
	private void onDrawRes(Drawer drawer, Paint paint,int x,int y){
		for(int i=0;i<resList.size();i++){
			// Two columns 180 px apart and rows 46 px apart. For example, index 3 lands at x+180,
			// y+46.
			resList.elementAt(i).onDraw(drawer, paint, x+i%2*180, y+i/2*46);
		}
	}
	/**绘制背景*/
	private void onDrawBG(Drawer drawer, Paint paint){
		try{
			// The panels and both buttons are drawn before the head and text layered over them.
			uiBack.onDraw(drawer, paint, title);
			CommonUIRect.getInstance().onDrawRect21(drawer, paint, rectTop);
			CommonUIRect.getInstance().onDrawRect21(drawer, paint, rectCenter);
			CommonUIRect.getInstance().onDrawRect21(drawer, paint, rectBottom);
			
			btnExit.onDraw(drawer, paint);
			btnOk.onDraw(drawer, paint);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	@Override
	public void callButtonEvent(int eventId) {
		switch(eventId){
		case -1:
			exit();
			break;
		case 0:
			//信息发送服务器
			GameProtocol.getInstance().sendHeroRaiseReq(hero.getId());
			break;
		}
	}
	@Override
	public void onRelease() {
		
	}
}
