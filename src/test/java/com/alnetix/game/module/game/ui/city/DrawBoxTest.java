/*
 * Checks the hero box's daily draw through taps on the screen. The test enters the city with
 * HeroTest's helpers and opens the box. It makes the free draw, closes the result screen and draws
 * again. The second draw must be charged in money. The private `shown` helper waits for the result
 * screen's `isShow` flag, so OK is tapped only once the chest has opened.
 */
package com.alnetix.game.module.game.ui.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alnetix.game.module.game.GameInfo;
import com.alnetix.game.module.role.RoleBody;
import com.alnetix.host.Device;
import com.alnetix.host.StandIns;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/** The hero box (the "Hero" button): a free draw a day, then draws paid for. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w540dp-h960dp-port-mdpi")
public class DrawBoxTest {
	@Rule
	public StandIns standIns = new StandIns();

	private Device d;

	@After
	public void stop() {
		if (d != null) {
			d.stop();
		}
	}

	/**
	 * Reads the result screen's private `isShow` flag by reflection. The read throws while the
	 * screen does not exist yet, and unboxing throws while the flag is unset. Either way the
	 * helper answers false, so `runUntil` just keeps polling.
	 */
	private static boolean shown() {
		try {
			return (Boolean) ReflectionHelpers.getField(GameInfo.getInstance().getUI(CityHeroExtractGetUI.class), "isShow");
		} catch (Exception e) {
			return false;
		}
	}

	@Test
	public void theFreeDrawIsCountedAndTheNextOneIsPaid() throws Exception {
		d = HeroTest.enter();
		RoleBody role = HeroTest.role();
		// A new role starts with one free draw in `getCountMoney`, and the free draw must bring it
		// to zero.
		assertEquals(1, role.getCountMoney());
		d.tap(40, 238); // the box
		d.run(1000);
		assertNotNull(GameInfo.getInstance().getUI(CityHeroExtract.class));
		d.tap(165, 268); // the silver chest's one draw, free once
		assertTrue(d.runUntil(() -> GameInfo.getInstance().getUI(CityHeroExtractGetUI.class) != null, 3000));
		assertEquals(0, role.getCountMoney());
		// A single draw is expected to give exactly one result in the screen's `resList`.
		assertEquals(1, ((java.util.Vector<?>) ReflectionHelpers.getField(GameInfo.getInstance().getUI(CityHeroExtractGetUI.class), "resList")).size());
		assertTrue(d.runUntil(() -> shown(), 5000)); // the chest has opened
		HeroTest.tapButton(d, GameInfo.getInstance().getUI(CityHeroExtractGetUI.class), "btnOk");
		assertNull(GameInfo.getInstance().getUI(CityHeroExtractGetUI.class));
		d.run(1000);
		int money = role.getMoney();
		d.tap(165, 268); // no free draw left: 2000 silver
		assertTrue(d.runUntil(() -> GameInfo.getInstance().getUI(CityHeroExtractGetUI.class) != null, 3000));
		// The money may change only after the server replies, so the test waits for any change
		// before checking how much was taken.
		assertTrue(d.runUntil(() -> role.getMoney() != money, 3000));
		// The assertion needs only a drop of at least 1000, so it passes for any price from 1000
		// up.
		assertTrue(role.getMoney() <= money - 1000);
	}
}
