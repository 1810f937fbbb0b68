/*
 * Drives the game from GameMain through the platform's quick login, with fresh servers from
 * StandIns and SDK singletons and flags cleared by Launcher before each test. The tests check four
 * things. The SDK's user id becomes the game's user name. The statistics server gets the login,
 * role-create, role-upgrade and exit-click reports. The user center's exit login returns to
 * HunterMain with the login popup. A game login refused for a wrong secret key succeeds when
 * retried from the title's Enter button. Taps are screen points of the 540x960 layout set by
 * Config.
 */
package com.alnetix.xxsj.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import com.alnetix.game.main.HunterMain;
import com.alnetix.game.module.game.GameModel;
import com.alnetix.game.module.role.RoleModel;
import com.alnetix.game.module.set.ModelSet;
import com.alnetix.game.module.user.UserModel;
import com.alnetix.game.view.AppView;
import com.alnetix.host.City;
import com.alnetix.host.Device;
import com.alnetix.host.Launcher;
import com.alnetix.host.StandIns;
import com.velvevo.gameplatform.statistic.GWStatisticSDK;
import com.google.gson.JsonObject;

import net.velvevo.gameplatform.entry.MainActivityGroup;
import net.velvevo.gameplatform.entry.UserCenterActivity;

import standin.AccountServer;
import standin.StatisticServer;

import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The program from its launcher: the platform's login popup, the SDK login into the game's
 * account, the title scene's buttons, the statistics reports; against the server stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w540dp-h960dp-port-mdpi")
public class GameMainTest {
	/**
	 * Starts the five servers before each test; after it, disconnects the game's connection and
	 * then stops them.
	 */
	@Rule
	public StandIns standIns = new StandIns();
	/**
	 * Nulls the SDK instances, resets isInitSDK and isLogin, and calls City.newProcess before each
	 * test; after it, drops the SDKModel listeners.
	 */
	@Rule
	public Launcher launcher = new Launcher();

	@Test
	public void aVisitorLogsInThroughThePlatformAndEntersTheCity() throws Exception {
		// Returns only once MySDK.isLogin is true and no loading spinner or dialog remains,
		// failing the test after 10 s.
		Device device = Launcher.login();
		assertEquals(MySDK.getInstance().userId, UserModel.getInstance().userName);
		City.create(device);
		// A non-null scene-enter response shows the game got into its scene.
		assertNotNull(GameModel.getInstance().getSceneEnterResp());
		device.stop();
	}

	@Test
	public void theStatisticsServerGetsTheLoginTheNewRoleAndTheExitClick() throws Exception {
		Device device = Launcher.login();
		City.create(device);
		// Waits up to 5 s for exactly one role-upgrade report; the login and create reports below
		// are read afterwards without a wait of their own.
		assertTrue(device.runUntil(() -> StatisticServer.reports("/role/upgrade/").size() == 1, 5000));
		// The user mark is the user id, "@", then the statistics SDK's current CP; a user id 42
		// with CP "abc" gives "42@abc".
		String mark = ModelSet.userId + "@" + GWStatisticSDK.getInstance().getCurrentCP();
		JsonObject login = StatisticServer.reports("/user/login/").get(0);
		assertEquals(mark, login.get("usermark").getAsString());
		assertEquals("1", login.get("serverno").getAsString());
		JsonObject created = StatisticServer.reports("/role/create/").get(0);
		assertEquals(mark, created.get("usermark").getAsString());
		assertEquals(RoleModel.getInstance().getRoleBody().getRoleId(), created.get("rolemark").getAsString());
		// The upgrade report's grade is 1.
		assertEquals("1", StatisticServer.reports("/role/upgrade/").get(0).get("grade").getAsString());
		// the back key's yes: the exit click is reported as the game ends
		device.activity().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The back key opens an AlertDialog, taken here as the newest dialog.
		AlertDialog yes = (AlertDialog) ShadowDialog.getLatestDialog();
		// Device.exitStatus runs the positive button's click, which must end the program with
		// status 0.
		assertEquals(0, Device.exitStatus(() -> yes.getButton(DialogInterface.BUTTON_POSITIVE).performClick()));
		// The exit click's report comes in after the exit, so it is awaited.
		assertTrue(device.runUntil(() -> StatisticServer.reports("/game/click/").size() == 1, 5000));
		assertEquals("退出游戏", StatisticServer.reports("/game/click/").get(0).get("name").getAsString());
	}

	@Test
	public void theUserCenterOpensAndItsExitLoginLogsTheGameOut() throws Exception {
		Device device = Launcher.login();
		device.tap(490, 17); // 用户中心
		device.run(500);
		// the group that the game started is on top, showing the user center as its page
		assertEquals("user_center", device.activity().getIntent().getStringExtra("page"));
		// The cast needs a MainActivityGroup on top; its LocalActivityManager holds the page
		// currently shown in the group.
		Activity center = ((MainActivityGroup) device.activity()).getLocalActivityManager().getCurrentActivity();
		assertTrue(center instanceof UserCenterActivity);
		View exit = center.findViewById(center.getResources().getIdentifier("gw_rl_exitlogin", "id", center.getPackageName()));
		int[] at = new int[2];
		exit.getLocationOnScreen(at);
		// Taps the middle of the exit-login view through the device's touch path; a view at (20,
		// 300) sized 500x60 is tapped at (270, 330).
		device.tap(at[0] + exit.getWidth() / 2, at[1] + exit.getHeight() / 2);
		device.run(500);
		assertFalse(MySDK.isLogin);
		// back in the game, the platform's login popup is there again
		assertTrue(device.activity() instanceof HunterMain);
		// Launcher.shown looks through every window for a shown view with that id.
		assertTrue(device.runUntil(() -> Launcher.shown("bt_login_rl"), 5000));
		device.stop();
	}

	@Test
	public void aGameLoginThatWasRefusedIsTriedAgainByTheEnterButton() throws Exception {
		// Launched without Launcher.login so the account server's key can be changed before the
		// quick-login tap.
		Device device = Device.launch(GameMain.class);
		assertTrue(device.runUntil(() -> Launcher.shown("gw_bt_no_regist_quick_login"), 10000));
		// The config Properties of the server that AccountServer.start returns; the key is edited
		// in place.
		Properties config = ReflectionHelpers.getField(AccountServer.start(), "config");
		String key = config.getProperty("secretKey");
		// Appending "0" makes the server's key differ from the one the game signs with.
		config.setProperty("secretKey", key + "0"); // the account server refuses the game's login: 签名错误
		device.tap(270, 400); // 免注册快速登录
		// The popup is gone and loading has stopped, so the refused login has run to its end.
		assertTrue(device.runUntil(() -> !Launcher.shown("gw_bt_no_regist_quick_login") && !AppView.isShowLoading(), 10000));
		assertFalse(MySDK.isLogin);
		// The key is restored before Enter so that the second login is accepted.
		config.setProperty("secretKey", key);
		device.tap(270, 571); // the alert's 确定
		device.run(500);
		device.tap(270, 868); // Enter logs in again
		assertTrue(device.runUntil(() -> MySDK.isLogin, 10000));
		device.stop();
	}
}
