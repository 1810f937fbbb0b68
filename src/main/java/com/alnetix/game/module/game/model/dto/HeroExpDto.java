/*
 * Holds one level-to-experience pair parsed from a two-column '#'-separated line. For example,
 * "3#150" gives level 3 and exp 150.
 */
package com.alnetix.game.module.game.model.dto;

/**
 * 头目升级经验
 * 
 *
 */
public class HeroExpDto extends Bean{

	/**
	 等级#经验
	 */
	private byte level;
	private int exp;
	
	/*** 
	 * 构建
	 */
	@Override
	public void build(String value) {
		if(value == null || value.isEmpty()){
			throw new IllegalArgumentException("value is empty");
		}
		String[] args = value.split("#");
		// A line like "3#" splits to a single part, because trailing empties are dropped, and is
		// rejected.
		if(args.length != 2){
			throw new IllegalArgumentException("length is not match");
		}
		int i = 0;
		// level is a byte, so "300#10" throws NumberFormatException, while exp accepts any int
		// value.
		this.level = Byte.parseByte(args[i++]);
		this.exp = Integer.parseInt(args[i++]);
	}

	public byte getLevel() {
		return level;
	}

	public void setLevel(byte level) {
		this.level = level;
	}

	public int getExp() {
		return exp;
	}

	public void setExp(int exp) {
		this.exp = exp;
	}
	
}
