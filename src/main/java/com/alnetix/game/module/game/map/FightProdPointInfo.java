/*
 * Builds, hit-tests and draws the spawn zones of a battle map, indexed 0 to 7. initPointProdList
 * keeps the chosen indexes and turns them into one flat array of {x,y} grid cells, using a fixed
 * shape per index: plain rectangles or stepped shapes that widen and then slide. isProdFight tests
 * a pixel position against those cells at 48 by 36 pixels per cell. onDrawFightProdPoint draws
 * each chosen index's image at its tile origin. reset clears only the cells, so prodList and the
 * drawing stay as set by the last init.
 */
package com.alnetix.game.module.game.map;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Point;

import com.alnetix.frame.tool.Drawer;
import com.alnetix.game.module.resources.ResourcesModel;

import java.lang.reflect.Array;
import java.util.Vector;

public class FightProdPointInfo
{
	public static final byte rectBianDisW = 4;	//矩形的弧线像素
	/**
	 * The stepped shapes use rectBianDisH both as the number of widening steps and as their final
	 * width.
	 */
	public static final byte rectBianDisH = 5;	//矩形的弧线像素
	
	private byte[] prodList;	//所有生产点的生成列表
	protected int[][] pointProdList;	//生产点描绘区域，格子
	
	/**
	 * Indexed by zone index; getProdList returns the entry for the first chosen zone.
	 */
	private static final Point[] prodMapInit = {
			new Point(18,42),// 0中2
			new Point(10,46),// 1左2
			new Point(8, 37),// 2左1
			new Point(10,27),// 3左上1
			new Point(18,29),// 4上2
			new Point(26,29),// 5右上1
			new Point(26,37),// 6右1
			new Point(26,46) // 7右2
	};
	private Bitmap[] bitProdPoint;//所有生产点的图片
	/**
	 * Tile origin of each zone image, turned into pixels ×48 and ×36; zone 0 at (10,47) is drawn
	 * at (480,1692).
	 */
	private int[][] tileBitPoints;//所有生产点的图片所在位置
	
	public FightProdPointInfo()
	{
		bitProdPoint = new Bitmap[8];
		for(int i=0;i<bitProdPoint.length;i++)
		{
			bitProdPoint[i] = ResourcesModel.getInstance().loadBitmap(
					"common/fight_point_"+i+".png");
		}
		tileBitPoints = new int[8][];
		tileBitPoints[0]=new int[]{10,47};
		tileBitPoints[1]=new int[]{5,42};
		tileBitPoints[2]=new int[]{5,28};
		tileBitPoints[3]=new int[]{5,22};
		tileBitPoints[4]=new int[]{11,22};
		tileBitPoints[5]=new int[]{22,22};
		tileBitPoints[6]=new int[]{28,27};
		tileBitPoints[7]=new int[]{22,42};
	}
	public void reset()
	{
		pointProdList = null;
	}

