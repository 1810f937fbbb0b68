package com.alnetix.game.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;

import com.alnetix.game.main.HunterMain;
import com.alnetix.game.module.game.guide.GuideInfo;
import com.alnetix.game.view.viewlist.View_Game;
import com.alnetix.game.view.viewlist.View_Main;
import com.alnetix.host.City;
import com.alnetix.host.Device;
import com.alnetix.host.StandIns;
import com.alnetix.xxsj.main.MySDK;
import com.velvevo.anysdk.standard.beans.AnySdkResponse;

import java.security.Permission;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w540dp-h960dp-port-mdpi")
public class SettingsTest {
	@Rule
	public StandIns standIns = new StandIns();

	@Test
	public void theUserCentresLogoutTakesTheRoleBackToTheTitleScene() throws Exception {
		GuideInfo.isOpenGuide = false;
		Device d = City.enter();
		d.run(1000);
		// the platform's user centre reports its logout (AnySDK result 3)
		MySDK.getInstance().onResponse(new AnySdkResponse(), 3);
		d.run(1500);
		d.tap(270, 571); // 确定 on the logout notice
		assertTrue(d.runUntil(() -> AppView.getInstance().currentView instanceof View_Main, 5000));
		d.stop();
	}

	@Test
	public void theBackKeyAsksAndYesEndsTheGame() throws Exception {
		GuideInfo.isOpenGuide = false;
		Device d = City.enter();
		HunterMain main = (HunterMain) d.activity();
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		d.run(500);
		assertFalse(dialog.isShowing());
		assertTrue(AppView.getInstance().currentView instanceof View_Game);
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		int[] status = { -1 };
		SecurityManager before = System.getSecurityManager();
		// the device's part: the process would end here; the test JVM must not
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int code) {
				status[0] = code;
				throw new SecurityException("exit " + code);
			}
		});
		try {
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		} finally {
			System.setSecurityManager(before);
		}
		assertTrue(main.isFinishing());
		assertEquals(0, status[0]);
		d.stop();
	}
}
