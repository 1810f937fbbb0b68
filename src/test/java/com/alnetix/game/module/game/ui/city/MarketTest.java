package com.alnetix.game.module.game.ui.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.graphics.Rect;
import android.widget.ListView;

import com.alnetix.game.module.game.GameInfo;
import com.alnetix.game.module.game.guide.GuideInfo;
import com.alnetix.game.module.game.ui.pay.PayBody;
import com.alnetix.game.module.game.ui.pay.PayUI;
import com.alnetix.xxsj.main.MySDK;
import com.alnetix.game.module.game.ui.alert.AlertCancelOk;
import com.alnetix.game.module.role.RoleBody;
import com.alnetix.game.view.widget.button.ButtonBase;
import com.alnetix.host.City;
import com.alnetix.host.Device;
import com.alnetix.host.Launcher;
import com.alnetix.host.StandIns;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The market: its goods, bought for gold. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w540dp-h960dp-port-mdpi")
public class MarketTest {
	@Rule
	public StandIns standIns = new StandIns();
	@Rule
	public Launcher launcher = new Launcher();

	private Device d;

	@After
	public void stop() {
		if (d != null) {
			d.stop();
		}
	}

	@Test
	public void theMarketShowsItsGoodsAndSellsThemForGold() throws Exception {
		d = HeroTest.enter();
		RoleBody role = HeroTest.role();
		CityMarketUI market = open(d);
		assertEquals(6, ((Object[]) ReflectionHelpers.getField(market, "itemList")).length);
		buy(d, market, 5); // the last: 经验丹, 500 exp for 15 gold
		assertTrue(d.runUntil(() -> role.getEXPPOOL() == 500, 3000));
		assertEquals(85, role.getYB());
	}

	@Test
	public void thePayListAsksForAnOrderAndNothingIsCredited() throws Exception {
		d = Launcher.login(); // the launcher, which gives the game its SDK, and its login
		City.create(d); // a new role, as City.enter makes it
		d.run(1000);
		d.tap(270, 771); // the notice's OK
		d.run(500);
		d.tap(418, 203); // + by the gold
		d.run(1000);
		PayUI pay = (PayUI) GameInfo.getInstance().getUI(PayUI.class);
		ButtonBase first = ((ButtonBase[]) ReflectionHelpers.getField(pay, "btnList"))[0];
		HeroTest.tapRect(d, first.rect);
		ListView channels = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		channels.performItemClick(channels.getChildAt(1), 1, channels.getItemIdAtPosition(1)); // 其它支付方式: "gf"
		PayBody[] list = (PayBody[]) ReflectionHelpers.getField(pay, "payList");
		assertTrue(d.runUntil(() -> MySDK.getInstance().payBody == list[0], 5000)); // the order came back
		d.run(2000);
		assertEquals(100, HeroTest.role().getYB());
	}

	@Before
	public void noGuide() {
		GuideInfo.isOpenGuide = false;
	}

	/** Opens the market, which asks for its goods, and waits for them. */
	static CityMarketUI open(Device d) throws Exception {
		d.tap(488, 800);
		d.run(500);
		CityMarketUI market = (CityMarketUI) GameInfo.getInstance().getUI(CityMarketUI.class);
		assertTrue(d.runUntil(() -> {
			try {
				return ReflectionHelpers.getField(market, "btnBuyList") != null;
			} catch (Exception e) {
				return false;
			}
		}, 3000));
		d.run(500);
		return market;
	}

	/** Scrolls the market to the good at the given place of its list, taps its price and confirms. */
	static void buy(Device d, CityMarketUI market, int place) throws Exception {
		int bottom = (Integer) ReflectionHelpers.getField(market, "scrollBottom");
		for (int i = 0; i < 5 && price(market, place).bottom > bottom; i++) {
			d.drag(270, 650, 270, 400);
			d.run(1000);
		}
		HeroTest.tapRect(d, price(market, place));
		HeroTest.tapRect(d, ((AlertCancelOk) GameInfo.getInstance().getUI(AlertCancelOk.class)).btnRight.rect);
	}

	private static Rect price(CityMarketUI market, int place) throws Exception {
		return ((ButtonBase[]) ReflectionHelpers.getField(market, "btnBuyList"))[place].rect;
	}

	/** Buys the good at the given place of the market's list and closes the market. */
	static void buy(Device d, int place) throws Exception {
		RoleBody role = HeroTest.role();
		int yb = role.getYB();
		CityMarketUI market = open(d);
		buy(d, market, place);
		assertTrue(d.runUntil(() -> role.getYB() < yb, 3000));
		HeroTest.tapButton(d, market, "btnExit");
	}
}
