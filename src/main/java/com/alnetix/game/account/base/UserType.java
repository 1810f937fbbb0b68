package com.alnetix.game.account.base;

/**
 * Account type, sent as the first field of the LOGIN reply param ("type#...").
 */
public enum UserType {

	/** 游客 */
	GUEST((byte) 1);

	public byte type;

	private UserType(byte type) {
		this.type = type;
	}
}
