/*
 * Robolectric test that launches HunterMain on a 540x960 dp portrait screen and runs it for 1.5 s.
 * It then captures the screen and checks that the main title view is current and that something
 * was drawn.
 */
package com.alnetix.game.main;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.alnetix.game.view.AppView;
import com.alnetix.game.view.viewlist.View_Main;
import com.alnetix.host.Device;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w540dp-h960dp-port-mdpi")
public class StartTest {
	@Test
	public void startDrawsTheTitleScene() throws Exception {
		Device device = Device.launch(HunterMain.class);
		device.run(1500);
		Bitmap screen = device.screen();
		// Stopping before asserting means a failed check never leaves the device running.
		device.stop();
		assertTrue(AppView.getInstance().currentView instanceof View_Main);
		// Samples every 40th pixel each way, 14 by 24 points at mdpi, and needs more than two
		// distinct colours, so a blank or single-fill screen fails.
		Set<Integer> colours = new HashSet<Integer>();
		for (int y = 0; y < screen.getHeight(); y += 40) {
			for (int x = 0; x < screen.getWidth(); x += 40) {
				colours.add(screen.getPixel(x, y));
			}
		}
		assertTrue("the title scene is drawn", colours.size() > 2);
	}
}
