package com.alnetix.game.main;

import static org.junit.Assert.assertTrue;

import com.alnetix.game.module.game.GameModel;
import com.alnetix.game.view.AppView;
import com.alnetix.game.view.viewlist.View_CreatRole;
import com.alnetix.game.view.viewlist.View_Game;
import com.alnetix.host.Device;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.AccountServer;
import standin.GameServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w540dp-h960dp-port-mdpi")
public class GuestTest {
	@Before
	public void serve() throws Exception {
		AccountServer.start();
		GameServer.start();
	}

	@After
	public void stop() {
		GameServer.stop();
		AccountServer.stop();
	}

	@Test
	public void aNewGuestCreatesARoleAndEntersTheCity() throws Exception {
		Device device = Device.launch(HunterMain.class);
		device.run(1500);
		device.tap(270, 868); // enter the game on the chosen server
		assertTrue(device.runUntil(() -> AppView.getInstance().currentView instanceof View_CreatRole
				&& !AppView.isShowLoading(), 10000));
		device.tap(270, 836); // the name box
		device.run(500);
		device.type("云中客");
		device.run(1000);
		device.tap(270, 903); // create
		assertTrue(device.runUntil(() -> AppView.getInstance().currentView instanceof View_Game, 10000));
		device.stop();
		assertTrue(GameModel.getInstance().getSceneEnterResp() != null);
	}
}
