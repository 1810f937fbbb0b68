/*
 * Attribute kinds (HP, defence, attack), each holding a byte code 0 to 2 that getValue returns.
 */
package com.alnetix.game.module.game.type;

public enum EnumAttType {
	/**
	 * HP
	 */
	HP((byte) 0),
	/**
	 * 防御
	 */
	DF((byte) 1),
	/**
	 * 攻击力
	 */
	ATT((byte) 2);

	private byte type;

	private EnumAttType(byte type) {
		this.type = type;
	}

	public byte getValue() {
		return this.type;
	}

}
