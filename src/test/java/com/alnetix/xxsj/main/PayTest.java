package com.alnetix.xxsj.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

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
		Activity fee = started(d, EgameSdkWebFeeActivity.class);
		assertEquals(UserModel.getInstance().userID, fee.getIntent().getIntExtra("gameUserId", 0));
		assertEquals(6, fee.getIntent().getIntExtra("feeCode", 0));
		d.back(); // out of the web-fee screen, back to the pay list
		d.run(500);

		d.tap(116, 360);
		d.run(500);
		d.tap(270, 541); // 其它支付方式
		Activity recharge = started(d, MainActivityGroup.class);
		assertEquals("recharge", recharge.getIntent().getStringExtra("page"));
		d.run(1000);
		assertEquals(100, RoleModel.getInstance().getRoleBody().getYB());
		d.stop();
	}

	@Before
	public void noGuide() {
		GuideInfo.isOpenGuide = false;
	}

	/** The screen that the game starts once the order has come back, on top. */
	private static Activity started(Device d, Class<? extends Activity> screen) throws Exception {
		assertTrue(d.runUntil(() -> screen.isInstance(d.activity()), 5000));
		return d.activity();
	}
}
