/*
 * A checked exception that carries a service error message for the caller to handle.
 */
package com.alnetix.game.account.exception;

public class ServiceException extends Exception {

	public ServiceException(String message) {
		super(message);
	}
}
