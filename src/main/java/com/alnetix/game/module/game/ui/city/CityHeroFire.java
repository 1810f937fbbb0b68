/*
 * Shows a confirmation dialog for dismissing an owned hero. The upper box shows the hero's head
 * panel. The lower box lists the resources given back and holds OK and Cancel buttons. onInit
 * builds every widget, rectangle and string, so it must run before any touch or draw. OK sends a
 * dismiss request through GameProtocol and closes the dialog. Cancel and the exit button just
 * close it. Every touch is consumed, so nothing underneath reacts while the dialog is open.
 */
package com.alnetix.game.module.game.ui.city;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.main.R;
import com.alnetix.game.module.game.GameProtocol;
import com.alnetix.game.module.game.model.body.ResourceBody;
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

@SuppressLint("WrongCall")
public class CityHeroFire extends BaseUI implements ButtonOwnerLisener
{
	private UIBack uiBack;//返回背景
	
	private ButtonImageMatrix btnExit,btnOk,btnCancel;
	
	private String title,titleBottom,alertBottom;//标题,中部标题,下部提示
	
	private NpcInfoHead heroHead;		//英雄头像

	private Vector<ResBody> resList;	//解雇英雄的放回道具列表
	
	//矩形，上部,下部
	private Rect rectTop,rectBottom;

	private HeroBody hero;//解雇的英雄
	
	public CityHeroFire(HeroBody hero)
	{
		this.hero=hero;
	}
	@Override
	public boolean onInit()
	{
		try
		{
			boolean isSuccess=true;
			//创建对象
			uiBack=new UIBack(480, 540,0);
			//生成各种点击按钮
			btnExit=uiBack.getBtnExit(this);
			// The top box is inset 20 px at the sides and runs from 60 to 264 px below the
			// background top. The bottom box starts 12 px under it and ends 20 px above the
			// background bottom.
			Rect rect=uiBack.getRectBG();
			//上层矩形
			rectTop=new Rect(
					rect.left+20,
					rect.top+60,
					rect.right-20,
					rect.top+264);
			//下层矩形
			rectBottom=new Rect(
					rectTop.left,
					rectTop.bottom+12,
					rectTop.right,
					rect.bottom-20);
			//标题
			title=Tool.getResString(R.string.menu_jiegu);
			titleBottom=Tool.getResString(R.string.alert_hero_fire);
			alertBottom=Tool.getResString(R.string.alert_hero_fire1);
			//创建头像等
			heroHead=new NpcInfoHead(
					hero,rectTop.left, rectTop.top, rectTop.right, rectTop.bottom);
			
			//创建按钮
			btnOk=new ButtonImageMatrix(
					rectBottom.centerX()-40,rectBottom.bottom-6,
					(byte)2,(byte)2,
					getButton(true),this,0);
			
			btnCancel=new ButtonImageMatrix(
					rectBottom.centerX()+40,rectBottom.bottom-6,
					(byte)0,(byte)2,
					getButton(false),this,1);
			//放回道具
			resList=new Vector<ResBody>();
			ResourceBody resB=hero.getModel().getResourceBody();
			if(resB!=null)
			{
				resList=new Vector<ResBody>();
				// Each amount shown is half the model's value, using integer division, so a money
				// value of 125 shows as 62.
				resList.addElement
					(new ResBody(5, String.valueOf(resB.getMoney()/2),true,true));
				resList.addElement
					(new ResBody(7, String.valueOf(resB.getMu()/2),true,true));
				resList.addElement
					(new ResBody(8, String.valueOf(resB.getShi()/2),true,true));
				resList.addElement
					(new ResBody(9, String.valueOf(resB.getYu()/2),true,true));
			}
			return isSuccess;
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		return false;
	}
	//生成按钮
	private Bitmap getButton(boolean isOk)
	{
		// The image path depends on the button type, and the OK or Cancel label is laid onto that
		// image to make the button bitmap.
		String path="";
		if(isOk)
			path="scene/btn_7.png";
		else
			path="scene/btn_6.png";
		//生成矩阵按钮
		MatrixButton matrix=new MatrixButton(path);
		if(isOk)
			matrix.addText(Tool.getResString(R.string.ok));
		else
			matrix.addText(Tool.getResString(R.string.cancel));
		return matrix.getBitmap();
	}
	@Override
	public void onLogic()
	{

	}
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// The chain stops at the first button that accepts the event. It returns true no matter
		// what, so touches never pass to the UI below.
		if(btnExit.onTouchEvent(event))
		{}
		else if(btnOk.onTouchEvent(event))
		{}
		else if(btnCancel.onTouchEvent(event))
		{}
		return true;
	}
	@Override
	public void onDraw(Drawer canvas, Paint paint)
	{
		onDrawBG(canvas,paint);
		//绘制头像
		heroHead.onDraw(canvas, paint);
		//绘制下部分分析资源
		onDrawBottom(canvas,paint);
	}
	
	private void onDrawBottom(Drawer canvas,Paint paint)
	{
		try
		{
			paint.setTextSize(18.0F);
			//消耗
			ToolDrawer.getInstance().drawText(
					titleBottom,canvas,paint,
					rectBottom.left+20,rectBottom.top+30);
			//绘制资源
			onDrawRes(canvas,paint,
					rectBottom.left+66,
					rectBottom.top+50);
			paint.setTextSize(16.0F);
			//绘制提示
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setColor(Color.rgb(65,103,150));
			canvas.drawText(alertBottom,
					rectBottom.centerX(),
					rectBottom.bottom-85,
					paint);
			
			// Alignment set on the shared paint carries over, so both buttons are drawn with RIGHT
			// alignment.
			paint.setTextAlign(Paint.Align.RIGHT);
			btnOk.onDraw(canvas, paint);
			btnCancel.onDraw(canvas, paint);
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	//绘制道具
	private void onDrawRes(Drawer canvas,Paint paint,int x,int y)
	{
		try
		{
			// Items go in two columns 180 px apart and rows 46 px apart. Item 3 is in column 1,
			// row 1, at (x+180, y+46).
			for(int i=0;i<resList.size();i++)
			{
				resList.elementAt(i).onDraw(canvas,paint,
						i%2*180+x,
						i/2*46+y);
			}
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	//绘制上层背景
	private void onDrawBG(Drawer canvas,Paint paint)
	{
		//绘制背景
		uiBack.onDraw(canvas, paint, title);
		//绘制矩形绳格
		CommonUIRect.getInstance().onDrawRect21
			(canvas, paint, rectTop);
		CommonUIRect.getInstance().onDrawRect21
			(canvas, paint, rectBottom);
		//绘制退出按钮
		btnExit.onDraw(canvas, paint);
	}

	@Override
	public void callButtonEvent(int buttonId)
	{
		switch(buttonId)
		{
		case 0://确认
			//发送解雇英雄的请求
			GameProtocol.getInstance().sendHeroDismissReq(hero.getId());
			exit();
			break;
		case 1://取消
			//关闭界面
			exit();
			break;
		// Id -1 is expected from the exit button obtained from uiBack.
		case -1://退出按钮
			exit();
			break;
		}
	}

	@Override
	public void onRelease()
	{
		
	}
}
