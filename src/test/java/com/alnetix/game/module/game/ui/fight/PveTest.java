/*
 * Drives the game under Robolectric with player-like taps to check main-line and world-map fights:
 * a stage with its opening and ending plots, a deployed hero's skill and the win's rewards and
 * hero level; a paid refresh of the world map; and a camp taken with a fire rune whose yield is
 * then collected. The static helpers are shared with PvpTest and each one leaves the screen where
 * the next step expects it, so their order matters: enter first, postHero before anything that
 * reads the altar's hero, runes before a fight that casts a rune. All state is read back from the
 * game's singletons (GameInfo, RoleModel, UnitManager, MapData) between taps.
 */
package com.alnetix.game.module.game.ui.fight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alnetix.game.module.game.GameInfo;
import com.alnetix.game.module.game.control.ControlScene;
import com.alnetix.game.module.game.guide.GuideInfo;
import com.alnetix.game.module.game.map.FightMapData;
import com.alnetix.game.module.game.map.MapData;
import com.alnetix.game.module.game.map.UnitManager;
import com.alnetix.game.module.game.plot.PlotView;
import com.alnetix.game.module.game.ui.BaseUI;
import com.alnetix.game.module.game.ui.alert.AlertCancelOk;
import com.alnetix.game.module.game.ui.city.CityAltarHero;
import com.alnetix.game.module.game.ui.city.CityBuildLevelUpZhuDian;
import com.alnetix.game.module.game.ui.city.CityBuildMenu;
import com.alnetix.game.module.game.ui.city.CityPVEInfoUI;
import com.alnetix.game.module.game.ui.city.CityPVEUI;
import com.alnetix.game.module.game.ui.city.CitySpellUI;
import com.alnetix.game.module.game.unit.build.BuildBase;
import com.alnetix.game.module.game.unit.npc.NpcFight;
import com.alnetix.game.module.game.unit.npc.NpcHero;
import com.alnetix.game.module.role.HeroBody;
import com.alnetix.game.module.role.PVEBall;
import com.alnetix.game.module.role.PVEBody;
import com.alnetix.game.module.role.RoleBody;
import com.alnetix.game.module.role.RoleModel;
import com.alnetix.game.view.AppView;
import com.alnetix.host.City;
import com.alnetix.host.Device;
import com.alnetix.host.StandIns;

import android.graphics.Rect;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w540dp-h960dp-port-mdpi")
public class PveTest {
	@Rule
	public StandIns standIns = new StandIns();

