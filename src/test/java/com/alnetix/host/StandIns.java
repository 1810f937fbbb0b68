package com.alnetix.host;

import com.alnetix.frame.net.IConnection;
import com.alnetix.game.app.AppContext;

import org.junit.rules.ExternalResource;
import org.robolectric.util.ReflectionHelpers;

import standin.AccountServer;
import standin.GameServer;
import standin.PlatformServer;
import standin.StatisticServer;
import standin.WebFeeServer;

/** Starts the server stand-ins before a test and stops them after it: each test starts anew. */
public class StandIns extends ExternalResource {
	@Override
	protected void before() throws Throwable {
		AccountServer.start();
		GameServer.start();
		PlatformServer.start();
		StatisticServer.start();
		WebFeeServer.start();
	}

	@Override
	protected void after() {
		// the program's process ends with the test, and its connection to the game server with it:
		// left open in this JVM, the connection would meet the stopped server and alert the game
		// of the next test
		IConnection game = ReflectionHelpers.getField(AppContext.getInstance(), "connection");
		if (game != null) {
			try {
				game.disconnect();
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		}
		WebFeeServer.stop();
		StatisticServer.stop();
		PlatformServer.stop();
		GameServer.stop();
		AccountServer.stop();
	}
}