	/**
	 * A null prodList or an index outside 0 to 7 is caught, and null is returned.
	 */
	public Point getProdList()
	{
		Point point = null;
		try
		{
			point = prodMapInit[prodList[0]];
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return point;
	}
	
	/**
	 * Cells of all indexes are appended in order, so overlapping zones give duplicate cells. If no
	 * cell is produced, pointProdList keeps its previous value. Array.newInstance makes an n×2
	 * array whose rows are then replaced by the collected cells.
	 */
	public void initPointProdList(byte[] indexs)
	{
		prodList = indexs;
		Vector<int[]> pointList = new Vector<int[]>();
		for(int i=0;i<indexs.length;i++)
		{
			initPointProdList(pointList,indexs[i]);
		}

		if(pointList.size()>0)
		{
			int[] dims = new int[]{pointList.size(),2};
			pointProdList = (int[][]) Array.newInstance(int.class,dims);
			for(int i=0;i<pointProdList.length;i++)
			{
				pointProdList[i] = pointList.elementAt(i);
			}
			pointList.removeAllElements();
		}
	}
	private void initPointProdList(Vector<int[]> pointList,byte index)
	{
		// 计算生长矩形坐标
		//依靠资源图的显示
		int xStar;
		int yStar;
		int xLength,yLength;
		// An index outside 0 to 7 adds no cells.
		switch(index)
		{
		case 0:
			//中间
			xStar = 10;
			yStar = 51;
			// Columns 10 to 26 and rows 51 down to 47, so 17×5 = 85 cells.
			for(int i=xStar;i<27;i++)
			{
				for(int j=yStar;j>46;j--)
				{
					pointList.addElement(new int[]{i,j});
				}
			}
			break;
		case 1:
			//左
			xStar = 5;
			yStar = 42;
			xLength=0;
			yLength = 47+FightProdPointInfo.rectBianDisH;
			// Rows 42 to 51. The first five rows widen by one cell each, and then the five-cell
			// strip moves right by one cell per row: row 42 is x=5, row 46 is x=5..9, row 47 is
			// x=6..10.
			for(int j=yStar;j<yLength;j++)
			{
				if(xLength<FightProdPointInfo.rectBianDisH)
				{
					xLength++;
				}
				else
				{
					xStar++;
				}
				for(int i=xStar;i<xStar+xLength;i++)
				{
					pointList.addElement(new int[]{i,j});
				}
			}
			break;
		case 2:
			//左1
			xStar = 5;
			yStar = 28;
			for(int i=xStar;i<9;i++)
			{
				for(int j=yStar;j<47;j++)
				{
					pointList.addElement(new int[]{i,j});
				}
			}
			break;
		case 3:
			//左上
			xStar = 5;
			yStar = 32;
			xLength=0;
			yLength=yStar-11;
			// The same stepping as zone 1, but walking rows upward from 32 to 22.
			for(int j=yStar;j>yLength;j--)
			{
				if(xLength<FightProdPointInfo.rectBianDisH)
				{
					xLength++;
				}
				else
				{
					xStar++;
				}
				for(int i=xStar;i<xStar+xLength;i++)
				{
					pointList.addElement(new int[]{i,j});
				}
			}
			break;
		case 4:
			//上2
			xStar = 11;
			yStar = 22;
			for(int i=xStar;i<27;i++)
			{
				for(int j=yStar;j<27;j++)
				{
					pointList.addElement(new int[]{i,j});
				}
			}
			break;
		case 5:
			//右上
			xStar = 22;
			xLength = 27 + FightProdPointInfo.rectBianDisH;
			yStar = 22;
			yLength=0;
			// The stepping of zone 1 turned sideways: columns 22 to 31, with the strip growing
			// downward and then sliding down.
			for(int i=xStar;i<xLength;i++)
			{
				if(yLength<FightProdPointInfo.rectBianDisH)
				{
					yLength++;
				}
				else
				{
					yStar++;
				}
				for(int j=yStar;j<yStar+yLength;j++)
				{
					pointList.addElement(new int[]{i,j});
				}
			}
			break;
		case 6:
			//右
			xStar = 31;
			yStar = 27;
			for(int i=xStar;i>27;i--)
			{
				for(int j=yStar;j<47;j++)
				{
					pointList.addElement(new int[]{i,j});
				}
			}
			break;
		case 7:
			//右下
			xStar = 31;
			yStar = 42;
			xLength=0;
			yLength=47+FightProdPointInfo.rectBianDisH;
			// Mirror of zone 1: the strip grows and slides leftward from x=31.
			for(int j=yStar;j<yLength;j++)
			{
				if(xLength<FightProdPointInfo.rectBianDisH)
				{
					xLength++;
				}
				else
				{
					xStar--;
				}
				for(int i=xStar;i>xStar-xLength;i--)
				{
					pointList.addElement(new int[]{i,j});
				}
			}
			break;
		}
	}

	public boolean isProdFight(int x,int y)
	{
		if(pointProdList!=null)
		{
			for(int i=pointProdList.length-1;i>=0;i--)
			{
				if(isRect(pointProdList[i],x,y))
				{
					return true;
				}
			}
		}
		return false;
	}
	/** 格子宽48，高36 */
	private boolean isRect(int[] point,int x,int y)
	{
		// The tests are strict, so cell edges are outside; cell (10,47) covers x 481..527 and y
		// 1693..1727.
		return x>point[0]*48 && 
				y>point[1]*36 && 
				x<(point[0]+1)*48 &&
				y<(point[1]+1)*36;
	}
	
	/** 绘制生军队的地方*/
	public void onDrawFightProdPoint(Drawer canvas,Paint paint)
	{
		try
		{
			if(prodList!=null)
			{
				for(int i=0;i<prodList.length;i++)
				{
					onDrawFightProdPoint(canvas,paint,prodList[i]);
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		// Alpha goes back to 255 even after a caught failure, so later draws with this paint are
		// opaque.
		paint.setAlpha(255);
	}
	
	private void onDrawFightProdPoint(Drawer canvas,Paint paint,byte index)
	{
		try
		{
			canvas.drawBitmap(bitProdPoint[index],tileBitPoints[index][0]*48,tileBitPoints[index][1]*36,paint);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
