/*
 * Tests the recharge screen against the local PlatformServer. setUp builds a PlatformScreens,
 * starts the game and registers an account through the login popup, so every test begins logged
 * in. openRecharge calls PlatformRouter.recharge, builds the MainActivityGroup that this started,
 * and waits until the group's current page is a RechargeActivity with its order form loaded. Tests
 * then pick channels, fill fields by id and submit. A pending message 0 on handler1 marks a
 * submitted order whose result will be asked for later; the server's pay page for an order shows
 * the amount ordered, and the tests read it over HTTP.
 */
package net.velvevo.gameplatform.entry;

import static net.velvevo.gameplatform.entry.PlatformScreens.idle;
import static net.velvevo.gameplatform.entry.PlatformScreens.page;
import static net.velvevo.gameplatform.entry.PlatformScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import net.velvevo.gameplatform.bean.OrderIdHolder;
import net.velvevo.gameplatform.bridge.impl.PlatformRouter;
import net.velvevo.gameplatform.data.service.ServiceLocator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.PlatformServer;

/**
 * The recharge screen, opened by PlatformRouter.recharge as the game opens it, against the
 * platform server stand-in, whose orders stay unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {
	/**
	 * Holds the game activity and view helpers; its constructor prepares storage and the device
	 * before the server starts.
	 */
	private PlatformScreens s;
	private RechargeActivity recharge;

	@Before
	public void setUp() throws Exception {
		s = new PlatformScreens();
		PlatformServer.start();
		s.startGame();
		s.register("hunter21", "secret21");
	}

	@After
	public void tearDown() {
		PlatformServer.stop();
	}

	/** The recharge screen for 30 yuan, with the first channel's order form loaded. */
	private void openRecharge(boolean quota) throws Exception {
		// The quota form passes true before the amount; with it the amount grid is absent, as the
		// first test checks.
		if (quota) {
			// as the game asks for it (AnySDKCore): the amount is the game's
			PlatformRouter.getInstance().recharge(s.game, "1001", "order-1", "300元宝", "本地一区", true, 30);
		} else {
			PlatformRouter.getInstance().recharge(s.game, "1001", "order-1", "300元宝", "本地一区", 30);
		}
		s.openGroup();
		// page() reads MainActivityGroup's static group, so it only works after openGroup has
		// built the group; orderFrom is set once the first channel's form has loaded.
		waitFor(() -> page() instanceof RechargeActivity && ((RechargeActivity) page()).orderFrom != null);
		recharge = (RechargeActivity) page();
	}

	/** Picks a pay channel from the list, until its order form is loaded. */
	private void channel(int row, String payId) throws Exception {
		// getView builds a new row and clicks it, which relies on the adapter putting its click
		// handling on the row itself; the list view is only the parent.
		recharge.channelAdapter.getView(row, null, recharge.tf.getListView()).performClick();
		// Done only when the selected form carries the expected payId and the submit button is on
		// screen.
		waitFor(() -> recharge.orderFrom.getPayId().equals(payId) && s.view("rechage_sumbit_iv") != null);
	}

	private void submit() throws Exception {
		// a second tap within half a second is not taken
		Thread.sleep(500);
		s.click("rechage_sumbit_iv");
	}

	/**
	 * Any view read through here must be a TextView and currently shown, or the cast or the null
	 * fails the test.
	 */
	private String text(String id) {
		return ((TextView) s.view(id)).getText().toString();
	}

	/** The stand-in's pay page of an order, which tells the order's amount. */
	private static String payPage(String url) throws Exception {
		// The page is fetched through java.net because Robolectric's web view records URLs but
		// loads nothing.
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	private static String orderId() {
		// The id the platform holds for the order submitted last.
		return ((OrderIdHolder) ServiceLocator.getService(103, OrderIdHolder.class)).getOrderId();
	}

	@Test
	public void theGamesOrderIsSubmittedAndStaysUnpaid() throws Exception {
		openRecharge(true);
		ListView channels = recharge.tf.getListView();
		// Four channels, in the order of the names below.
		assertEquals(4, channels.getAdapter().getCount());
		String[] names = { "支付宝", "网银支付", "银联手机支付", "神州行" };
		for (int i = 0; i < names.length; i++) {
			View row = channels.getAdapter().getView(i, null, channels);
			assertEquals(names[i], ((TextView) row.findViewById(row.getResources().getIdentifier("name", "id", s.game.getPackageName()))).getText().toString());
		}
		assertEquals("hunter21", text("recharge_account_2"));
		assertEquals("本地一区", text("recharge_district_2"));
		assertEquals("30元", text("red_price"));
		assertEquals("(300元宝)", text("num_yuanbao"));
		assertNull(s.view("choose_money_gv"));
		submit();
		// the order went to the third party; its result is asked for a while later
		waitFor(() -> recharge.handler1.hasMessages(0));
		// Moves the looper clock 15 s ahead, so the delayed result query runs and its screen
		// appears.
		idle(15000);
		waitFor(() -> s.view("tv_third_result") != null);
		assertEquals("订单处理中，请稍候查询", text("tv_third_result"));
		assertEquals(orderId(), text("tv_recharge_wait_ordernum"));
	}

	@Test
	public void theGamesAmountIsOrderedOnEveryChannel() throws Exception {
		openRecharge(true);
		// Row 3 with payId "4" is the card channel, which needs the card number and password
		// fields filled.
		channel(3, "4");
		assertEquals("30元", text("red_price"));
		s.type("input_card_num_et", "12345678901");
		s.type("input_pwd_num_et", "109876543210");
		submit();
		waitFor(() -> recharge.handler1.hasMessages(0));
		// Even after switching channels the order still carries the game's 30, not a card face
		// value.
		assertTrue(payPage(recharge.url).contains(orderId() + "：30 元"));
		channel(1, "11");
		submit();
		waitFor(() -> s.view("gw_third_webview") != null);
		// Row 1 with payId "11" opens its pay page in a web view; fetching the URL it last loaded
		// must show the same amount.
		assertTrue(payPage(shadowOf((WebView) s.view("gw_third_webview")).getLastLoadedUrl()).contains(orderId() + "：30 元"));
	}

	@Test
	public void anAmountIsPickedFromTheGridOrTyped() throws Exception {
		openRecharge(false);
		assertEquals("30元", text("red_price"));
		s.click("reinput_money_checkbox");
		GridView grid = (GridView) s.view("choose_money_gv");
		assertEquals(6, grid.getAdapter().getCount());
		// Picks the item at position 4 with id 4, the fifth of the six amounts.
		grid.performItemClick(grid.getAdapter().getView(4, null, grid), 4, 4);
		waitFor(() -> "200元".equals(text("red_price")));
		assertEquals("(2000元宝)", text("num_yuanbao"));
		// type runs idle(0), so each toast can be checked right away: a leading 0 and a nine-digit
		// amount are each refused.
		s.type("input_other_et", "0");
		assertEquals("充值金额首位不能为0", ShadowToast.getTextOfLatestToast());
		s.type("input_other_et", "123456789");
		assertEquals("充值金额过大", ShadowToast.getTextOfLatestToast());
		s.type("input_other_et", "66");
		waitFor(() -> "66元".equals(text("red_price")));
		// 66 shows as 660 in parentheses, the same ratio of ten as 30 to 300 and 200 to 2000.
		assertEquals("(660元宝)", text("num_yuanbao"));
		submit();
		waitFor(() -> recharge.handler1.hasMessages(0));
	}

	@Test
	public void aPhoneCardNeedsItsNumberPasswordAndFaceValue() throws Exception {
		openRecharge(false);
		channel(3, "4");
		// Before a face value is picked, the card form starts at 10.
		assertEquals("10元", text("select_money_tv"));
		s.click("select_money");
		waitFor(() -> s.view("accountlistview") != null);
		((ListView) s.view("accountlistview")).performItemClick(null, 3, 3);
		// Position 3 of the face-value list gives 50, and the amount to pay follows it.
		assertEquals("50元", text("select_money_tv"));
		assertEquals("50元", text("red_price"));
		submit();
		// With no card number, submitting only raises a toast and no order is sent.
		assertEquals("卡号不能为空", ShadowToast.getTextOfLatestToast());
		s.type("input_card_num_et", "12345678901");
		s.type("input_pwd_num_et", "109876543210");
		submit();
		waitFor(() -> recharge.handler1.hasMessages(0));
	}

	@Test
	public void theThirdStepGoesToTheUnionPayPluginOrThePayPage() throws Exception {
		openRecharge(true);
		channel(2, "10");
		submit();
		// the plug-in is not installed: it is offered, and the order is not paid
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "完成购买需要安装银联支付控件，是否安装？".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(ask.isShowing());
		// Declining the install closes the dialog, and the order stays unpaid.
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle(0);
		assertFalse(ask.isShowing());
		channel(1, "11");
		submit();
		waitFor(() -> s.view("gw_third_webview") != null);
		WebView web = (WebView) s.view("gw_third_webview");
		String url = shadowOf(web).getLastLoadedUrl();
		// The page URL ends with the id of the order just submitted.
		assertTrue(url.endsWith("orderid=" + orderId()));
		// the host's part: the web view fetches the pay page, which takes no payment
		assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
		// Closing the web popup clears recharge.dialog, while the delayed result query stays
		// pending on handler1.
		s.click("close");
		assertNull(recharge.dialog);
		assertTrue(recharge.handler1.hasMessages(0));
	}
}
