/*
 * Loads a map layout file named after the constructor argument plus ".mp" from res/map/ and sorts
 * its rows. The BG row supplies the background and the point list. Other rows become positioned
 * PveData entries, grouped into building, hero and soldier arrays by their first letter. A group
 * with no rows leaves its array null.
 */
package com.alnetix.game.module.role;

import com.alnetix.frame.tool.ToolSystem;
import com.alnetix.game.app.AppContext;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Vector;

public class ScreenData
{
	private static final String bg="BG";
	private static final String gouzhui=".mp";
	private static final String path="res/map/";
	
	private String bgUrl;
	private String pointList;
	private PveData[] buildList;
	private PveData[] heroList;
	private PveData[] soldierList;
	private String name;
	public ScreenData(String name)
	{
		this.name=name+gouzhui;
		init();
	}
	
	private void init()
	{
		String[][] data=getDatas();
		Vector<PveData> builds=new Vector<PveData>();
		Vector<PveData> heros=new Vector<PveData>();
		Vector<PveData> soldiers=new Vector<PveData>();
		PveData pveData;
		for(int i=0;i<data.length;i++)
		{
			// A BG row must have at least three fields, and a later BG row overwrites an earlier
			// one.
			if(bg.equals(data[i][0]))
			{
				bgUrl=data[i][1];
				pointList=data[i][2];
			}
			else
			{
				pveData=new PveData(data[i]);
				// Rows starting with any other letter are still built as PveData, which checks
				// their coordinates, but are kept in no list. The one building id compared below
				// is left out of the buildings.
				if(data[i][0].charAt(0)=='B')
				{
					if(!data[i][0].equals("B00900"))
					{
						builds.addElement(pveData);
					}
				}
				else if(data[i][0].charAt(0)=='H')
				{
					heros.addElement(pveData);
				}
				else if(data[i][0].charAt(0)=='S')
				{					
					soldiers.addElement(pveData);
				}
			}
		}
		if(builds.size()>0)
		{
			buildList=new PveData[builds.size()];
			for(int i=0;i<buildList.length;i++)
			{
				buildList[i]=builds.elementAt(i);
			}
		}
		if(heros.size()>0)
		{
			heroList=new PveData[heros.size()];
			for(int i=0;i<heroList.length;i++)
			{
				heroList[i]=heros.elementAt(i);
			}
		}
		if(soldiers.size()>0)
		{
			soldierList=new PveData[soldiers.size()];
			for(int i=0;i<soldierList.length;i++)
			{
				soldierList[i]=soldiers.elementAt(i);
			}
		}
	}
	
	private String[][] getDatas()
	{
		String[][] data=null;
		InputStream ins=null;
		try
		{
			ins=ToolSystem.getInstance().getInputStream(AppContext.getActivity(),path+name);
			DataInputStream dis=new DataInputStream(ins);
			if(dis!=null)
			{
				// The file holds a short row count, then for each row a short field count followed
				// by that many UTF strings.
				int length=dis.readShort();
				data=new String[length][];
				for(int i=0;i<length;i++)
				{
					int datLength=dis.readShort();
					data[i]=new String[datLength];
					for(int k=0;k<datLength;k++)
					{
						data[i][k]=dis.readUTF();
					}
				}
			}
			if(dis!=null)
			{
				dis.close();
			}
			if(ins!=null)
			{
				ins.close();
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if(ins!=null)
			{
				try
				{
					ins.close();
				}
				catch(Exception e)
				{
				}
			}
		}
		return data;
	}

	

	public String getBgUrl()
	{
		return bgUrl;
	}

	public String getPointList()
	{
		return pointList;
	}

	public PveData[] getHeroList()
	{
		return heroList;
	}

	public PveData[] getBuildList()
	{
		return buildList;
	}
	public PveData[] getSoldierList()
	{
		return soldierList;
	}


	public class PveData
	{
		String name;
		int x;
		int y;
		/**
		 * Expects the name, x and y as the first three fields; a non-numeric coordinate throws
		 * NumberFormatException out of the ScreenData constructor.
		 */
		public PveData(String[] data)
		{
			name=data[0];
			x=Integer.valueOf(data[1]);
			y=Integer.valueOf(data[2]);
		}
		
		public String getName()
		{
			return name;
		}
		public int getX()
		{
			return x;
		}
		public int getY()
		{
			return y;
		}
	}


	
}
