/*
 * Abstract base holding a model's fixed identifier; subclasses fill everything else from a Bean
 * through parsing.
 */
package com.alnetix.game.module.game.model;

import com.alnetix.game.module.game.model.dto.Bean;

public abstract class BaseModel
{
	private String id;
	
	public BaseModel(String id)
	{
		this.id = id;
	}
	
	public String getID()
	{
		return id;
	}
	
	public abstract void parsing(Bean bean);
}
