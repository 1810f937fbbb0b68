/*
 * Builds a vertically scrollable grid of the heroes the player's race can recruit, three per row.
 * Heroes are sorted by quality, highest first. Each cell has an info button that opens the hero's
 * detail screen. The constructor gathers and sorts the heroes, places one button per hero at its
 * unscrolled cell position, and sets the OffPoint scroll range. Touches go to vertical dragging
 * first and to the buttons only if no drag took them. Drawing clips to the frame and shifts every
 * cell by the current scroll offset.
 */
package com.alnetix.game.module.game.ui.city;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.view.MotionEvent;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.frame.tool.ToolDrawer;
import com.alnetix.game.main.R;
import com.alnetix.game.module.game.GameInfo;
import com.alnetix.game.module.game.map.MapData;
import com.alnetix.game.module.game.model.HeroModel;
import com.alnetix.game.module.game.model.ModelManager;
import com.alnetix.game.module.game.model.ModelTool;
import com.alnetix.game.module.game.ui.UITool;
import com.alnetix.game.module.game.ui.common.CommonNpc;
import com.alnetix.game.module.role.RoleModel;
import com.alnetix.game.tool.ColorConstant;
import com.alnetix.game.tool.Tool;
import com.alnetix.game.view.widget.button.ButtonImageMatrix;
import com.alnetix.game.view.widget.button.ButtonOwnerLisener;
import com.alnetix.game.view.widget.offy.OffPoint;

import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

public class CityHeroExtractList implements ButtonOwnerLisener
{
	private Rect rectFrame;					//rect

	private CityHeroExtract cityHeroExtract;//父类
	
	private HeroModel[] heroList;			//英雄列表
	private ButtonImageMatrix[] btnInfo;	//按钮，英雄详情
	private ButtonImageMatrix btnCurr;
	
	private Bitmap[] bitHeroBG;				//头像背景图片
	private int itemW,itemH;				//头像宽，高
	private int lineW,lineH;				//每一列宽高

	private OffPoint offPoint;				//上下偏移
	
	public CityHeroExtractList(CityHeroExtract cityHeroExtract,Rect rectFrame)
	{
		this.cityHeroExtract=cityHeroExtract;
		this.rectFrame=rectFrame;
		//图片头像背景
		bitHeroBG=CommonNpc.getInstance().getHeroBG();
		itemW=CommonNpc.getInstance().getHeroBGW();
		itemH=CommonNpc.getInstance().getHeroBGH();
		// Columns are a fixed 140 px apart. Rows add 30 px to the background height, which leaves
		// room for the name drawn above each cell.
		lineW=140;	lineH=itemH+30;
		//获得英雄列表
		Vector<HeroModel> heroV=getHeroList();
		heroList=new HeroModel[heroV.size()];
		btnInfo=new ButtonImageMatrix[heroList.length];
		for(int i=0;i<heroList.length;i++)
		{
			heroList[i]=heroV.elementAt(i);
			// The button sits just right of the portrait background, level with its top. Its id is
			// the hero's index, which callButtonEvent uses to look the hero up in heroList.
			btnInfo[i]=new ButtonImageMatrix(
				getItemX(i)+itemW,getItemY(i),
				(byte)2,(byte)0,"scene/btn_info.png",this,i);
		}
		offPoint=new OffPoint();
		//设置上下偏移值
		offPoint.setOffMax(0);
		int areaH=rectFrame.height()-12;
		// The row count is the ceiling of n/3, so 7 heroes give 2+1=3 rows, or 3*lineH px. The
		// scroll range is then from areaH-listH up to 0.
		int listH=(heroList.length/3+(heroList.length%3!=0?1:0))*lineH;
		offPoint.setOffMin(areaH-listH);
	}
	private int getItemX(int index)
	{
		// The column is index%3, so index 4 lands in column 1 at left+10+140.
		return rectFrame.left+10+(index%3)*lineW;
	}
	private int getItemY(int index)
	{
		// The row is index/3. The 30 px top margin holds the hero name drawn at y-4.
		return rectFrame.top+30+(index/3)*lineH;
	}
	//获得英雄列表
	private Vector<HeroModel> getHeroList()
	{
		//英雄列表
		Vector<HeroModel> list=new Vector<HeroModel>();
		//角色种族
		byte race=RoleModel.getInstance().getRoleBody().getRoleRace();
		
		Map<String,HeroModel> map=ModelManager.getInstance().getModelHeroAll();
		Iterator<String> it=map.keySet().iterator();
		String key; HeroModel model;
		// Heroes of equal quality keep the order in which the map's key iterator returns them.
		while(it.hasNext())
		{
			key=it.next();
			model=map.get(key);
			//判断能否招募此英雄
			if(ModelTool.isCanSumHero(model,race))
			{
				//加入列表
				addHeroList(list,model);
			}
		}
		return list;
	}
	//把能招募的英雄加入到列表，按品级排好序
	private void addHeroList(Vector<HeroModel> list,HeroModel model)
	{
		// A hero is inserted before the first entry of strictly lower quality. So [3,2,2] plus a 2
		// becomes [3,2,2,2], while plus a 3 it becomes [3,3,2,2].
		for(int i=0;i<list.size();i++)
		{
			if(model.getQuality()>list.elementAt(i).getQuality())
			{
				list.insertElementAt(model, i);
				return;
			}
		}
		list.addElement(model);
	}

