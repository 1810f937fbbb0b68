/*
 * Callback pair RunHandler polls on a background thread, then fires once.
 */
package com.alnetix.game.main;

public interface RunListener {
	/**
	 * Called repeatedly from that thread; returning true ends the polling.
	 */
	public boolean isReturn();
	/**
	 * Runs on the polling thread, not the caller's.
	 */
	public void dealEvent();
}
