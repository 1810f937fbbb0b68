/*
 * Pairs a science code with a level and looks up the matching ScienceModel through ModelManager
 * each time it is asked. create returns null for a pair with no model, but setCode and setLevel
 * are not checked, so getModel can return null after a change.
 */
package com.alnetix.game.module.role;

import com.alnetix.game.module.game.model.ModelManager;
import com.alnetix.game.module.game.model.ScienceModel;

/**角色科技信息*/
public class ScienceKeyBody
{
	private byte code;
	private int level;

	public static ScienceKeyBody create(byte code,int level)
	{
		if(ModelManager.getInstance().getModelScience(code,level)==null)
		{
			return null;
		}
		return new ScienceKeyBody(code,level);
	}
	
	private ScienceKeyBody(byte code,int level)
	{
		this.code=code;
		this.level=level;
	}

	/**获得科技编号*/
	public byte getCode()
	{
		return code;
	}
	/**获得科技等级*/
	public int getLevel()
	{
		return level;
	}
	
	
	/**设置编号*/
	public void setCode(byte code)
	{
		this.code=code;
	}
	/**设置等级*/
	public void setLevel(int level)
	{
		this.level=level;
	}
	
	/**根据编号和等级找出对应的model*/
	public ScienceModel getModel()
	{
		return ModelManager.getInstance().getModelScience(code,level);
	}
}
