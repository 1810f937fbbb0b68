package com.alnetix.game.module.game.ui.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alnetix.game.main.R;
import com.alnetix.game.module.game.GameInfo;
import com.alnetix.game.module.game.control.ControlScene;
import com.alnetix.game.module.game.guide.GuideInfo;
import com.alnetix.game.module.game.map.UnitManager;
import com.alnetix.game.module.game.ui.alert.AlertCancelOk;
import com.alnetix.game.module.game.unit.build.BuildBase;
import com.alnetix.game.module.role.BuildOpenBody;
import com.alnetix.game.module.role.RoleBody;
import com.alnetix.game.module.role.RoleModel;
import com.alnetix.game.tool.Tool;
import com.alnetix.game.view.alert.AlertGame;
import com.alnetix.game.view.viewlist.View_Game;
import com.alnetix.host.City;
import com.alnetix.host.Device;
import com.alnetix.host.StandIns;

import java.util.Arrays;
import java.util.Map;
import java.util.Vector;

import standin.GameServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/** The city's buildings, each job from a tap on a building or on the build button. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w540dp-h960dp-port-mdpi")
public class BuildingTest {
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
	public void upgradeABuilding() throws Exception {
		d = enter();
		BuildBase hall = mainHall();
		tapBuild(d, hall);
		tapMenu(d, 1, 2);
		tap(d, ((CityBuildLevelUp) GameInfo.getInstance().getUI(CityBuildLevelUpZhuDian.class)).btnOk.rect);
		RoleBody role = RoleModel.getInstance().getRoleBody();
		assertTrue(d.runUntil(() -> role.getMoney() == 4800, 10000));
		assertTrue(hall.isStateLevelUp());
		assertEquals(4, role.getFreeFarmers());
	}

	@Test
	public void finishAnUpgradeNow() throws Exception {
		d = enter();
		hallToLevel2(d);
		RoleBody role = RoleModel.getInstance().getRoleBody();
		assertEquals(2, mainHall().getLevel());
		assertEquals(99, role.getYB());
		assertEquals(5, role.getFreeFarmers());
	}

	@Test
	public void anUpgradeToTheTopLevelLands() throws Exception {
		d = enter();
		BuildBase hall = mainHall();
		// as if played up to the level under the top, in the server's city and in the game's
		Object role = ((Map<?, ?>) ReflectionHelpers.getField(ReflectionHelpers.getStaticField(GameServer.class, "running"), "roles")).values().iterator().next();
		for (Object b : ((Map<?, ?>) ReflectionHelpers.getField(role, "builds")).values()) {
			if (hall.getModel().getID().equals(ReflectionHelpers.getField(b, "model"))) {
				ReflectionHelpers.setField(b, "model", "B00109");
			}
		}
		hall.setModel("B00109");
		tapBuild(d, hall);
		tapMenu(d, 1, 2);
		tap(d, ((CityBuildLevelUp) GameInfo.getInstance().getUI(CityBuildLevelUpZhuDian.class)).btnOk.rect);
		finishNow(d, hall); // to the top level, 10
	}

	@Test
	public void placeANewBuildingFromTheBuildShop() throws Exception {
		d = enter();
		int before = UnitManager.getInstance().getBuildList().size();
		BuildBase mill = place(d, 0);
		RoleBody role = RoleModel.getInstance().getRoleBody();
		assertTrue(d.runUntil(() -> role.getMoney() == 4900, 10000));
		assertEquals(before + 1, UnitManager.getInstance().getBuildList().size());
		assertTrue(mill.isJiZuo() && mill.isStateLevelUp());
		assertTrue(d.runUntil(() -> mill.getLevel() == 1, 15000)); // built when its time is up
	}

	@Test
	public void theBuildShopClosesWithNothingToOffer() throws Exception {
		d = enter();
		BuildOpenBody[] offer = RoleModel.getInstance().getBuildBody().getBuildList();
		for (int i = 0; i < offer.length; i++) {
			if (offer[i] != null && !offer[i].getModel().isZhuDian()) {
				offer[i] = null;
			}
		}
		d.tap(488, 910);
		d.run(1000);
		assertNotNull(GameInfo.getInstance().getUI(CityShopUI.class));
		d.tap(478, 179); // its X
		d.run(500);
		assertNull(GameInfo.getInstance().getUI(CityShopUI.class));
	}

	@Test
	public void moveABuilding() throws Exception {
		d = enter();
		BuildBase hall = mainHall();
		tapBuild(d, hall);
		int x = hall.getX();
		int y = hall.getY();
		ControlScene s = GameInfo.getInstance().getControlScene();
		Rect r = hall.getRectBuild();
		int sx = s.getScreenX(r.centerX());
		int sy = s.getScreenY(r.centerY());
		drag(d, sx, sy, sx + 96, sy + 72); // two tiles right, two down
		assertEquals(x + 96, hall.getX());
		assertEquals(y + 72, hall.getY());
	}

	@Test
	public void collectResources() throws Exception {
		d = enter();
		BuildBase mill = place(d, 0);
		finishNow(d, mill);
		d.run(7000); // its one farmer cuts 600 wood an hour: one in 6 s
		RoleBody role = RoleModel.getInstance().getRoleBody();
		int wood = role.getAttirbute(RoleBody.ATTRIBUTE_MU);
		tapBuild(d, mill);
		tapMenu(d, 2, 5);
		assertTrue(d.runUntil(() -> role.getAttirbute(RoleBody.ATTRIBUTE_MU) > wood, 10000));
	}

	@Test
	public void addAndRemoveFarmers() throws Exception {
		d = enter();
		BuildBase mill = place(d, 0);
		finishNow(d, mill);
		RoleBody role = RoleModel.getInstance().getRoleBody();
		assertEquals(1, mill.getFarmersNum());
		tapMenu(d, 3, 5);
		assertEquals(2, mill.getFarmersNum());
		assertEquals(3, role.getFreeFarmers());
		tapMenu(d, 4, 5);
		tapMenu(d, 4, 5);
		assertEquals(0, mill.getFarmersNum());
		assertEquals(5, role.getFreeFarmers());
		tapMenu(d, 4, 5);
		assertEquals(Tool.getResString(R.string.alert_removefarmer), alert());
	}

	@Test
	public void trainSoldiers() throws Exception {
		d = enter();
		BuildBase altar = altar(d);
		tapBuild(d, altar);
		tapMenu(d, 2, 4);
		RoleBody role = RoleModel.getInstance().getRoleBody();
		int money = role.getMoney();
		int yb = role.getYB();
		d.tap(110, 560); // the first soldier
		assertTrue(d.runUntil(() -> role.getMoney() == money - 20, 10000));
		assertEquals(1, altar.getUnitProdList().size());
		d.tap(387, 396); // finish now
		assertTrue(d.runUntil(() -> role.getYB() < yb, 10000));
		assertTrue(altar.getUnitProdList().isEmpty());
		assertEquals(1, altar.getUnitList().elementAt(0).num);
	}

	@Test
	public void produceSpells() throws Exception {
		d = enter();
		hallToLevel2(d);
		BuildBase rune = place(d, 7);
		finishNow(d, rune);
		tapMenu(d, 2, 3);
		RoleBody role = RoleModel.getInstance().getRoleBody();
		int money = role.getMoney();
		int yb = role.getYB();
		d.tap(110, 480); // the first rune
		assertTrue(d.runUntil(() -> role.getMoney() == money - 50, 10000));
		assertEquals(1, rune.getUnitProdList().size());
		d.tap(390, 354); // finish now
		assertTrue(d.runUntil(() -> role.getYB() == yb - 1, 10000));
		assertTrue(rune.getUnitProdList().isEmpty());
		assertEquals(1, rune.getUnitList().elementAt(0).num);
	}

	/** A new guest in the city without the tutorial, the notice board closed, the main hall in sight. */
	static Device enter() throws Exception {
		GuideInfo.isOpenGuide = false;
		// as a new process: no game view shown yet (else the city is entered in place), no building seen
		View_Game.isShow = false;
		Arrays.fill(BuildBase.maxBuildLevel, 0);
		Device d = City.enter();
		d.run(1000);
		d.tap(270, 771);
		d.run(500);
		panTo(d, mainHall());
		return d;
	}

	/** Upgrades the main hall and finishes the upgrade at once. */
	static void hallToLevel2(Device d) throws Exception {
		BuildBase hall = mainHall();
		tapBuild(d, hall);
		tapMenu(d, 1, 2);
		tap(d, ((CityBuildLevelUp) GameInfo.getInstance().getUI(CityBuildLevelUpZhuDian.class)).btnOk.rect);
		finishNow(d, hall);
		assertTrue(d.runUntil(() -> RoleModel.getInstance().getRoleBody().getAttirbute(RoleBody.ATTRIBUTE_LEVEL) == 2, 10000));
	}

	/** Finishes the building's upgrade (or construction) for gold: its menu's finish button, then OK. */
	static void finishNow(Device d, BuildBase b) throws Exception {
		int level = b.getLevel();
		tapBuild(d, b);
		tapMenu(d, 2, 3);
		tap(d, ((AlertCancelOk) GameInfo.getInstance().getUI(AlertCancelOk.class)).btnRight.rect);
		assertTrue(d.runUntil(() -> b.getLevel() == level + 1, 10000));
	}

	/** Opens the build shop, taps the card-th card and confirms where the new building stands. */
	static BuildBase place(Device d, int card) throws Exception {
		d.tap(488, 910);
		d.run(1000);
		d.tap(117 + card % 3 * 150, 300 + card / 3 * 190);
		d.run(500);
		BuildBase b = GameInfo.getInstance().getBuildMove().getMoveBuild();
		ControlScene s = GameInfo.getInstance().getControlScene();
		Rect r = b.getRectBuild();
		d.tap(s.getScreenX(r.centerX() + 68), s.getScreenY(r.top - 28)); // the tick over it
		d.run(500);
		return b;
	}

	/** The city's barracks (an altar): the one a new role has, else a new one built at once. */
	static BuildBase altar(Device d) throws Exception {
		for (BuildBase b : UnitManager.getInstance().getBuildList()) {
			if (b.isBingYing()) {
				panTo(d, b);
				return b;
			}
		}
		BuildBase b = place(d, 5);
		finishNow(d, b);
		return b;
	}

	static BuildBase mainHall() {
		for (BuildBase b : UnitManager.getInstance().getBuildList()) {
			if (b.isZhuDian()) {
				return b;
			}
		}
		return null;
	}

	static void tap(Device d, Rect r) throws Exception {
		d.tap(r.centerX(), r.centerY());
		d.run(500);
	}

	/** Selects the building (a tap on the selected one would let it go). */
	static void tapBuild(Device d, BuildBase b) throws Exception {
		if (GameInfo.getInstance().getCurrBuild() == b) {
			return;
		}
		ControlScene s = GameInfo.getInstance().getControlScene();
		Rect r = b.getRectBuild();
		d.tap(s.getScreenX(r.centerX()), s.getScreenY(r.centerY()));
		d.run(500);
	}

	/** Taps the i-th of the n buttons of the building menu, laid out as CityBuildMenu.checkPoint does. */
	static void tapMenu(Device d, int i, int n) throws Exception {
		d.run(300);
		int row = i / 4;
		int left = CityBuildMenu.getLeft(Math.min(n - row * 4, 4));
		int top = row == 0 ? CityBuildMenu.top : row == 1 ? CityBuildMenu.top1 : CityBuildMenu.top2;
		d.tap(CityBuildMenu.getMenuLeft(left, i % 4) + CityBuildMenu.size / 2, top + CityBuildMenu.size / 2);
		d.run(500);
	}

	/** Drags the map, as a finger does, until the building stands near the middle of the screen. */
	static void panTo(Device d, BuildBase b) throws Exception {
		ControlScene s = GameInfo.getInstance().getControlScene();
		for (int i = 0; i < 10; i++) {
			Rect r = b.getRectBuild();
			int dx = Math.max(-300, Math.min(300, 270 - s.getScreenX(r.centerX())));
			int dy = Math.max(-300, Math.min(300, 480 - s.getScreenY(r.centerY())));
			if (Math.abs(dx) < 60 && Math.abs(dy) < 60) {
				return;
			}
			drag(d, 270 - dx / 2, 530 - dy / 2, 270 + dx / 2, 530 + dy / 2);
		}
	}

	/** A finger's drag from one screen point to another, held still at the end. */
	static void drag(Device d, int x0, int y0, int x1, int y1) throws Exception {
		View v = d.activity().getWindow().getDecorView();
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
		for (int i = 1; i <= 10; i++) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10f,
					y0 + (y1 - y0) * i / 10f, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 240, MotionEvent.ACTION_MOVE, x1, y1, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 260, MotionEvent.ACTION_UP, x1, y1, 0));
		d.run(500);
	}

	/** The newest message of the game's alert line. */
	static String alert() throws Exception {
		Object body = ((Vector<?>) ReflectionHelpers.getField(AlertGame.getInstance(), "alertList")).firstElement();
		return ReflectionHelpers.getField(body, "text");
	}
}
