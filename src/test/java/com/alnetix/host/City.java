package com.alnetix.host;

import static org.junit.Assert.assertTrue;

import com.alnetix.game.main.HunterMain;
import com.alnetix.game.module.game.unit.build.BuildBase;
import com.alnetix.game.view.AppView;
import com.alnetix.game.view.viewlist.View_CreatRole;
import com.alnetix.game.view.viewlist.View_Game;

import java.util.Arrays;

/** Takes a new guest, as a player would, from the title scene through role creation into the city. */
public class City {
	public static Device enter() throws Exception {
		newProcess();
		Device device = Device.launch(HunterMain.class);
		device.run(1500);
		create(device);
		return device;
	}

	/** As a new process, where the tests of one class share one: no game view shown yet (else the city is entered in place), no building seen. */
	public static void newProcess() {
		View_Game.isShow = false;
		Arrays.fill(BuildBase.maxBuildLevel, 0);
	}

	/** From the title scene, on the chosen server, a new role into the city. */
	public static void create(Device device) throws Exception {
		roleCreation(device);
		device.tap(270, 836); // the name box
		device.run(500);
		device.type("云中客");
		device.run(1000);
		device.tap(270, 903); // create
		assertTrue(device.runUntil(() -> AppView.getInstance().currentView instanceof View_Game
				&& !AppView.isShowLoading() && !device.dialogShown(), 10000));
	}

	/** From the title scene, on the chosen server, to the role creation of a new account. */
	public static void roleCreation(Device device) throws Exception {
		device.tap(270, 868); // enter the game on the chosen server
		assertTrue(device.runUntil(() -> AppView.getInstance().currentView instanceof View_CreatRole
				&& !AppView.isShowLoading() && !device.dialogShown(), 10000));
	}
}
