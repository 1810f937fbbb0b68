package com.alnetix.game.module.game.model;

/**
 * A model that also has a type code and a level.
 */
public abstract class BaseModelType extends BaseModel
{
	private byte code;
	private int level;
	
	public BaseModelType(String id, byte code, int level)
	{
		super(id);
		this.code = code;
		this.level = level;
	}
	
	public byte getCode()
	{
		return code;
	}
	
	public int getLevel()
	{
		return level;
	}
}
