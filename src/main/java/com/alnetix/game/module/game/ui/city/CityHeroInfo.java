/*
 * Shows a hero's detail screen: head panel, attributes, and active skill name, cooldown and
 * description. It can be built from a hero template alone or from an owned hero. For an owned
 * hero, the role's hero list is read, and when it holds more than one hero, left and right arrows
 * cycle through it with wrap-around. When a listener is given, a back button closes only this
 * screen, while the exit button closes the listener as well. onInit builds the layout, and
 * resetHero rebuilds the panels whenever the arrows change the hero.
 */
package com.alnetix.game.module.game.ui.city;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.main.R;
import com.alnetix.game.module.game.model.HeroModel;
import com.alnetix.game.module.game.model.ModelManager;
import com.alnetix.game.module.game.model.SkillActiveModel;
import com.alnetix.game.module.game.ui.BaseUI;
import com.alnetix.game.module.game.ui.UIListener;
import com.alnetix.game.module.game.ui.city.body.NpcInfoAttribute;
import com.alnetix.game.module.game.ui.city.body.NpcInfoHead;
import com.alnetix.game.module.game.ui.common.CommonUIRect;
import com.alnetix.game.module.game.ui.common.UIBack;
import com.alnetix.game.module.role.HeroBody;
import com.alnetix.game.module.role.RoleModel;
import com.alnetix.game.tool.RectTextInfo;
import com.alnetix.game.tool.Tool;
import com.alnetix.game.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.view.widget.button.ButtonOwnerLisener;

import java.util.Vector;

/**
 * UI城池中查看英雄信息
 */
public class CityHeroInfo extends BaseUI implements ButtonOwnerLisener
{
	//自带的监听，返回上一级
	private UIListener listener;
	//背景框
	private Rect rectbg;
	//关闭按钮
	private ButtonImageMatrix butExit;
	//返回上一级
	private ButtonImageMatrix butBack;

	//箭头按钮
	private ButtonImageMatrix btnLeft,btnRight;
	//各部分矩形
	private Rect rectTop,rectCenter,rectBottom;
	//头像等
	private NpcInfoHead npcInfoHead;
	//属性绘制
	private NpcInfoAttribute npcInfoAtt;

	//英雄数据
	private HeroModel model;
	/**
	 * This stays null for the template-only constructor. It decides which head panel is built and
	 * whether the arrows exist.
	 */
	private HeroBody hero;
	//主动技能数据
	private SkillActiveModel skill;
	
	private Vector<HeroBody> heroList;
	/**
	 * Holds the hero's position in heroList, and is set only when the list has more than one hero.
	 * indexOf gives -1 if the hero is not in the list; the right arrow then goes to index 0, and
	 * the left arrow wraps to the last hero.
	 */
	private int currAltarIndex;
	
	//构造函数,构造UI界面
	public CityHeroInfo(UIListener listener,HeroModel model)
	{
		this.model=model;
		this.listener=listener;
		skill=ModelManager.getInstance()
				.getModelSkillActive(model.getSkillActive());
	}
	//构造函数,拥有一个英雄实例
	public CityHeroInfo(UIListener listener,HeroBody hero)
	{
		// The chained constructor first sets skill from the model's active skill. The owned hero's
		// own skill id then replaces it.
		this(listener,hero.getModel());
		this.hero=hero;
		skill=ModelManager.getInstance()
				.getModelSkillActive(hero.getSkillId());
	}
	

