/*
 * Unchecked exception with an optional message, so it needs no throws clause.
 */
package net.velvevo.gameplatform.exception;

public final class GameException2 extends RuntimeException {

	public GameException2() {

	}

	public GameException2(String detailMessage) {
		super(detailMessage);
	}

}
