package com.alnetix.game.module.game.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;

import com.alnetix.game.module.game.GameInfo;
import com.alnetix.game.module.game.map.MapData;
import com.alnetix.game.module.game.map.UnitManager;
import com.alnetix.game.module.game.model.ModelManager;
import com.alnetix.game.module.game.model.dto.DataManager;
import com.alnetix.game.module.game.model.dto.GuideDto;
import com.alnetix.game.module.game.plot.PlotView;
import com.alnetix.game.module.game.ui.alert.AlertCancelOk;
import com.alnetix.game.module.game.ui.fight.FightEndUI;
import com.alnetix.game.module.game.unit.build.BuildBase;
import com.alnetix.game.module.role.RoleModel;
import com.alnetix.game.view.matrix.control.MatrixZoom;
import com.alnetix.host.City;
import com.alnetix.host.Device;
import com.alnetix.host.StandIns;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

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
public class TutorialTest {
	@Rule
	public StandIns standIns = new StandIns();

	/**
	 * A new role with the guide on: each step is walked by tapping what the guide points at (a
	 * talk anywhere), the plots and the fights' ends as a player taps them, and the one fight the
	 * guide leaves to the player is deployed by hand.
	 */
	@Test
	public void aNewRoleIsGuidedFromItsFirstFightToTheEnd() throws Exception {
		GuideInfo.isOpenGuide = true;
		Device d = City.enter();
		GuideInfo g = GuideInfo.getInstance();
		DataManager data = new DataManager();
		data.init(ModelManager.path);
		Map<Integer, GuideDto> rows = data.getGuideDtoMap();
		List<Integer> seen = new ArrayList<>();
		// about 400 s here: the stage lost after 850 is fought again at 1430
		long end = System.currentTimeMillis() + 720000;
		long tapped = 0;
		boolean deployed = false;
		while (g.isHasGuide() && System.currentTimeMillis() < end) {
			d.run(300);
			int id = g.getCurrGuide();
			if (seen.isEmpty() || seen.get(seen.size() - 1) != id) {
				seen.add(id);
				tapped = 0;
				if (id == 1120) {
					// the guide is to switch to the second altar, filled at 820: none of its
					// soldiers fell in the fight after 850, so it is still full
					BuildBase second = RoleModel.getInstance().getBuildBody().getAltarList().get(1);
					assertEquals(second.getBingYingPopulMax(), second.getBingYingPopulAll());
				}
			}
			if (PlotView.getInstance().isShow) {
				d.tap(270, 480);
			} else if (g.isOpen() && System.currentTimeMillis() - tapped > 700) {
				tapped = System.currentTimeMillis();
				Object shown = ReflectionHelpers.getField(g, "currGuide");
				if (shown == ReflectionHelpers.getField(g, "guideTalk")) {
					d.tap(270, 900);
				} else {
					Rect r = (Rect) ReflectionHelpers.getField(shown, "rect");
					if (rows.get(id).getDrawType() == 1) {
						MatrixZoom z = GameInfo.getInstance().getMatrixZoom();
						d.tap(z.getScreenX(r.centerX()), z.getScreenY(r.centerY()));
					} else {
						d.tap(r.centerX(), r.centerY());
					}
				}
			} else if (!g.isOpen() && System.currentTimeMillis() - tapped > 3000) {
				if (GameInfo.getInstance().getUI(FightEndUI.class) != null && FightEndUI.isCanBtn) {
					tapped = System.currentTimeMillis();
					d.tap(270, 715); // 确定
				} else if (GameInfo.getInstance().getUI(AlertCancelOk.class) != null) {
					tapped = System.currentTimeMillis();
					tap(d, ((AlertCancelOk) GameInfo.getInstance().getUI(AlertCancelOk.class)).btnRight.rect);
				} else if (MapData.getInstance().isFight() && id == 900 && !deployed) {
					// the stage after 850 is fought without the guide: the first hero alone (its slot
					// is chosen at the start) to the deploy point; the second altar's soldiers stay
					// out, so none of them fall (the stage is lost)
					deployed = true;
					d.run(1000);
					MatrixZoom z = GameInfo.getInstance().getMatrixZoom();
					d.tap(z.getScreenX(MapData.getTileCenterX(14)), z.getScreenY(MapData.getTileCenterY(49)));
				}
			}
		}
		d.stop();
		assertFalse("the guide ends, at " + seen, g.isHasGuide());
		// every step shown is the table's next one after those before it
		Set<Integer> chain = new HashSet<>();
		for (int id = seen.get(0); id != -1; id = rows.get(id).getNextId()) {
			chain.add(id);
		}
		assertTrue(seen.toString(), chain.containsAll(seen));
		for (int i = 1; i < seen.size(); i++) {
			assertTrue(seen.toString(), seen.get(i) > seen.get(i - 1));
		}
		assertEquals(2060, (int) seen.get(seen.size() - 1));
		// what the guided taps did: a second hero drawn, the main hall at level 4, and a second
		// altar, a rune tower, a lumber mill and a quarry built
		assertEquals(2, RoleModel.getInstance().getRoleBody().getHeroList().size());
		int[] built = new int[30];
		for (BuildBase b : UnitManager.getInstance().getBuildList()) {
			built[b.getModel().getCode()]++;
			if (b.getModel().getCode() == 1) {
				assertEquals(4, b.getModel().getLevel());
			}
		}
		assertEquals(2, built[7]);
		assertEquals(1, built[10]);
		assertEquals(1, built[2]);
		assertEquals(1, built[3]);
	}

	private static void tap(Device d, Rect r) {
		d.tap(r.centerX(), r.centerY());
	}

}
