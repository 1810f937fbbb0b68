/*
 * Shows the heroes that levelled up after a fight, each with a rotating flash, plus a line naming
 * them and an OK button that closes the screen. onInit keeps only entries whose state is 1 and
 * splits them into two rows: 4 becomes 2+2, 5 becomes 2+3, and any other count goes in the bottom
 * row. It then looks up each HeroBody from the role and centres each row horizontally. One
 * ActionInfo is advanced in onLogic and drawn behind every hero.
 */
package com.alnetix.game.module.game.ui.fight;

import android.graphics.Paint;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.app.AppData;
import com.alnetix.game.main.R;
import com.alnetix.game.message.body.HeroInfoBody;
import com.alnetix.game.module.game.ui.BaseUI;
import com.alnetix.game.module.game.ui.common.CommonNpc;
import com.alnetix.game.module.role.HeroBody;
import com.alnetix.game.module.role.RoleBody;
import com.alnetix.game.module.role.RoleModel;
import com.alnetix.game.tool.Tool;
import com.alnetix.game.tool.action.ActionInfo;
import com.alnetix.game.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.view.widget.button.ButtonOwnerLisener;

import java.util.Vector;

/**
 * 战斗升级提升
 * 
 * **/
public class FightHeroLevelUpUI extends BaseUI implements ButtonOwnerLisener
{
	//参加战斗的英雄信息
	private HeroInfoBody[] heroInfoBodyList;
	//升级的英雄
	private HeroBody[][] hero;
	//升级特效
	private ActionInfo action;
	//英雄排列相关坐标
	private int[] left,top;
	private int itemW,itemH,disW,disH;
	//按钮
	private ButtonImageMatrix btn;
	//文字，“XXX升级了”
	private String leveluple;


	public FightHeroLevelUpUI(HeroInfoBody[] heroInfoBodyList)
	{
		this.heroInfoBodyList = heroInfoBodyList;
	}

	public boolean onInit() 
	{
		try
		{
			// With a null array it returns false and leaves hero, btn and the layout unset.
			if(heroInfoBodyList!=null)
			{
				//有升级信息
				Vector<HeroInfoBody> list=new Vector<HeroInfoBody>();
				for(int i=0,t=heroInfoBodyList.length;i<t;i++)
				{
					if(heroInfoBodyList[i].getState()==1)//有升级
					{
						list.addElement(heroInfoBodyList[i]);
					}
				}
				int size=list.size();
				RoleBody roleBody=RoleModel.getInstance().getRoleBody();
				
				left=new int[2];
				top=new int[2];
				hero=new HeroBody[2][];
				switch(size)
				{
					case 4:
						hero[0]=new HeroBody[2];
						hero[1]=new HeroBody[2];
						break;
					case 5:
						hero[0]=new HeroBody[2];
						hero[1]=new HeroBody[3];
						break;
					default:
						// With no levelled heroes the bottom row is an empty array, so only the
						// text and button are drawn.
						hero[1]=new HeroBody[size];
						break;
				}
				leveluple="";
				if(hero[0]!=null)
				{
					for(int i=0;i<hero[0].length;i++)
					{
						// Entries are taken from the front of the filtered list, top row first, so
						// heroes keep their order; each name is appended in brackets.
						hero[0][i]=roleBody.getHero(list.elementAt(0).getHeroID());
						list.removeElementAt(0);
						leveluple+="["+hero[0][i].getModel().getName()+"]";
					}
				}
				for(int i=0;i<hero[1].length;i++)
				{
					hero[1][i]=roleBody.getHero(list.elementAt(0).getHeroID());
					list.removeElementAt(0);
					leveluple+="["+hero[1][i].getModel().getName()+"]";
				}
				leveluple+=Tool.getResString(R.string.leveluple);
				
				itemW=CommonNpc.getInstance().getHeroBGW();
				itemH=CommonNpc.getInstance().getHeroBGH();
				disW=20;
				disH=10;
				
				top[1]=AppData.VIEW_HEIGHT/2-80;
				if(hero[0]!=null)
				{
					// A row of n items is n*(itemW+disW)-disW wide. For example, itemW 100 and n 3
					// give 340, and the row starts at (VIEW_WIDTH-340)/2.
					left[0]=( AppData.VIEW_WIDTH-(hero[0].length*(itemW+disW))+disW )/2;
					top[0]=top[1]-disH-itemH;
				}
				else
				{
					// A single row is raised by half an item height so it stays centred around the
					// same line.
					top[1]-=itemH/2;
				}
				left[1]=( AppData.VIEW_WIDTH-(hero[1].length*(itemW+disW))+disW )/2;
				action=new ActionInfo("scene/extractflash.png");
				action.setRotate(true, 5);
				btn=new ButtonImageMatrix(AppData.VIEW_WIDTH/2, top[1]+itemH+30, (byte)1, (byte)0,"scene/btn_1.png", this, 0);
				return true;
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return false;
	}

	public void onLogic() 
	{
		if(action!=null)
		{
			action.onLogic();
		}
	}

	public boolean onTouchEvent(MotionEvent event) 
	{
		btn.onTouchEvent(event);
		return true;
	}

	public void onDraw(Drawer canvas, Paint paint) 
	{
		try
		{
			int x,y;
			for(int i=0;i<hero.length;i++)
			{
				if(hero[i]!=null)
				{
					for(int j=0;j<hero[i].length;j++)
					{
						x=left[i]+(itemW+disW)*j;
						y=top[i];
						onDrawHero(canvas, paint, hero[i][j], x, y);
					}
				}
			}
			paint.setTextSize(18);
			ToolDrawer.getInstance().drawTextAlign(leveluple, canvas, paint, AppData.VIEW_WIDTH/2, btn.rect.top-8);
			btn.onDraw(canvas, paint, Tool.getResString(R.string.ok), 17, 18);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void onDrawHero(Drawer canvas, Paint paint,HeroBody hero,int left,int top)
	{
		if(hero!=null)
		{
			CommonNpc.getInstance().onDrawHeroHeadBottom(canvas, paint, left, top, hero);
			// The flash is drawn between the two head layers, so it appears behind the portrait's
			// top layer.
			action.onDraw(canvas, paint,CommonNpc.getInstance().getHeroBGW()/2+left,CommonNpc.getInstance().getHeroBGH()/2+top);
			CommonNpc.getInstance().onDrawHeroHeadTop(canvas, paint, left, top, hero);
		}
	}
	
	public void onRelease() 
	{
	}

	@Override
	public void callButtonEvent(int type) 
	{
		// Any button press closes the screen.
		exit();
	}
}