	@Test
	public void aMainLineStagePlaysItsPlotsAndItsWinPaysItsRewardsAndHeroExp() throws Exception {
		Device d = enter();
		postHero(d);
		RoleBody role = RoleModel.getInstance().getRoleBody();
		// The test keeps this reference and reads its level again after the win, so it expects the
		// role's hero object to be updated in place.
		HeroBody posted = altar().getHero();
		assertEquals(1, posted.getLevel());
		assertEquals("L01", RoleModel.getInstance().getCurrPve().getId());
		d.tap(50, 800); // the stage button
		d.run(1000);
		BaseUI info = GameInfo.getInstance().getUI(CityPVEInfoUI.class);
		PvpTest.tap(d, info, "btnOK"); // attack
		assertTrue(d.runUntil(() -> PlotView.getInstance().isShow, 5000)); // the opening plot
		playPlot(d);
		assertTrue(MapData.getInstance().isFight());
		// deploy puts slot 0 at tile column 18 and slot 1 at column 21, both on row 49; hero()
		// then takes the first NpcHero among the attackers, so one of these slots must hold the
		// hero.
		deploy(d, 0, 18, 49);
		deploy(d, 1, 21, 49);
		NpcHero hero = hero();
		// The skill can only be cast once the hero is fighting and its skill reports finished
		// (ready); x 50 is slot 0 in deploy's 50 + slot * 96.
		assertTrue(d.runUntil(() -> hero.isFighting() && hero.getSkillMagic().isFinish(), 10000));
		d.tap(50, 833); // the deployed hero's slot casts its skill
		// The skill no longer reporting finished shows the tap started it.
		assertTrue(d.runUntil(() -> !hero.getSkillMagic().isFinish(), 10000));
		// Up to 90 seconds of game time for the fight to end on its own.
		assertTrue(d.runUntil(() -> GameInfo.getInstance().getUI(FightEndUI.class) != null, 90000));
		assertTrue(PlotView.getInstance().isShow); // the ending plot
		playPlot(d);
		// isCanBtn waits until the end screen accepts taps, with the money already paid.
		assertTrue(d.runUntil(() -> FightEndUI.isCanBtn && role.getMoney() == 5200, 5000));
		BaseUI levelUp = GameInfo.getInstance().getUI(FightHeroLevelUpUI.class);
		assertTrue(levelUp != null);
		assertEquals(2, posted.getLevel());
		// The level-up popup lies over the end screen, so it is closed before the end screen's OK
		// is tapped.
		PvpTest.tap(d, levelUp, "btn");
		PvpTest.tap(d, GameInfo.getInstance().getUI(FightEndUI.class), "btnOk");
		assertTrue(d.runUntil(() -> "L02".equals(RoleModel.getInstance().getCurrPve().getId()), 10000));
		assertEquals(1100, role.getAttirbute(RoleBody.ATTRIBUTE_MU));
		d.stop();
	}

	@Test
	public void theWorldMapRefreshesForGold() throws Exception {
		Device d = enter();
		RoleBody role = RoleModel.getInstance().getRoleBody();
		PVEBody map = RoleModel.getInstance().getPveBody();
		d.tap(140, 800); // the world map button
		d.run(1000);
		BaseUI ui = GameInfo.getInstance().getUI(CityPVEUI.class);
		assertTrue(ui != null);
		long due = map.getRefreshTime();
		PvpTest.tap(d, ui, "btnRefreshYB");
		// The role starts this test with 100 gold, so the balance must drop by exactly the refresh
		// price while the next refresh time moves later.
		assertTrue(d.runUntil(() -> role.getYB() == 100 - map.getRefreshGMY() && map.getRefreshTime() > due, 5000));
		d.stop();
	}

	@Test
	public void aWorldMapCampIsTakenAndYieldsResources() throws Exception {
		Device d = enter();
		postHero(d);
		runes(d);
		RoleBody role = RoleModel.getInstance().getRoleBody();
		// Ball 0 of the world map must still be in its fight state, so the fight below is the one
		// that takes it.
		PVEBall camp = RoleModel.getInstance().getPveBody().getPveBall((byte) 0);
		assertTrue(camp.isStateFight());
		d.tap(140, 800); // the world map button
		d.run(1000);
		// The path reads the pveBodyList array, takes element 0 and taps its btnBall.
		PvpTest.tap(d, GameInfo.getInstance().getUI(CityPVEUI.class), "pveBodyList", 0, "btnBall");
		assertTrue(d.runUntil(() -> MapData.getInstance().isFight() && !AppView.isShowLoading(), 10000));
		deploy(d, 0, 18, 49);
		d.tap(484, 747); // auto fight
		d.run(3000);
		Object controlUI = ReflectionHelpers.getField(GameInfo.getInstance(), "controlUI");
		// The path walks from the control UI down to the first entry of the spell list; runes made
		// two fire runes, so this picks one.
		PvpTest.tap(d, controlUI, "currUI", "fightMenu", "itemSpells", "skillList", 0, "btn"); // a fire rune
		ControlScene s = GameInfo.getInstance().getControlScene();
		d.tap(s.getScreenX(MapData.getTileCenterX(18)), s.getScreenY(MapData.getTileCenterY(34))); // on the camp
		d.run(500);
		// The cast is checked by comparing the spell the fight map recorded with the first rune in
		// the role's fight body.
		assertEquals(RoleModel.getInstance().getFightBody().getCodeNumBody()[0].getModelSpell().getID(),
				FightMapData.getInstance().getSpellAll().toString());
		assertTrue(d.runUntil(() -> GameInfo.getInstance().getUI(FightEndUI.class) != null, 90000));
		// After the win the camp switches from fight to production.
		assertTrue(d.runUntil(() -> FightEndUI.isCanBtn && camp.isStateProd(), 5000));
		PvpTest.tap(d, GameInfo.getInstance().getUI(FightEndUI.class), "btnOk");
		assertTrue(d.runUntil(() -> MapData.getInstance().isCity() && !AppView.isShowLoading(), 10000));
		d.run(12000); // the camp yields 300 wood an hour
		int wood = role.getAttirbute(RoleBody.ATTRIBUTE_MU);
		d.tap(140, 800);
		d.run(1000);
		BaseUI ui = GameInfo.getInstance().getUI(CityPVEUI.class);
		PvpTest.tap(d, ui, "pveBodyList", 0, "btnBall");
		PvpTest.tap(d, ui, "pveInfo", "btnOK");
		// prodNum falling below 1 and the wood rising together show the stored yield was
		// collected.
		assertTrue(d.runUntil(() -> camp.getProdNum() < 1 && role.getAttirbute(RoleBody.ATTRIBUTE_MU) > wood, 5000));
		d.stop();
	}

