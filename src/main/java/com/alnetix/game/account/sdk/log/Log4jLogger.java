/*
 * Logger that sends each message to Log4j at INFO level, under a logger named for the runtime
 * class.
 */
package com.alnetix.game.account.sdk.log;

public class Log4jLogger implements Logger {

	private org.apache.log4j.Logger logger;

	public Log4jLogger() {
		this.logger = org.apache.log4j.Logger.getLogger(getClass());
	}

	@Override
	public void out(String message) {
		this.logger.info(message);
	}

}
