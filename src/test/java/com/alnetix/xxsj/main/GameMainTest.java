package com.alnetix.xxsj.main;

import static org.robolectric.shadows.ShadowInstrumentation.getInstrumentation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import com.alnetix.game.module.game.GameModel;
import com.alnetix.game.module.role.RoleModel;
import com.alnetix.game.module.set.ModelSet;
import com.alnetix.game.module.user.UserModel;
import com.alnetix.host.City;
import com.alnetix.host.Device;
import com.alnetix.host.Launcher;
import com.alnetix.host.StandIns;
import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;
import com.velvevo.gameplatform.statistic.GWStatisticSDK;
import com.google.gson.JsonObject;

import net.velvevo.gameplatform.entry.MainActivityGroup;
import net.velvevo.gameplatform.entry.UserCenterActivity;

import standin.StatisticServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
	@Rule
	public StandIns standIns = new StandIns();
	@Rule
	public Launcher launcher = new Launcher();

	@Test
	public void aVisitorLogsInThroughThePlatformAndEntersTheCity() throws Exception {
		Device device = Launcher.login();
		assertEquals(MySDK.getInstance().userId, UserModel.getInstance().userName);
		City.create(device);
		assertNotNull(GameModel.getInstance().getSceneEnterResp());
		device.stop();
	}

	@Test
	public void theStatisticsServerGetsTheLoginTheNewRoleAndTheExitClick() throws Exception {
		Device device = Launcher.login();
		City.create(device);
		assertTrue(device.runUntil(() -> StatisticServer.reports("/role/upgrade/").size() == 1, 5000));
		String mark = ModelSet.userId + "@" + GWStatisticSDK.getInstance().getCurrentCP();
		JsonObject login = StatisticServer.reports("/user/login/").get(0);
		assertEquals(mark, login.get("usermark").getAsString());
		assertEquals("1", login.get("serverno").getAsString());
		JsonObject created = StatisticServer.reports("/role/create/").get(0);
		assertEquals(mark, created.get("usermark").getAsString());
		assertEquals(RoleModel.getInstance().getRoleBody().getRoleId(), created.get("rolemark").getAsString());
		assertEquals("1", StatisticServer.reports("/role/upgrade/").get(0).get("grade").getAsString());
		// the back key's yes: the exit click is reported as the game ends
		device.activity().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog yes = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(0, Device.exitStatus(() -> yes.getButton(DialogInterface.BUTTON_POSITIVE).performClick()));
		assertTrue(device.runUntil(() -> StatisticServer.reports("/game/click/").size() == 1, 5000));
		assertEquals("退出游戏", StatisticServer.reports("/game/click/").get(0).get("name").getAsString());
	}

	@Test
	public void theUserCenterOpensAndItsExitLoginLogsTheGameOut() throws Exception {
		Device device = Launcher.login();
		device.tap(490, 17); // 用户中心
		device.run(500);
		Intent group = shadowOf(device.activity()).getNextStartedActivity();
		assertEquals(MainActivityGroup.class.getName(), group.getComponent().getClassName());
		assertEquals("user_center", group.getStringExtra("page"));
		// the device starts the group, which shows the user center as its page (android 15's SDK
		// sandbox check on each launch is off: Robolectric has no system context for it)
		FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(new FeatureFlagsImpl());
		flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
		ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
		getInstrumentation().callActivityOnPause(device.activity());
		Robolectric.buildActivity(MainActivityGroup.class, group).setup();
		Activity center = MainActivityGroup.group.getLocalActivityManager().getCurrentActivity();
		assertTrue(center instanceof UserCenterActivity);
		center.findViewById(center.getResources().getIdentifier("gw_rl_exitlogin", "id", center.getPackageName())).performClick();
		device.run(500);
		assertFalse(MySDK.isLogin);
		// back in the game, the platform's login popup is there again
		getInstrumentation().callActivityOnResume(device.activity());
		assertTrue(device.runUntil(() -> Launcher.shown("bt_login_rl"), 5000));
		device.stop();
	}
}
