package com.alnetix.xxsj.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.WindowManagerGlobal;

import com.alnetix.game.module.game.guide.GuideInfo;
import com.alnetix.game.module.game.unit.build.BuildBase;
import com.alnetix.game.module.role.RoleModel;
import com.alnetix.game.module.sdk.SDKModel;
import com.alnetix.game.module.user.UserModel;
import com.alnetix.game.view.AppView;
import com.alnetix.game.view.viewlist.View_CreatRole;
import com.alnetix.game.view.viewlist.View_Game;
import com.alnetix.host.Device;
import com.alnetix.host.StandIns;
import com.branovex.webfee.ui.EgameSdkWebFeeActivity;
import com.velvevo.anysdk.standard.core.AnySDKCore;
import com.velvevo.gameplatform.statistic.GWStatisticSDK;

import java.lang.reflect.Field;
import java.util.Arrays;

import net.velvevo.gameplatform.bridge.GWPlatformSelf;
import net.velvevo.gameplatform.bridge.PopupWindowManager;
import net.velvevo.gameplatform.bridge.impl.PlatformRouter;
import net.velvevo.gameplatform.entry.MainActivityGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The pay list in the city: the player picks an amount, then the pay channel; "sms" opens the web-fee screen, "gf" the platform's recharge. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w540dp-h960dp-port-mdpi")
public class PayTest {
	@Rule
	public StandIns standIns = new StandIns();

	@Test
	public void theChosenChannelOpensItsPayScreenAndNothingIsCredited() throws Exception {
		Device d = Device.launch(GameMain.class);
		assertTrue(d.runUntil(() -> shown("gw_bt_no_regist_quick_login"), 10000));
		d.tap(270, 505); // 免注册快速登录
		assertTrue(d.runUntil(() -> MySDK.isLogin, 10000));
		d.tap(270, 868); // enter the game, a new role
		assertTrue(d.runUntil(() -> AppView.getInstance().currentView instanceof View_CreatRole && !AppView.isShowLoading(), 10000));
		d.tap(270, 836);
		d.run(500);
		d.type("云中客");
		d.run(1000);
		d.tap(270, 903);
		assertTrue(d.runUntil(() -> AppView.getInstance().currentView instanceof View_Game && !AppView.isShowLoading(), 10000));
		d.run(1000);
		d.tap(270, 771); // the notice's OK
		d.run(500);
		d.tap(418, 203); // + by the gold: the pay list
		d.run(1000);
		d.tap(116, 360); // 6 yuan
		d.run(500);
		d.tap(270, 476); // the chooser: 短信支付方式
		Intent fee = started(d);
		assertEquals(EgameSdkWebFeeActivity.class.getName(), fee.getComponent().getClassName());
		assertEquals(UserModel.getInstance().userID, fee.getIntExtra("gameUserId", 0));
		assertEquals(6, fee.getIntExtra("feeCode", 0));

		d.tap(116, 360);
		d.run(500);
		d.tap(270, 541); // 其它支付方式
		Intent recharge = started(d);
		assertEquals(MainActivityGroup.class.getName(), recharge.getComponent().getClassName());
		assertEquals("recharge", recharge.getStringExtra("page"));
		d.run(1000);
		assertEquals(100, RoleModel.getInstance().getRoleBody().getYB());
		d.stop();
	}

	/** A start is a new process: no SDK object or flag is left from a start before. */
	@Before
	public void newProcess() throws Exception {
		for (Class<?> c : new Class<?>[] { MySDK.class, GWStatisticSDK.class, PlatformRouter.class, GWPlatformSelf.class, PopupWindowManager.class }) {
			set(c, "instance", null);
		}
		set(AnySDKCore.class, "sdkInstance", null);
		set(MySDK.class, "isInitSDK", false);
		MySDK.isLogin = false;
		GuideInfo.isOpenGuide = false;
		View_Game.isShow = false;
		Arrays.fill(BuildBase.maxBuildLevel, 0);
	}

	@After
	public void noSdk() {
		SDKModel.setListener(null);
		SDKModel.setTJListener(null);
	}

	private static boolean shown(String id) {
		for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
			View v = window.findViewById(window.getResources().getIdentifier(id, "id", window.getContext().getPackageName()));
			if (v != null && v.isShown()) {
				return true;
			}
		}
		return false;
	}

	/** The screen that the game starts once the order has come back. */
	private static Intent started(Device d) throws Exception {
		assertTrue(d.runUntil(() -> shadowOf(d.activity()).peekNextStartedActivity() != null, 5000));
		return shadowOf(d.activity()).getNextStartedActivity();
	}

	private static void set(Class<?> c, String name, Object value) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, value);
	}
}
