/*
 * Parses a comma-separated script such as "2,20" into a unit type byte and a percentage bonus.
 */
package com.alnetix.game.module.game.model.body;

/**
 * 属性加成
 */
public class AttAddBody {
	//对应的兵种
	public byte defType;
	//加成百分比，例如：20%，20
	public int addValue;
	public AttAddBody(String script){
		String[] data = script.split(",");
		this.defType = Byte.valueOf(data[0]);
		this.addValue = Integer.valueOf(data[1]);
	}
}
