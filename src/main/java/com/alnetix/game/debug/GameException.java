/*
 * Unchecked exception; addException creates one and prints its stack trace without throwing it.
 */
package com.alnetix.game.debug;

public class GameException extends RuntimeException{
	public GameException(String message) {
		super(message);
	}
	public static void addException(String v){
		try {
			throw new GameException(v);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
