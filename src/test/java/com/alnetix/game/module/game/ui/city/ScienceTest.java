/*
 * Tests academy research, using `BuildingTest`'s static helpers for entering the city, placing
 * buildings and tapping menus. The private `research` helper brings a city to where a swordsmen
 * research has just started and returns the academy. The tests then check three paths: the running
 * state, the end once its time is up, and finishing at once for gold. A fourth test checks the
 * alert shown for research that needs a rune tower.
 */
package com.alnetix.game.module.game.ui.city;

import static com.alnetix.game.module.game.ui.city.BuildingTest.alert;
import static com.alnetix.game.module.game.ui.city.BuildingTest.altar;
import static com.alnetix.game.module.game.ui.city.BuildingTest.enter;
import static com.alnetix.game.module.game.ui.city.BuildingTest.finishNow;
import static com.alnetix.game.module.game.ui.city.BuildingTest.hallToLevel2;
import static com.alnetix.game.module.game.ui.city.BuildingTest.place;
import static com.alnetix.game.module.game.ui.city.BuildingTest.tap;
import static com.alnetix.game.module.game.ui.city.BuildingTest.tapMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alnetix.game.main.R;
import com.alnetix.game.module.game.GameInfo;
import com.alnetix.game.module.game.unit.build.BuildBase;
import com.alnetix.game.module.role.RoleBody;
import com.alnetix.game.module.role.RoleModel;
import com.alnetix.game.module.role.ScienceBody;
import com.alnetix.game.tool.Tool;
import com.alnetix.host.Device;
import com.alnetix.host.StandIns;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Research at the academy, from a tap on the academy's research button. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w540dp-h960dp-port-mdpi")
public class ScienceTest {
	@Rule
	public StandIns standIns = new StandIns();

	private Device d;

	@After
	public void stop() {
		if (d != null) {
			d.stop();
		}
	}

	@Test
	public void startAResearch() throws Exception {
		d = enter();
		BuildBase school = research(d);
		assertTrue(school.isScienceLevelUp());
		// While the research runs, the swordsmen stay at level 1.
		assertEquals(1, ScienceBody.getInstance().getSoldierLevel(1));
	}

	@Test
	public void aResearchEndsWhenItsTimeIsUp() throws Exception {
		d = enter();
		BuildBase school = research(d);
		// The wait allows up to 130 s of run time for the research timer to expire on its own.
		assertTrue(d.runUntil(() -> ScienceBody.getInstance().getSoldierLevel(1) == 2, 130000));
		assertNull(school.getScienceLevelUpBody());
	}

	@Test
	public void finishAResearchNow() throws Exception {
		d = enter();
		BuildBase school = research(d);
		RoleBody role = RoleModel.getInstance().getRoleBody();
		int yb = role.getYB();
		d.tap(395, 265); // finish now
		// Both conditions must hold: the level rose and some gold was spent.
		assertTrue(d.runUntil(() -> ScienceBody.getInstance().getSoldierLevel(1) == 2 && role.getYB() < yb, 10000));
		assertNull(school.getScienceLevelUpBody());
	}

	@Test
	public void lockedResearchTellsWhatItNeeds() throws Exception {
		d = enter();
		hallToLevel2(d);
		BuildBase school = place(d, 6);
		finishNow(d, school);
		tapMenu(d, 2, 3);
		d.tap(236, 630); // fire runes: no rune tower yet
		d.run(500);
		// The expected text is built from the same resources the game uses, naming the missing
		// rune tower.
		assertEquals(Tool.getResString(R.string.need_create, R.string.build_name_spell), alert());
	}

	/**
	 * A city with the main hall and the academy at level 2 and a barracks; in the academy's
	 * research the swordsmen's next level started.
	 */
	private static BuildBase research(Device d) throws Exception {
		hallToLevel2(d);
		// `altar` is called only so that a barracks stands in the city; the returned building is
		// not kept.
		altar(d);
		BuildBase school = place(d, 6);
		// The first `finishNow` completes construction (level 0 to 1), and the one after the
		// upgrade takes the academy from level 1 to 2.
		finishNow(d, school);
		// Button 1 of the academy's three opens its level-up screen, which here is the plain
		// `CityBuildLevelUp` rather than the main hall's subclass.
		tapMenu(d, 1, 3);
		tap(d, ((CityBuildLevelUp) GameInfo.getInstance().getUI(CityBuildLevelUp.class)).btnOk.rect);
		finishNow(d, school);
		tapMenu(d, 2, 3);
		RoleBody role = RoleModel.getInstance().getRoleBody();
		int money = role.getMoney();
		d.tap(113, 470); // swordsmen
		d.run(500);
		tap(d, ((CityScienceInfo) GameInfo.getInstance().getUI(CityScienceInfoSoldier.class)).btnOk.rect);
		// The research is only taken as started once its cost of 300 money has left the role.
		assertTrue(d.runUntil(() -> role.getMoney() == money - 300, 10000));
		return school;
	}
}
