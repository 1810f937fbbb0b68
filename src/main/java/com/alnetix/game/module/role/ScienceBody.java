/*
 * Keeps the role's science levels in three code-indexed tables built once, when the singleton is
 * first requested: all sciences, soldier sciences and spell sciences. The tables share the same
 * ScienceKeyBody objects, so a level set through one is seen through the others. Server lists and
 * upgrade-finished events update levels by science id, and level lookups fall back to 1 for
 * unknown codes.
 */
package com.alnetix.game.module.role;

import com.alnetix.game.message.body.ScienceInfoListBody;
import com.alnetix.game.module.game.GameInfo;
import com.alnetix.game.module.game.model.ModelManager;
import com.alnetix.game.module.game.model.ScienceModel;
import com.alnetix.game.module.game.ui.BaseUI;
import com.alnetix.game.module.game.ui.city.CityScienceUI;

import java.util.Vector;

/**角色科技信息*/
public class ScienceBody
{
	/**士兵类*/
	public static final byte TYPE_SOLDIER=(byte)0;
	/**法术类*/
	public static final byte TYPE_SPELL=(byte)1;
	
	/**所有科技信息*/
	private ScienceKeyBody[] scienceAll;
	
	/**士兵科技信息*/
	private ScienceKeyBody[] scienceSoldier;
	/**法术科技信息*/
	private ScienceKeyBody[] scienceSpell;
	
	private ScienceBody()
	{
		initScienceAll();
	}
	
	/**初始化科技信息*/
	private void initScienceAll()
	{
		try
		{
			Vector<ScienceKeyBody> all=new Vector<ScienceKeyBody>();
			Vector<ScienceKeyBody> soldier=new Vector<ScienceKeyBody>();
			Vector<ScienceKeyBody> spell=new Vector<ScienceKeyBody>();
			//获得所有数据
			ScienceKeyBody key;
			// Probes codes 1 through 29 at level 1 and skips codes that have no model. A key whose
			// model type is neither soldier nor spell goes only into the all list.
			for(byte i=1;i<30;i++)
			{
				key=ScienceKeyBody.create(i,1);
				if(key!=null)
				{
					all.addElement(key);
					switch(key.getModel().getType())
					{
					case TYPE_SOLDIER:
						soldier.addElement(key);
						break;
					case TYPE_SPELL:
						spell.addElement(key);
						break;
					}
				}
			}

			//初始化全部属性
			scienceAll=new ScienceKeyBody[all.size()+1];
			// Each key is stored at the index equal to its code in an array of size count+1, so
			// slot 0 stays empty and every found code must lie within 1..count for the store to
			// succeed.
			for(int i=all.size()-1;i>=0;i--)
			{
				scienceAll[all.elementAt(i).getCode()]=all.elementAt(i);
			}
						
			//初始化士兵科技数据
			scienceSoldier=new ScienceKeyBody[soldier.size()+1];
			for(int i=soldier.size()-1;i>=0;i--)
			{
				// The soldier and spell tables are indexed by the model's model code rather than
				// the science code; getSoldierLevel and getSpellLevel look up by that code.
				scienceSoldier[soldier.elementAt(i).getModel().getModelCode()]=soldier.elementAt(i);
			}
						
			//初始化法术
			scienceSpell=new ScienceKeyBody[spell.size()+1];
			for(int i=spell.size()-1;i>=0;i--)
			{
				scienceSpell[spell.elementAt(i).getModel().getModelCode()]=spell.elementAt(i);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	
	private static ScienceBody instance = null;
	public static ScienceBody getInstance()
	{
		if(instance==null)
		{
			instance=new ScienceBody();
		}
		return instance;
	}
	
	/**设置科技升级完成*/
	public void resetScienceLevelUpFinish(int codeid,String modelid)
	{
		try
		{
			// The science building's upgrade is marked finished before the model lookup, so that
			// step happens even if the later level update throws.
			RoleModel.getInstance().getBuildBody().getBuildScience().setScienceLevelUpFinish();
			ScienceModel science=ModelManager.getInstance().getModelScience(modelid);
			scienceAll[codeid].setLevel(science.getLevel());
			BaseUI baseUI=GameInfo.getInstance().getUI(CityScienceUI.class);
			// Only an open science screen is refreshed; with none open, the new level just sits in
			// the table.
			if(baseUI!=null)
			{
				((CityScienceUI)baseUI).resetScience(science);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**初始化角色的科技信息*/
	public void resetScienceList(ScienceInfoListBody[] list)
	{
		if(list!=null)
		{
			for(int i=0;i<list.length;i++)
			{
				resetScienceList(list[i]);
			}
		}
	}
	
	/**初始化角色单条科技信息*/
	private void resetScienceList(ScienceInfoListBody list)
	{
		if(list!=null)
		{
			ScienceModel science=ModelManager.getInstance().getModelScience(list.getScienceModelID());
			scienceAll[list.getScienceID()].setLevel(science.getLevel());
			// A positive cooldown means the upgrade is still running, so it is registered with the
			// science building together with its remaining time.
			if(list.getUpgradeCDTime()>0)
			{
				RoleModel.getInstance().getBuildBody().getBuildScience().setScienceLevelUp(science,list.getUpgradeCDTime());
			}
		}
	}
	
	/**设置士兵科技等级*/
	public void setScienceSoldier(int code,int level)
	{
		scienceSoldier[code].setLevel(level);
	}
	/**获得士兵列表*/
	public ScienceKeyBody[] getScienceSoldier()
	{
		return scienceSoldier;
	}
	/**根据士兵code获得等级*/
	public int getSoldierLevel(int code)
	{
		// A code past the table, or one with no soldier science, reports level 1; for example,
		// code 3 in a table of length 3 returns 1 without indexing.
		if(code<scienceSoldier.length&&scienceSoldier[code]!=null)
		{
			return scienceSoldier[code].getLevel();
		}
		return 1;
	}
	
	/**设置法术科技等级*/
	public void setScienceSpell(int code,int level)
	{
		scienceSpell[code].setLevel(level);
	}
	/**获得法术等级*/
	public int getSpellLevel(int code)
	{
		if(code<scienceSpell.length&&scienceSpell[code]!=null)
		{
			return scienceSpell[code].getLevel();
		}
		return 1;
	}
	
	public ScienceKeyBody[] getScienceAll()
	{
		return scienceAll;
	}
}
