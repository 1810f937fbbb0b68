/*
 * Checks a PVP fight from search to payout: soldiers are trained and finished at the altar, an
 * opponent is searched for, the shield is left, a unit is deployed under auto fight, and after the
 * win the loot and the attribute gain are checked. It reuses PveTest's helpers for entering and
 * setting up, and its tap helper is what both classes use to reach a button through the fields of
 * a UI object by reflection.
 */
package com.alnetix.game.module.game.ui.fight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;

import com.alnetix.game.module.game.GameInfo;
import com.alnetix.game.module.game.map.MapData;
import com.alnetix.game.module.game.ui.BaseUI;
import com.alnetix.game.module.game.ui.alert.AlertCancelOk;
import com.alnetix.game.module.game.ui.city.CityAltarSoldier;
import com.alnetix.game.module.game.ui.city.CityFightPVPUI;
import com.alnetix.game.module.role.EnemyBody;
import com.alnetix.game.module.role.RoleBody;
import com.alnetix.game.module.role.RoleModel;
import com.alnetix.game.view.AppView;
import com.alnetix.game.view.widget.button.ButtonBase;
import com.alnetix.host.Device;
import com.alnetix.host.StandIns;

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
public class PvpTest {
	@Rule
	public StandIns standIns = new StandIns();

	@Test
	public void anOpponentIsFoundFoughtAndTheWinPaysItsLoot() throws Exception {
		Device d = PveTest.enter();
		PveTest.postHero(d);
		soldiers(d, 5);
		RoleBody role = RoleModel.getInstance().getRoleBody();
		// The balance after training is the base for the later sum of 4900 + loot + 100.
		assertEquals(4900, role.getMoney());
		assertEquals(0, role.getAttirbute(RoleBody.ATTRIBUTE_SW));
		d.tap(50, 910); // fight
		d.run(1000);
		tap(d, GameInfo.getInstance().getUI(CityFightPVPUI.class), "btnFight"); // search
		tap(d, GameInfo.getInstance().getUI(AlertCancelOk.class), "btnRight"); // leave the shield
		assertTrue(d.runUntil(() -> MapData.getInstance().isFight() && !AppView.isShowLoading(), 10000));
		EnemyBody enemy = RoleModel.getInstance().getEnemyBody();
		assertTrue(enemy.isPvp());
		// The loot is read from the enemy before the fight, since the final money is checked
		// against it.
		int loot = enemy.getResMoney();
		PveTest.deploy(d, 0, 8, 47);
		d.tap(484, 747); // auto fight
		assertTrue(d.runUntil(() -> GameInfo.getInstance().getUI(FightEndUI.class) != null, 120000));
		assertTrue(d.runUntil(() -> FightEndUI.isCanBtn && role.getAttirbute(RoleBody.ATTRIBUTE_SW) == 10, 5000));
		assertEquals(4900 + loot + 100, role.getMoney());
		tap(d, GameInfo.getInstance().getUI(FightEndUI.class), "btnOk");
		assertTrue(d.runUntil(() -> MapData.getInstance().isCity() && !AppView.isShowLoading(), 10000));
		d.stop();
	}

	/** Trains soldiers at the new role's altar and finishes them at once. */
	static void soldiers(Device d, int n) throws Exception {
		// Button 2 of the altar's four opens the soldier UI.
		PveTest.altarMenu(d, 2);
		BaseUI ui = GameInfo.getInstance().getUI(CityAltarSoldier.class);
		for (int i = 0; i < n; i++) {
			// Each tap on element 0 of btnList queues one soldier, so n taps queue n.
			tap(d, ui, "soldierListUI", "btnList", 0);
		}
		tap(d, ui, "btnOverNow");
		tap(d, ui, "btnExit");
	}

	/** Taps the centre of the button found by following the fields (an index picks from an array). */
	static void tap(Device d, Object o, Object... path) throws Exception {
		for (Object p : path) {
			// An Integer step indexes into the current object as an array and a String step reads
			// the named field, so each step must match what the previous one gave, or a cast
			// fails.
			o = p instanceof Integer ? ((Object[]) o)[(Integer) p] : ReflectionHelpers.getField(o, (String) p);
		}
		// The last object reached must be a ButtonBase; its rect's centre is tapped.
		Rect r = ((ButtonBase) o).rect;
		d.tap(r.centerX(), r.centerY());
		d.run(400);
	}
}
