/*
 * Logger that prints each message as one line on standard output.
 */
package com.alnetix.game.account.sdk.log;

public class ScreenLogger implements Logger {
	
	@Override
	public void out(String message) {
		System.out.println(message);
	}
}
