/*
 * Keeps one shared ground layer: tile item data and a 2D map grid. initLayer1 clips to the map
 * size and hands each non-empty cell to drawMapTiles. initLayer2 draws a bitmap centred on a
 * point. onRelease drops the data and the instance, so the next getGroundInfo makes a new one.
 */
package com.alnetix.game.module.game.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Region;

import com.alnetix.frame.tool.Drawer;

public class LayerDrawer
{
	private static LayerDrawer instance;
	public short[] mapItem;		//地图元素
	public short[][] mapData;	//地图数据
	
	public static LayerDrawer getGroundInfo()
	{
		if(instance == null)
		{
			instance = new LayerDrawer();
		}
		return instance;
	}

	public void setTileData(short[] mapItem)
	{
		this.mapItem=null;
		this.mapItem = mapItem;
	}
	public void setMapData(short[][] mapdata)
	{
		this.mapData=null;
		this.mapData = mapdata;
	}
	public short getItemIndex(int index)
	{
		// Two shorts per item: index 3 reads mapItem[6]; an index of 0 or below gives 0.
		return (index>0 && mapItem!=null)?mapItem[index<<1]:0;
	}
	
	public void initLayer1(Drawer canvas, Paint paint)
	{
		try
		{
			if(mapData==null)
			{
				return;
			}
			
			canvas.clipRect(0.0F, 0.0F, MapData.getMapWidth(), MapData.getMapHeight(), Region.Op.REPLACE);
			int i,j;
			for(i=0;i<mapData.length;i++)
			{
				if(mapData[i]==null)
				{
					continue;
				}
				for(j=0;j<mapData[i].length;j++)
				{
					// Zero marks an empty cell; stored values are one-based, so drawMapTiles gets
					// value minus one.
					if(mapData[i][j]>0)
					{
						drawMapTiles(mapData[i][j]-1,i, j, canvas, paint);
					}
				}
			}
			MapData.resetClip(canvas);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public void initLayer2(Drawer canvas, Paint paint,int x,int y,
			short[] nDrawPos,Bitmap[] bits,String name)
	{
		//以中心点为基准绘制图片
		int originX = x-nDrawPos[3]/2;
		// nDrawPos holds the bitmap index, x and y offsets, then width and height, and halving the
		// size centres the image on (x,y).
		int originY = y-nDrawPos[4]/2;
		canvas.drawBitmap(bits[nDrawPos[0]], originX+nDrawPos[1], originY+nDrawPos[2], paint);
	}
	public void drawMapTiles(int tileData, int rowIndex, int columnIndex, Canvas cns, Paint paint)
	{}
	
	public void onRelease()
	{

		mapItem=null;
		mapData=null;
		instance=null;
	}

}
