package com.alnetix.xxsj.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alnetix.game.module.game.guide.GuideInfo;
import com.alnetix.game.module.role.RoleModel;
import com.alnetix.game.module.user.UserModel;
import com.alnetix.host.City;
import com.alnetix.host.Device;
import com.alnetix.host.Launcher;
import com.alnetix.host.StandIns;
import com.branovex.webfee.ui.EgameSdkWebFeeActivity;

import net.velvevo.gameplatform.entry.MainActivityGroup;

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
	@Rule
	public Launcher launcher = new Launcher();

	@Test
	public void theChosenChannelOpensItsPayScreenAndNothingIsCredited() throws Exception {
		Device d = Launcher.login();
		City.create(d); // a new role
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

	@Before
	public void noGuide() {
		GuideInfo.isOpenGuide = false;
	}

	/** The screen that the game starts once the order has come back. */
	private static Intent started(Device d) throws Exception {
		assertTrue(d.runUntil(() -> shadowOf(d.activity()).peekNextStartedActivity() != null, 5000));
		return shadowOf(d.activity()).getNextStartedActivity();
	}
}
