package com.alnetix.game.module.game.ui.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.ListView;

import com.alnetix.game.module.game.GameInfo;
import com.alnetix.game.module.game.guide.GuideInfo;
import com.alnetix.game.module.game.ui.pay.PayBody;
import com.alnetix.game.module.game.ui.pay.PayUI;
import com.alnetix.game.module.game.unit.build.BuildBase;
import com.alnetix.game.module.sdk.SDKModel;
import com.alnetix.game.view.AppView;
import com.alnetix.game.view.viewlist.View_CreatRole;
import com.alnetix.game.view.viewlist.View_Game;
import com.alnetix.xxsj.main.GameMain;
import com.alnetix.xxsj.main.MySDK;
import com.velvevo.anysdk.standard.core.AnySDKCore;
import com.velvevo.gameplatform.statistic.GWStatisticSDK;
import net.velvevo.gameplatform.bridge.GWPlatformSelf;
import net.velvevo.gameplatform.bridge.PopupWindowManager;
import net.velvevo.gameplatform.bridge.impl.PlatformRouter;
import com.alnetix.game.module.game.ui.alert.AlertCancelOk;
import com.alnetix.game.module.role.RoleBody;
import com.alnetix.game.view.widget.button.ButtonBase;
import com.alnetix.host.Device;
import com.alnetix.host.StandIns;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The market: its goods, bought for gold. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w540dp-h960dp-port-mdpi")
public class MarketTest {
	@Rule
	public StandIns standIns = new StandIns();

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
		assertEquals(6, ((Object[]) HeroTest.field(market, "itemList")).length);
		buy(d, market, 5); // the last: 经验丹, 500 exp for 15 gold
		assertTrue(d.runUntil(() -> role.getEXPPOOL() == 500, 3000));
		assertEquals(85, role.getYB());
	}

	@Test
	public void thePayListAsksForAnOrderAndNothingIsCredited() throws Exception {
		d = Device.launch(GameMain.class); // the launcher, which gives the game its SDK, and its login
		assertTrue(d.runUntil(() -> shown("gw_bt_no_regist_quick_login"), 10000));
		d.tap(270, 505); // 免注册快速登录
		assertTrue(d.runUntil(() -> MySDK.isLogin, 10000));
		d.tap(270, 868); // enter the game, then a new role as City.enter makes it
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
		d.tap(418, 203); // + by the gold
		d.run(1000);
		PayUI pay = (PayUI) GameInfo.getInstance().getUI(PayUI.class);
		ButtonBase first = ((ButtonBase[]) HeroTest.field(pay, "btnList"))[0];
		HeroTest.tapRect(d, first.rect);
		ListView channels = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		channels.performItemClick(channels.getChildAt(1), 1, channels.getItemIdAtPosition(1)); // 其它支付方式: "gf"
		PayBody[] list = (PayBody[]) HeroTest.field(pay, "payList");
		assertTrue(d.runUntil(() -> MySDK.getInstance().payBody == list[0], 5000)); // the order came back
		d.run(2000);
		assertEquals(100, HeroTest.role().getYB());
	}

	/** Each start is a new process: no SDK object or flag is left from a start before. */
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

	private static void set(Class<?> c, String name, Object value) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, value);
	}

	/** Opens the market, which asks for its goods, and waits for them. */
	static CityMarketUI open(Device d) throws Exception {
		d.tap(488, 800);
		d.run(500);
		CityMarketUI market = (CityMarketUI) GameInfo.getInstance().getUI(CityMarketUI.class);
		assertTrue(d.runUntil(() -> {
			try {
				return HeroTest.field(market, "btnBuyList") != null;
			} catch (Exception e) {
				return false;
			}
		}, 3000));
		d.run(500);
		return market;
	}

	/** Scrolls the market to the good at the given place of its list, taps its price and confirms. */
	static void buy(Device d, CityMarketUI market, int place) throws Exception {
		int bottom = (Integer) HeroTest.field(market, "scrollBottom");
		for (int i = 0; i < 5 && price(market, place).bottom > bottom; i++) {
			d.drag(270, 650, 270, 400);
			d.run(1000);
		}
		HeroTest.tapRect(d, price(market, place));
		HeroTest.tapRect(d, ((AlertCancelOk) GameInfo.getInstance().getUI(AlertCancelOk.class)).btnRight.rect);
	}

	private static Rect price(CityMarketUI market, int place) throws Exception {
		return ((ButtonBase[]) HeroTest.field(market, "btnBuyList"))[place].rect;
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
