/*
 * Single-method sink that Service writes its startup and per-call log lines to.
 */
package com.alnetix.game.account.sdk.log;

public interface Logger {
	public void out(String message);
}
