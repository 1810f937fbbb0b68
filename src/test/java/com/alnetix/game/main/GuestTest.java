package com.alnetix.game.main;

import static org.junit.Assert.assertTrue;

import com.alnetix.game.module.game.GameModel;
import com.alnetix.host.City;
import com.alnetix.host.StandIns;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w540dp-h960dp-port-mdpi")
public class GuestTest {
	@Rule
	public StandIns standIns = new StandIns();

	@Test
	public void aNewGuestCreatesARoleAndEntersTheCity() throws Exception {
		City.enter().stop();
		assertTrue(GameModel.getInstance().getSceneEnterResp() != null);
	}
}