	@Override
	public boolean onInit()
	{
		try
		{
			//背景框
			rectbg=CommonUIRect.getInstance().getRectBG800();
			
			//按钮
			butExit=CommonUIRect.getInstance().getBtnExit800(this);
			//找回上一次界面的按钮
			if(listener!=null)
				butBack=UIBack.getBtnBack(this, rectbg);
			
			//创建矩形,根据控件在背景框里面的位置偏移来定
			int dis1=60,dis2=20,dis3=20;
			// Measured from the background top, the top box spans 60 to 276, the centre box 296 to
			// 514, and the bottom box 534 to 780.
			int h1=216,h2=218,h3=246;
			//三个矩形高度总和：680
			
			//上部的矩形
			rectTop=new Rect
					(rectbg.left+dis2,rectbg.top+dis1,
							rectbg.right-dis2,rectbg.top+dis1+h1);
			//中间的矩形
			rectCenter=new Rect
					(rectTop.left,rectTop.bottom+dis3,
							rectTop.right,rectTop.bottom+dis3+h2);
			
			//下部分控件
			rectBottom=new Rect
					(rectCenter.left,rectCenter.bottom+dis3,
							rectCenter.right,rectCenter.bottom+dis3+h3);
			
			//绘制头像等
			if(hero!=null)
				npcInfoHead=new NpcInfoHead(
						hero,rectTop.left, rectTop.top, rectTop.right, rectTop.bottom);
			else
				npcInfoHead=new NpcInfoHead(
						model,rectTop.left, rectTop.top, rectTop.right, rectTop.bottom);
			//绘制属性等
			npcInfoAtt=new NpcInfoAttribute
					(model,rectCenter.left, rectCenter.top, rectCenter.right);
			//箭头
			if(hero!=null){
				// The list is read once at init, and the arrows walk this same snapshot.
				heroList=RoleModel.getInstance().getRoleBody().getHeroList();
			
				if(heroList.size()>1){
					currAltarIndex	=heroList.indexOf(hero);
				}
				//英雄多于1个时才显示左右箭头
				if(heroList.size()>1){
					// Ids -10 and -11 lead to the arrow cases in callButtonEvent. The arrows sit
					// on the left and right background edges, 10 px below the top box.
					btnLeft=new ButtonImageMatrix(rectbg.left, rectTop.bottom+10,
							(byte)1,(byte)1,
							"scene/arrow_left.png",this,-10);
					btnRight=new ButtonImageMatrix(rectbg.right, rectTop.bottom+10,
							(byte)1,(byte)1,
							"scene/arrow_right.png",this,-11);
				}
			}
			return true;
		}catch(Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}

	private void resetHero(HeroBody newhero){
		// A null hero is ignored and the current one stays. The head and attribute panels are
		// rebuilt because they were made for the previous hero.
		if(newhero!=null){
			this.hero	=newhero;
			this.model	=newhero.getModel();
			skill		=ModelManager.getInstance()
					.getModelSkillActive(hero.getSkillId());
			npcInfoHead	=new NpcInfoHead(
					hero,rectTop.left, rectTop.top, rectTop.right, rectTop.bottom);
			npcInfoAtt	=new NpcInfoAttribute
					(model,rectCenter.left, rectCenter.top, rectCenter.right);
		}
	}
	
	@Override
	public void onLogic()
	{

	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// The back button is tested only when exit did not take the event. The method returns true
		// whatever happens, so the screen is modal.
		if(butExit.onTouchEvent(event))
			return true;
		else if(butBack!=null)
		{
			if(butBack.onTouchEvent(event))
				return true;
		}
		if(btnLeft!=null)
		{
			if(btnLeft.onTouchEvent(event))
			return true;
		}
		if(btnRight!=null)
		{
			if(btnRight.onTouchEvent(event))
			return true;
		}
		
		return true;
	}

	@Override
	public void onDraw(Drawer canvas, Paint paint)
	{
		try
		{
			//绘制背景
			onDrawBG(canvas,paint);
			//绘制头像等
			npcInfoHead.onDraw(canvas, paint);
			//绘制属性等
			npcInfoAtt.onDraw(canvas, paint);
			//绘制下部主动技能框
			onDrawBottom(canvas,paint,
					skill,
					rectBottom.left+34,rectBottom.top+40,
					rectBottom.right,rectBottom.bottom);
			if(btnLeft!=null){
				btnLeft.onDraw(canvas, paint);
			}
			if(btnRight!=null){
				btnRight.onDraw(canvas, paint);
			}
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	private void onDrawBottom(Drawer canvas,Paint paint,
			SkillActiveModel skill,
			int x,int y,int r,int b)
	{
		paint.setTextSize(20.0F);
		//主动技能
		ToolDrawer.getInstance().drawText
			(Tool.getResString(R.string.skill_name),
					canvas, paint, x,y);
		paint.setColor(Color.rgb(65, 103, 150));
		canvas.drawText(skill.getName(),x+96,y,paint);
		// Each skill line is drawn 30 px below the previous one.
		y+=30;
		
		//主动时间
		ToolDrawer.getInstance().drawText
			(Tool.getResString(R.string.skill_time),
					canvas, paint,x,y);
		paint.setColor(Color.rgb(65, 103, 150));
		canvas.drawText(Tool.getTimeWu(skill.getTimeCD()),
					x+96,y,paint);
		y+=30;
		
		ToolDrawer.getInstance().drawText
			(Tool.getResString(R.string.skill_desc),
					canvas, paint,x,y);
		paint.setColor(Color.rgb(65, 103, 150));
		// The description gets eight leading spaces as a first-line indent. It is wrapped inside
		// the box, 20 px short of its right edge.
		RectTextInfo.getInstance().onDraw
			("        "+skill.getDesc(),
					canvas,paint,x,y+8,r-20,b,0,8);
	}
	//绘制背景
	private void onDrawBG(Drawer canvas,Paint paint)
	{
		try
		{
			//标题
			CommonUIRect.getInstance().onDrawUIBack(
					canvas, paint, rectbg,
					Tool.getResString(R.string.heroinfo));
			//退出按钮
			butExit.onDraw(canvas, paint);
			//上一个界面的按钮
			if(butBack!=null)
				butBack.onDraw(canvas, paint);
			//上部分框框
			onDrawFrame(canvas,paint,rectTop);
			//中间框框
			onDrawFrame(canvas,paint,rectCenter);
			//下部分框框
			onDrawFrame(canvas,paint,rectBottom);
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	//各个框框
	private void onDrawFrame(Drawer canvas,Paint paint,Rect rect)
	{
		CommonUIRect.getInstance().onDrawRect21(canvas, paint,
				rect.left,rect.top,rect.right,rect.bottom);
	}
	
	

	//退出本UI，及上一个UI
	public void exitAll()
	{
		// The listener is closed before this screen.
		if(listener!=null)
			listener.exit();
		exit();
	}
	
	@Override
	public void onRelease()
	{
		
	}
	@Override
	public void callButtonEvent(int buttonId)
	{
		switch(buttonId)
		{
		// Id -1 comes from the exit button and -2 from the back button.
		case -1://退出本UI，及主界面
			exitAll();
			break;
		case -2://退出本UI
			exit();
			break;
		case -10://左箭头
		{
			// Moving left from index 0 wraps to the last hero.
			int index	=currAltarIndex-1;
			if(index<0){
				index=heroList.size()-1;
			}
			resetHero(heroList.elementAt(index));
			currAltarIndex=index;
			break;
		}
		case -11://右箭头
		{
			// Moving right from the last hero wraps to 0; with 3 heroes, index 2+1=3 is at least
			// 3, so it becomes 0.
			int index1	=currAltarIndex+1;
			if(index1>=heroList.size()){
				index1=0;
			}
			resetHero(heroList.elementAt(index1));
			currAltarIndex=index1;
			break;
		}
		}
	}
}
