package com.alnetix.game.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alnetix.game.module.game.GameModel;
import com.alnetix.game.view.AppView;
import com.alnetix.game.view.viewlist.View_CreatRole;
import com.alnetix.host.City;
import com.alnetix.host.Device;
import com.alnetix.host.StandIns;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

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

	/** Each name the role creation refuses gets the text that says why; the role isn't created. */
	@Test
	public void aRefusedNameSaysWhy() throws Exception {
		City.newProcess();
		Device d = Device.launch(HunterMain.class);
		d.run(1500);
		City.roleCreation(d);
		assertEquals("名字不能为空", create(d, null));
		assertEquals("名字含有非法字符", create(d, "北原·雪"));
		assertEquals("名字长度不符合要求", create(d, "云中客云中客云"));
		assertTrue(AppView.getInstance().currentView instanceof View_CreatRole);
		d.stop();
	}

	/** Types the name, if any, into the name box and taps create; gives the text shown. */
	private static String create(Device d, String name) throws Exception {
		if (name != null) {
			d.tap(270, 836); // the name box
			d.run(500);
			d.type(name);
			d.run(500);
		}
		d.tap(270, 903); // create
		d.run(1000);
		return ShadowToast.getTextOfLatestToast();
	}
}