	public void onLogic()
	{
		offPoint.onLogic();
	}
	//点击事件
	//如果有下拉列表，优先处理下拉列表
	public boolean onTouchEvent(MotionEvent event)
	{
		// When the touch is taken as a scroll drag, the pressed button is released and forgotten,
		// so a drag never ends up firing a button.
		if(offPoint.onTouchMoveV
				(event, rectFrame.top, rectFrame.bottom))
		{
			if(btnCurr!=null)
			{
				btnCurr.setDown(false);
				btnCurr=null;
			}
			return true;
		}
		if(onTouchList
				(event.getX(),event.getY(),event.getAction()))
			return true;
		return false;
	}
	public boolean onTouchList(float x, float y, int action)
	{
		if(btnInfo!=null)
		{
			// The buttons keep their unscrolled positions, so the touch is moved into list
			// coordinates by removing the scroll offset.
			y=y-offPoint.getOffY();
			for(int i=0;i<btnInfo.length;i++)
			{
				if(btnInfo[i].onTouchEvent(x,y,action))
				{
					btnCurr=btnInfo[i];
					return true;
				}
			}
		}
		return false;
	}
	//绘制
	public void onDraw(Drawer canvas,Paint paint)
	{
		//标题
		paint.setTextSize(22.0F);
		ToolDrawer.getInstance().drawTextAlign(
				Tool.getResString(R.string.title_hero_extract),
					canvas,paint,rectFrame.centerX(),rectFrame.top-2);
		//绘制英雄列表
		onDrawList(canvas,paint,offPoint.getOffY());
	}
	//绘制英雄列表
	public void onDrawList(Drawer canvas,Paint paint,int offY)
	{
		//设置列表的绘制区域
		try
		{
			// The clip is inset 6 px top and bottom so scrolled cells are cut off at the frame. It
			// sits inside try, but resetClip runs after the catch, so the clip is restored even if
			// drawing throws.
			canvas.clipRect(
					rectFrame.left,rectFrame.top+6,
					rectFrame.right,rectFrame.bottom-6,
					Region.Op.REPLACE);
			//循环绘制英雄列表
			for(int i=0;i<heroList.length;i++)
			{
				onDrawBody(canvas,paint,btnInfo[i],heroList[i],
						getItemX(i),getItemY(i),offY);
			}
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		//重置绘制区域
		MapData.resetClip(canvas);
	}
	private void onDrawBody(Drawer canvas,Paint paint,ButtonImageMatrix btnInfo, HeroModel hero,int x, int y,int offY)
	{
		// The scroll offset shifts only the vertical position. The stored cell coordinates stay
		// unscrolled.
		y+=offY;
		try
		{
			//背景框
			canvas.drawBitmap(bitHeroBG[hero.getQuality()],x,y,paint);
			//头像
			canvas.drawBitmapCenter(
					hero.getBitHead(),itemW/2+x,y+92,paint);
			//品级
			canvas.drawBitmap(UITool.bitQuality[hero.getQuality()],
					x+4,y+4,paint);
			//名字
			paint.setTextSize(18.0F);
			paint.setColor(ColorConstant.color_ui_desc);
			canvas.drawTextAlign(hero.getName(),itemW/2+x, y-4, paint);
			//按钮
			if(btnInfo!=null)
				btnInfo.onDraw(canvas,paint,0,offY);
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * The parent extract UI is passed as the detail screen's listener. This gives that screen a
	 * back button, and its exit button closes the parent too.
	 */
	@Override
	public void callButtonEvent(int buttonId)
	{
		//打开查看英雄信息界面
		GameInfo.getInstance().addUI
			(new CityHeroInfo
					(cityHeroExtract,heroList[buttonId]));
	}
}
