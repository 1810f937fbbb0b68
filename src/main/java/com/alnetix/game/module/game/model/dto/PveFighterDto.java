/*
 * Holds one PVE battle-setup record parsed from a three-column '#'-separated line. All three
 * columns are stored as text without further parsing.
 */
package com.alnetix.game.module.game.model.dto;

/**
 * 本地PVE出战方案数据
 * 
 *
 */
public class PveFighterDto extends Bean{

	/**
	 方案ID#头目ID#士兵列表
	 */
	private String id;
	private String heroId;
	/**
	 * soldierList holds the third column as given, and splitting it into entries is left to
	 * callers.
	 */
	private String soldierList;
	
	/*** 
	 * 构建
	 */
	@Override
	public void build(String value) {
		if(value == null || value.isEmpty()){
			throw new IllegalArgumentException("value is empty");
		}
		String[] args = value.split("#");
		// "a#h#" splits to two parts because trailing empties are dropped, so an empty soldier
		// column is rejected here. "#h#s" passes with id set to "".
		if(args.length != 3){
			throw new IllegalArgumentException("length is not match");
		}
		this.id = args[0];
		this.heroId = args[1];
		this.soldierList = args[2];
	}
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getHeroId() {
		return heroId;
	}

	public void setHeroId(String heroId) {
		this.heroId = heroId;
	}
	public String getSoldierList() {
		return soldierList;
	}
	public void setSoldierList(String soldierList) {
		this.soldierList = soldierList;
	}
	
}