	/** A new guest in the city without the tutorial, the notice board closed. */
	static Device enter() throws Exception {
		// The tutorial is turned off before entering so that it does not take the taps that
		// follow.
		GuideInfo.isOpenGuide = false;
		Device d = City.enter();
		d.run(1000);
		d.tap(270, 771);
		d.run(500);
		return d;
	}

	/** Posts the new role's hero on its altar, as the altar's hero menu does. */
	static void postHero(Device d) throws Exception {
		BuildBase altar = altar();
		// Button 3 of the altar's four opens the hero UI.
		altarMenu(d, 3);
		BaseUI ui = GameInfo.getInstance().getUI(CityAltarHero.class);
		PvpTest.tap(d, ui, "btnHeroList", 0);
		// Both the role's hero list and the altar's hero must be set before the UI is closed, or
		// later reads of altar().getHero() find nothing.
		assertTrue(d.runUntil(() -> !RoleModel.getInstance().getRoleBody().getHeroList().isEmpty()
				&& altar.getHero() != null, 3000));
		PvpTest.tap(d, ui, "btnExit");
	}

	/** Selects the altar, unless it is selected, and taps the i-th of its four menu buttons. */
	static void altarMenu(Device d, int i) throws Exception {
		tapBuild(d, altar());
		tapMenu(d, i, 4);
	}

	/** Selects the building, unless it is selected (a tap on the selected one lets it go). */
	static void tapBuild(Device d, BuildBase b) throws Exception {
		// Without this check a second call would tap the selected building and deselect it.
		if (GameInfo.getInstance().getCurrBuild() != b) {
			ControlScene s = GameInfo.getInstance().getControlScene();
			Rect r = b.getRectBuild();
			// The building's rect is in map coordinates; ControlScene converts its centre to
			// screen coordinates.
			d.tap(s.getScreenX(r.centerX()), s.getScreenY(r.centerY()));
			d.run(500);
		}
	}

	/** Taps the i-th of the n buttons in the first row of the building menu. */
	static void tapMenu(Device d, int i, int n) throws Exception {
		// Centre of button i: its left edge in a row of n plus half the button size, and half the
		// size below the row's top.
		d.tap(CityBuildMenu.getMenuLeft(CityBuildMenu.getLeft(n), i) + CityBuildMenu.size / 2, CityBuildMenu.top + CityBuildMenu.size / 2);
		d.run(1000);
	}

