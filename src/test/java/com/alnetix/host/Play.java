package com.alnetix.host;

import com.alnetix.game.module.game.guide.GuideInfo;
import com.alnetix.xxsj.main.GameMain;

import java.io.File;
import java.util.List;

import standin.AccountServer;
import standin.GameServer;
import standin.PlatformServer;
import standin.StatisticServer;
import standin.WebFeeServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start (README): starts the server stand-ins, runs the game on the Device, then
 * each step of the system property "taps", "x,y,seconds" for a tap, "text:words,seconds" for
 * typing into the input dialog on top (or the input box that has the focus) or "back,seconds" for
 * the back key, steps split by ";", writing target/screens/NN.png after each step (and naming the
 * toasts that showed during it); then stops the stand-ins. The system property "guide" set to
 * false starts new roles without the game's tutorial (GuideInfo.isOpenGuide), as the tests of the
 * city do.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w540dp-h960dp-port-mdpi")
public class Play {
	@Test
	public void play() throws Exception {
		File dir = new File("target/screens");
		AccountServer.start();
		GameServer.start();
		PlatformServer.start();
		StatisticServer.start();
		WebFeeServer.start();
		GuideInfo.isOpenGuide = Boolean.parseBoolean(System.getProperty("guide", "true"));
		Device device = Device.launch(GameMain.class);
		device.run(Long.getLong("wait", 3) * 1000);
		device.savePng(new File(dir, "00.png"));
		System.out.println("screen: target/screens/00.png");
		String taps = System.getProperty("taps", "").trim();
		int step = 0;
		for (String tap : taps.isEmpty() ? new String[0] : taps.split(";")) {
			String[] p = tap.split(",");
			int wait = 2;
			if (p[0].startsWith("text:")) {
				device.type(p[0].substring(5));
				wait = 1;
			} else if (p[0].equals("back")) {
				device.back();
				wait = 1;
			} else {
				device.tap(Float.parseFloat(p[0]), Float.parseFloat(p[1]));
			}
			device.run((long) (Double.parseDouble(p.length > wait ? p[wait] : "2") * 1000));
			String name = String.format("%02d.png", ++step);
			List<String> toasts = device.savePng(new File(dir, name));
			System.out.println("tap " + tap + " -> target/screens/" + name + (toasts.isEmpty() ? "" : " toast: " + String.join(" / ", toasts)));
		}
		device.stop();
		WebFeeServer.stop();
		StatisticServer.stop();
		PlatformServer.stop();
		GameServer.stop();
		AccountServer.stop();
	}
}
