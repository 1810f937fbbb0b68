package com.alnetix.game.module.game.ui.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;

import com.alnetix.game.module.game.GameInfo;
import com.alnetix.game.module.game.control.ControlScene;
import com.alnetix.game.module.game.guide.GuideInfo;
import com.alnetix.game.module.game.map.MapData;
import com.alnetix.game.module.game.map.UnitManager;
import com.alnetix.game.module.game.ui.alert.AlertCancelOk;
import com.alnetix.game.module.game.ui.fight.FightEndUI;
import com.alnetix.game.module.game.unit.build.BuildBase;
import com.alnetix.game.module.game.unit.npc.NpcHero;
import com.alnetix.game.module.role.HeroBody;
import com.alnetix.game.module.role.RoleBody;
import com.alnetix.game.module.role.RoleModel;
import com.alnetix.game.view.AppView;
import com.alnetix.game.view.alert.AlertGame;
import com.alnetix.game.view.matrix.control.MatrixZoom;
import com.alnetix.game.view.viewlist.View_Game;
import com.alnetix.game.view.widget.button.ButtonBase;
import com.alnetix.host.City;
import com.alnetix.host.Device;
import com.alnetix.host.StandIns;

import java.util.Arrays;
import java.util.Vector;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/** The heroes of a new role: its first hero H001 stands by the main hall, its altar beside. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w540dp-h960dp-port-mdpi")
public class HeroTest {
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
	public void theAltarTakesAHeroAndLetsItGo() throws Exception {
		d = enter();
		BuildBase altar = altar();
		HeroBody hero = role().getHero("H001");
		tapBuild(d, altar);
		tapMenu(d, 3, 4); // the altar's heroes
		Rect first = ((ButtonBase[]) ReflectionHelpers.getField(GameInfo.getInstance().getUI(CityAltarHero.class), "btnHeroList"))[0].rect;
		tapRect(d, first);
		assertTrue(d.runUntil(() -> altar.getHero() == hero && altar.getId().equals(hero.getBuildId()), 3000));
		tapRect(d, first);
		assertTrue(d.runUntil(() -> altar.getHero() == null && !hero.isUpHero(), 3000));
		d.run(1000);
		assertTrue(((Vector<?>) ReflectionHelpers.getField(AlertGame.getInstance(), "alertList")).isEmpty()); // the server took both
	}

	@Test
	public void theTavernRecruitsAHero() throws Exception {
		d = enter();
		BuildBase tavern = place(d, 8);
		assertTrue(d.runUntil(() -> !tavern.isStateLevelUp(), 15000));
		d.run(1000); // the built tavern's menu, drawn anew
		tapBuild(d, tavern);
		tapMenu(d, 2, 3); // the tavern's heroes
		assertTrue(GameInfo.getInstance().getUI(CityHeroPub.class) != null);
		int money = role().getMoney();
		d.tap(124, 409); // the first one's 招募: H002, the one that needs no prestige
		assertTrue(d.runUntil(() -> role().getHero("H002") != null, 3000));
		assertTrue(d.runUntil(() -> role().getMoney() == money - 2000, 3000));
	}

	@Test
	public void aDismissedHeroLeavesAndHalfItsPriceComesBack() throws Exception {
		d = enter();
		tapHero(d, role().getHero("H001"));
		tapMenu(d, 2, 4); // 解雇
		tapButton(d, GameInfo.getInstance().getUI(CityHeroFire.class), "btnOk");
		assertTrue(d.runUntil(() -> role().getHero("H001") == null, 3000));
		assertTrue(d.runUntil(() -> role().getMoney() == 5000 + 500, 3000));
	}

	@Test
	public void theExpPoolLevelsAHeroUp() throws Exception {
		d = enter();
		MarketTest.buy(d, 5); // 经验丹: 500 exp
		HeroBody hero = role().getHero("H001");
		tapHero(d, hero);
		tapMenu(d, 1, 4); // 升级
		tapButton(d, GameInfo.getInstance().getUI(CityHeroLevelup.class), "butOk");
		assertTrue(d.runUntil(() -> hero.getLevel() == 2, 3000));
		assertTrue(d.runUntil(() -> role().getEXPPOOL() == 100, 3000));
	}

	@Test
	public void aHeroAtItsTopLevelRisesAStar() throws Exception {
		d = enter();
		BuildBase tavern = place(d, 8);
		MarketTest.buy(d, 5);
		assertTrue(d.runUntil(() -> !tavern.isStateLevelUp(), 15000));
		d.run(1000); // the built tavern's menu, drawn anew
		tapBuild(d, tavern);
		tapMenu(d, 2, 3);
		d.tap(124, 409); // H002, whose top level is 2
		assertTrue(d.runUntil(() -> role().getHero("H002") != null, 3000));
		tapButton(d, GameInfo.getInstance().getUI(CityHeroPub.class), "btnExit");
		HeroBody hero = role().getHero("H002");
		tapHero(d, hero);
		tapMenu(d, 1, 4);
		tapButton(d, GameInfo.getInstance().getUI(CityHeroLevelup.class), "butOk");
		assertTrue(d.runUntil(() -> hero.getLevel() == 2 && hero.isMaxLevel(), 3000));
		tapButton(d, GameInfo.getInstance().getUI(CityHeroLevelup.class), "butExit");
		tapHero(d, hero);
		tapMenu(d, 2, 3); // 进阶: info, dismiss, raise
		tapButton(d, GameInfo.getInstance().getUI(CityHeroRaise.class), "btnOk");
		assertTrue(d.runUntil(() -> hero.getStar() == 1, 3000));
		assertEquals(12, hero.getLevelMax());
		assertTrue(!hero.isMaxLevel());
	}

	@Test
	public void aHeroThatFellInAFightIsRevivedForGold() throws Exception {
		d = enter();
		BuildBase altar = altar();
		tapBuild(d, altar);
		tapMenu(d, 3, 4); // the altar's heroes
		tapRect(d, ((ButtonBase[]) ReflectionHelpers.getField(GameInfo.getInstance().getUI(CityAltarHero.class), "btnHeroList"))[0].rect); // posts H001 there
		assertTrue(d.runUntil(() -> altar.getHero() != null, 3000));
		tapButton(d, GameInfo.getInstance().getUI(CityAltarHero.class), "btnExit");
		d.tap(140, 800); // the world map
		d.run(1000);
		Object[] camps = (Object[]) ReflectionHelpers.getField(GameInfo.getInstance().getUI(CityPVEUI.class), "pveBodyList");
		tapButton(d, camps[2], "btnBall"); // the jade mine: an arrow tower and two swordsmen
		assertTrue(d.runUntil(() -> MapData.getInstance().isFight() && !AppView.isShowLoading(), 10000));
		d.tap(50, 833); // the hero's slot
		d.run(300);
		ControlScene s = GameInfo.getInstance().getControlScene();
		d.tap(s.getScreenX(MapData.getTileCenterX(18)), s.getScreenY(MapData.getTileCenterY(49))); // alone before the camp
		assertTrue(d.runUntil(() -> GameInfo.getInstance().getUI(FightEndUI.class) != null && FightEndUI.isCanBtn, 60000));
		tapButton(d, GameInfo.getInstance().getUI(FightEndUI.class), "btnOk"); // the lost fight
		assertTrue(d.runUntil(() -> MapData.getInstance().isCity() && role().getHero("H001") != null
				&& role().getHero("H001").isDie(), 10000)); // back in the city it lies dead
		HeroBody hero = role().getHero("H001");
		int gold = role().getYB();
		tapHero(d, hero);
		tapMenu(d, 4, 5); // 复活: info, level up, dismiss, raise, revive
		tapButton(d, GameInfo.getInstance().getUI(AlertCancelOk.class), "btnRight"); // 5 gold
		assertTrue(d.runUntil(() -> !hero.isDie() && role().getYB() == gold - 5, 3000));
	}

	static RoleBody role() {
		return RoleModel.getInstance().getRoleBody();
	}

	/** A new guest in the city, as a new process would have it, without the tutorial, the notice board closed. */
	static Device enter() throws Exception {
		GuideInfo.isOpenGuide = false;
		View_Game.isShow = false;
		Arrays.fill(BuildBase.maxBuildLevel, 0);
		Device d = City.enter();
		d.run(1000);
		d.tap(270, 771);
		d.run(500);
		return d;
	}

	static BuildBase altar() {
		for (BuildBase b : UnitManager.getInstance().getBuildList()) {
			if (b.isBingYing()) {
				return b;
			}
		}
		return null;
	}

	/** Opens the build shop, taps the card-th card and confirms where the new building stands. */
	static BuildBase place(Device d, int card) throws Exception {
		d.tap(488, 910);
		d.run(1000);
		d.tap(117 + card % 3 * 150, 300 + card / 3 * 190);
		d.run(500);
		BuildBase b = GameInfo.getInstance().getBuildMove().getMoveBuild();
		Rect r = b.getRectBuild();
		ControlScene s = GameInfo.getInstance().getControlScene();
		d.tap(s.getScreenX(r.centerX() + 68), s.getScreenY(r.top - 28)); // the tick over it, by the middle of the screen
		d.run(800);
		return b;
	}

	/** Selects the building, first bringing it onto the screen. */
	static void tapBuild(Device d, BuildBase b) throws Exception {
		if (GameInfo.getInstance().getCurrBuild() != b) {
			Rect r = b.getRectBuild();
			tapMap(d, r.centerX(), r.centerY());
		}
	}

	/** Taps the hero where it stands (again if it walked away meanwhile), which opens its menu. */
	static void tapHero(Device d, HeroBody hero) throws Exception {
		NpcHero npc = hero.getHeroNpc();
		for (int i = 0; i < 3 && GameInfo.getInstance().getHeroMenu().hero != hero; i++) {
			onScreen(d, npc.getX(), npc.getY());
			tapMap(d, npc.getX() + (npc.getLeft() + npc.getRight()) / 2, npc.getY() + (npc.getTop() + npc.getBottom()) / 2);
		}
		assertTrue(GameInfo.getInstance().getHeroMenu().hero == hero);
	}

	/** Taps the i-th of the n buttons of a building's or hero's menu. */
	static void tapMenu(Device d, int i, int n) throws Exception {
		d.tap(CityBuildMenu.getMenuLeft(CityBuildMenu.getLeft(n), i) + CityBuildMenu.size / 2, CityBuildMenu.top + CityBuildMenu.size / 2);
		d.run(800);
	}

	/** Taps the button that the screen keeps in the given field. */
	static void tapButton(Device d, Object ui, String name) throws Exception {
		tapRect(d, ((ButtonBase) ReflectionHelpers.getField(ui, name)).rect);
	}

	static void tapRect(Device d, Rect r) throws Exception {
		d.tap(r.centerX(), r.centerY());
		d.run(500);
	}

	/** Taps the map at x,y, dragging the map first if that point is off the middle of the screen. */
	static void tapMap(Device d, int x, int y) throws Exception {
		onScreen(d, x, y);
		ControlScene s = GameInfo.getInstance().getControlScene();
		d.tap(s.getScreenX(x), s.getScreenY(y));
		d.run(800);
	}

	private static void onScreen(Device d, int x, int y) throws Exception {
		ControlScene s = GameInfo.getInstance().getControlScene();
		for (int i = 0; i < 10; i++) {
			int dx = Math.max(-300, Math.min(300, 270 - s.getScreenX(x)));
			int dy = Math.max(-300, Math.min(300, 480 - s.getScreenY(y)));
			if (Math.abs(dx) < 170 && Math.abs(dy) < 250) {
				return;
			}
			d.drag(270 - dx / 2, 530 - dy / 2, 270 + dx / 2, 530 + dy / 2);
			MatrixZoom z = GameInfo.getInstance().getMatrixZoom();
			for (int k = 0; k < 20; k++) { // until the map stands still
				float ox = z.getOffX(), oy = z.getOffY();
				d.run(300);
				if (ox == z.getOffX() && oy == z.getOffY()) {
					break;
				}
			}
		}
	}
}
