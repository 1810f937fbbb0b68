/*
 * Holds one effect's resource name, draw type, frame index and sound id, copied from an EffectDto
 * by parsing, and can play that sound through the SoundManager singleton.
 */
package com.alnetix.game.module.game.model;

import com.alnetix.game.module.game.model.dto.Bean;
import com.alnetix.game.module.game.model.dto.EffectDto;
import com.alnetix.game.module.music.SoundManager;

public class EffectModel extends BaseModel
{
	/**
	 * Public, so it can also be read or changed directly, not only through getRes.
	 */
	public String res;
	private byte drawType;
	private byte frameIndex;
	private int sound;

	public EffectModel(EffectDto effectDto)
	{
		super(effectDto.getId());
	}

	@Override
	public void parsing(Bean bean)
	{
		EffectDto effectDto = (EffectDto) bean;

		res = effectDto.getRes();
		drawType = effectDto.getDrawType();
		frameIndex = effectDto.getFrameIndex();
		sound = effectDto.getSound();
	}

	public String getRes()
	{
		return res;
	}

	public byte getDrawType()
	{
		return drawType;
	}

	public byte getFrameIndex()
	{
		return frameIndex;
	}

	public final int getSound()
	{
		return sound;
	}

	/**
	 * Passes the stored sound id to SoundManager; before parsing runs that id is 0.
	 */
	public void playSound()
	{
		SoundManager.getInstance().play(sound);
	}
}
