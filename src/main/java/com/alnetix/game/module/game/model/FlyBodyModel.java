/*
 * Holds one projectile-style entry's resource name, line type, speed and sound id, filled from a
 * FlyBodyDto by parsing after construction.
 */
package com.alnetix.game.module.game.model;

import com.alnetix.game.module.game.model.dto.Bean;
import com.alnetix.game.module.game.model.dto.FlyBodyDto;

public class FlyBodyModel extends BaseModel
{
	private String res;
	private byte lineType;
	private int speed;
	private int sound;
	/**
	 * Only the id is set here; the other fields stay at defaults until parsing.
	 */
	public FlyBodyModel(FlyBodyDto flyBody)
	{
		super(flyBody.getId());
	}

	@Override
	public void parsing(Bean bean)
	{
		FlyBodyDto flyBody = (FlyBodyDto) bean;

		res = flyBody.getRes();
		lineType = flyBody.getLineType();
		speed = flyBody.getSpeed();
		sound = flyBody.getSound();
	}

	public String getRes()
	{
		return res;
	}

	public byte getLineType()
	{
		return lineType;
	}

	public int getSpeed()
	{
		return speed;
	}

	public final int getSound()
	{
		return sound;
	}
}
