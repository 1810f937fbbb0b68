/*
 * Holds one placed entry's name, level, tile position and the id of the BuildModel it refers to,
 * copied from a BuildAllDto by parsing after construction.
 */
package com.alnetix.game.module.game.model;

import com.alnetix.game.module.game.model.dto.Bean;
import com.alnetix.game.module.game.model.dto.BuildAllDto;

public class BuildAllModel extends BaseModel
{
	private String name;
	private String modelId;
	private byte race;
	private byte level;
	private int tileX;
	private int tileY;

	/**
	 * Only the id is set; parsing must follow before the other getters return data.
	 */
	public BuildAllModel(BuildAllDto buildAll)
	{
		super(buildAll.getId());
	}

	@Override
	public void parsing(Bean bean)
	{
		BuildAllDto buildAll = (BuildAllDto) bean;
		this.name = buildAll.getName();
		this.modelId = buildAll.getModelId();
		// The race field is filled from the DTO's career value.
		this.race = buildAll.getCareer();
		this.level = buildAll.getLevel();
		this.tileX = buildAll.getTileX();
		this.tileY = buildAll.getTileY();

	}

	public String getName()
	{
		return name;
	}

	public String getModelId()
	{
		return modelId;
	}

	public byte getRace()
	{
		return race;
	}

	public byte getLevel()
	{
		return level;
	}

	public int getTileX()
	{
		return tileX;
	}

	public int getTileY()
	{
		return tileY;
	}

	public BuildModel getBuildModel()
	{
		// Resolves modelId through the ModelManager singleton on every call rather than caching
		// the result.
		return ModelManager.getInstance().getModelBuild(getModelId());
	}
}
