/*
 * Holds one buff's settings, copied field by field from a BuffDto. The constructor only records
 * the id, so the getters return defaults until parsing is called with the same DTO type. The
 * addStatus byte is compared against the TYPE_ constants to answer the is checks. The linked
 * effect is not stored but looked up by effectId in the ModelManager singleton on each call.
 */
package com.alnetix.game.module.game.model;

import com.alnetix.game.module.game.model.dto.Bean;
import com.alnetix.game.module.game.model.dto.BuffDto;

public class BuffModel extends BaseModel
{
	/**
	 * Possible addStatus values tested by the is methods below; a status matching none of them
	 * makes every is check false.
	 */
	public final static byte TYPE_NONE = 0;
	public final static byte TYPE_YUN = 1;
	public final static byte TYPE_FLY = 2;
	public final static byte TYPE_WUDI = 3;
	public final static byte TYPE_WU = 4;

	private String effectId;
	private int runTime;
	private byte runCount;
	private byte addStatus;
	private byte offType;
	private byte offAttValueType;
	private int offAttValue;
	private byte offAttSpType;
	private int offAttSp;
	private byte offMoveSpType;
	private byte offMoveSp;
	private byte offHpType;
	private int offHp;
	private byte offHpMaxType;
	private int offHpMax;

	/**
	 * Only the id is taken here; the remaining fields stay at zero or null until parsing runs.
	 */
	public BuffModel(BuffDto buff)
	{
		super(buff.getId());
	}

	@Override
	public void parsing(Bean bean)
	{
		// The cast fails with ClassCastException if a bean of any other DTO type is passed.
		BuffDto buff = (BuffDto) bean;
		effectId = buff.getEffectId();
		runTime = buff.getRunTime();
		runCount = buff.getRunCount();
		addStatus = buff.getAddStatus();
		offType = buff.getOffType();
		offAttValueType = buff.getOffAttValueType();
		offAttValue = buff.getOffAttValue();
		offAttSpType = buff.getOffAttSpType();
		offAttSp = buff.getOffAttSp();
		offMoveSpType = buff.getOffMoveSpType();
		offMoveSp = buff.getOffMoveSp();
		offHpType = buff.getOffHpType();
		offHp = buff.getOffHp();
		offHpMaxType = buff.getOffHpMaxType();
		offHpMax = buff.getOffHpMax();
	}

	public String getEffectId()
	{
		return effectId;
	}

	public int getRunTime()
	{
		return runTime;
	}

	public byte getRunCount()
	{
		return runCount;
	}

	public byte getAddStatus()
	{
		return addStatus;
	}

	public byte getOffType()
	{
		return offType;
	}

	public byte getOffAttValueType()
	{
		return offAttValueType;
	}

	public int getOffAttValue()
	{
		return offAttValue;
	}

	public byte getOffAttSpType()
	{
		return offAttSpType;
	}

	public int getOffAttSp()
	{
		return offAttSp;
	}

	public byte getOffMoveSpType()
	{
		return offMoveSpType;
	}

	public byte getOffMoveSp()
	{
		return offMoveSp;
	}

	public byte getOffHpType()
	{
		return offHpType;
	}

	public int getOffHp()
	{
		return offHp;
	}

	public byte getOffHpMaxType()
	{
		return offHpMaxType;
	}

	public int getOffHpMax()
	{
		return offHpMax;
	}

	public EffectModel getEffectModel()
	{
		// Yields null when effectId is empty by ModelTool's test, otherwise whatever the manager
		// holds for that id, fetched fresh on every call.
		return !ModelTool.isEmptyValue(effectId) ? ModelManager.getInstance().getModelEffect(getEffectId()) : null;
	}

	/**
	 * Each is check compares the single addStatus byte, so at most one of them can be true for a
	 * buff.
	 */
	public boolean isWuDi()
	{
		return getAddStatus() == TYPE_WUDI;
	}

	public boolean isYun()
	{
		return getAddStatus() == TYPE_YUN;
	}

	public boolean isWu()
	{
		return getAddStatus() == TYPE_WU;
	}

	public boolean isFly()
	{
		return getAddStatus() == TYPE_FLY;
	}
}