	/** Raises the main hall to level 2 at once, builds a rune tower and makes two fire runes there at once. */
	static void runes(Device d) throws Exception {
		BuildBase hall = null;
		for (BuildBase b : UnitManager.getInstance().getBuildList()) {
			// Keeps the last building in the list for which isZhuDian holds.
			hall = b.isZhuDian() ? b : hall;
		}
		tapBuild(d, hall);
		// With the hall selected the menu has two buttons; button 1 opens the level-up UI.
		tapMenu(d, 1, 2);
		PvpTest.tap(d, GameInfo.getInstance().getUI(CityBuildLevelUpZhuDian.class), "btnOk");
		// During the upgrade the menu has three buttons; button 2 and the alert's right button
		// finish it at once.
		tapMenu(d, 2, 3);
		PvpTest.tap(d, GameInfo.getInstance().getUI(AlertCancelOk.class), "btnRight");
		assertTrue(d.runUntil(() -> BuildBase.getZhuDianLevel() == 2, 5000));
		d.tap(488, 910); // the build shop
		d.run(1000);
		d.tap(267, 680); // the rune tower's card
		d.run(500);
		// Tapping the card puts the new tower into move mode, and getMoveBuild gives that
		// building.
		BuildBase rune = GameInfo.getInstance().getBuildMove().getMoveBuild();
		ControlScene s = GameInfo.getInstance().getControlScene();
		Rect r = rune.getRectBuild();
		d.tap(s.getScreenX(r.centerX() + 68), s.getScreenY(r.top - 28)); // build it here
		// A level of 1 shows the tower is built.
		assertTrue(d.runUntil(() -> rune.getLevel() == 1, 15000));
		d.run(1000); // the built tower's menu, drawn anew
		tapBuild(d, rune);
		tapMenu(d, 2, 3);
		BaseUI ui = GameInfo.getInstance().getUI(CitySpellUI.class);
		// Each tap on the first spell queues one rune, so two taps queue two.
		PvpTest.tap(d, ui, "spellList", "spellBodyList", 0, "btn");
		PvpTest.tap(d, ui, "spellList", "spellBodyList", 0, "btn");
		PvpTest.tap(d, ui, "spellTop", "btnOverNow");
		d.run(1000);
		PvpTest.tap(d, ui, "butExit");
	}

	static BuildBase altar() {
		for (BuildBase b : UnitManager.getInstance().getBuildList()) {
			// The building for which isBingYing holds is taken as the altar.
			if (b.isBingYing()) {
				return b;
			}
		}
		throw new AssertionError("no altar");
	}

	/** Taps through the plot on show. */
	static void playPlot(Device d) throws Exception {
		// At most 40 taps, 600 ms apart; the assertion below fails if the plot is still showing
		// after them.
		for (int i = 0; i < 40 && PlotView.getInstance().isShow; i++) {
			d.tap(270, 500);
			d.run(600);
		}
		assertFalse(PlotView.getInstance().isShow);
	}

	/** Picks the slot and taps the map in front of the deploy region at the given tile column. */
	static void deploy(Device d, int slot, int tileX, int tileY) throws Exception {
		// The slot buttons sit 96 px apart from x 50 on row y 833.
		d.tap(50 + slot * 96, 833);
		d.run(300);
		ControlScene s = GameInfo.getInstance().getControlScene();
		d.tap(s.getScreenX(MapData.getTileCenterX(tileX)), s.getScreenY(MapData.getTileCenterY(tileY)));
		// 1.5 seconds for the deployed unit to appear before the next step.
		d.run(1500);
	}

	static NpcHero hero() {
		// Returns the first NpcHero among the attacking units; the AssertionError fails the test
		// when there is none.
		for (NpcFight npc : UnitManager.getInstance().fightAttackList) {
			if (npc instanceof NpcHero) {
				return (NpcHero) npc;
			}
		}
		throw new AssertionError("no hero deployed");
	}
}
