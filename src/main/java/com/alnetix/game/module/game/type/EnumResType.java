/*
 * Resource kinds, each bound to a byte code from 101 to 106 that getValue returns, so the codes
 * differ from ordinal().
 */
package com.alnetix.game.module.game.type;

public enum EnumResType {
	/****************** 资源类型 ********************/
	/**
	 * 金钱
	 */
	MONEY((byte) 101),
	/**
	 * 木材
	 */
	MUCAI((byte) 102),
	/**
	 * 食粮
	 */
	SHILIAO((byte) 103),
	/**
	 * 生铁
	 */
	SHENGTIE((byte) 104),
	/**
	 * 布匹
	 */
	BUPI((byte) 105),
	/**
	 * 草药
	 */
	CAOYAO((byte) 106);

	private byte type;

	private EnumResType(byte type) {
		this.type = type;
	}

	public byte getValue() {
		return this.type;
	}

}
