package com.alnetix.host;

import org.junit.rules.ExternalResource;

import standin.AccountServer;
import standin.GameServer;
import standin.PlatformServer;
import standin.StatisticServer;

/** Starts the server stand-ins before a test and stops them after it: each test starts anew. */
public class StandIns extends ExternalResource {
	@Override
	protected void before() throws Throwable {
		AccountServer.start();
		GameServer.start();
		PlatformServer.start();
		StatisticServer.start();
	}

	@Override
	protected void after() {
		StatisticServer.stop();
		PlatformServer.stop();
		GameServer.stop();
		AccountServer.stop();
	}
}
