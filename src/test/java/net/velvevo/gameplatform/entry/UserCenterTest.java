/*
 * Robolectric tests that open the user center the way the game does, through
 * PlatformRouter.openUserCenter on the game activity. They drive its pages by tapping views found
 * by their id names, then check texts, preferences, broadcasts, toasts and the exit callback.
 * setUp gives each test a started PlatformServer and game, and tearDown stops the server. The
 * recharge-history test places its orders by posting straight to the order URL with the current
 * session.
 */
package net.velvevo.gameplatform.entry;

import static net.velvevo.gameplatform.entry.PlatformScreens.page;
import static net.velvevo.gameplatform.entry.PlatformScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.velvevo.gameplatform.bridge.impl.PlatformRouter;
import net.velvevo.gameplatform.recharge.history.adapter.HistoryAdapter;
import net.velvevo.gameplatform.util.PreferenceUtil;
import net.velvevo.gameplatform.util.SessionManager;
import net.velvevo.gameplatform.util.VelvevoConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.PlatformServer;

/**
 * The user center, opened by PlatformRouter.openUserCenter as the game opens it, against the
 * platform server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {
	private PlatformScreens s;
	/**
	 * Counts calls of the exit callback given to openUserCenter; JUnit 4 makes a new instance for
	 * each test, so it starts at 0 every time.
	 */
	private int exits;

	@Before
	public void setUp() throws Exception {
		s = new PlatformScreens();
		PlatformServer.start();
		s.startGame();
	}

	@After
	public void tearDown() {
		PlatformServer.stop();
	}

	private void openUserCenter() throws Exception {
		PlatformRouter.getInstance().openUserCenter(s.game, () -> exits++);
		s.openGroup();
		assertTrue(page() instanceof UserCenterActivity);
	}

	private String text(String id) {
		// The view under this id name must be a TextView, or the cast throws ClassCastException.
		return ((TextView) s.view(id)).getText().toString();
	}

	@Test
	public void theAccountIsShownWithAutoLoginAndPasswordChange() throws Exception {
		s.register("hunter11", "secret11");
		openUserCenter();
		assertEquals("hunter11", text("gw_tv_account"));
		assertEquals("hunter11", text("gw_tv_nickname"));
		// A registered account comes in with auto-login "1"; each tap on textView7 flips it, to ""
		// and back to "1".
		assertEquals("1", PreferenceUtil.get(s.game, "autologin"));
		s.click("textView7");
		assertEquals("", PreferenceUtil.get(s.game, "autologin"));
		s.click("textView7");
		assertEquals("1", PreferenceUtil.get(s.game, "autologin"));
		s.click("textView4");
		waitFor(() -> s.view("gw_et_pwd_current") != null);
	}

	@Test
	public void theHelpPagesShowAndLeadBackToTheCenter() throws Exception {
		openUserCenter();
		s.click("textView6");
		waitFor(() -> page() instanceof RechargeHelpActivity && s.view("textView1") != null);
		assertEquals("温馨提示", text("textView1"));
		ListView titles = (ListView) page().findViewById(android.R.id.list);
		// Builds row 3's view from the adapter itself (no recycled view) and taps it with position
		// and id 3, which changes the title to "神州行".
		titles.performItemClick(titles.getAdapter().getView(3, null, titles), 3, 3);
		waitFor(() -> "神州行".equals(text("textView1")));
		// the back button takes taps half a second after the page opens
		PlatformScreens.idle(500);
		s.click("gw_bt_back");
		assertTrue(page() instanceof UserCenterActivity);
	}

	@Test
	public void changeAccountClosesTheCenterForTheAccountList() throws Exception {
		s.register("hunter12", "secret12");
		openUserCenter();
		// Held before the tap, since afterwards page() may give the next page; isFinishing is
		// checked on this one.
		Activity center = page();
		s.click("gw_btn_changeAccount");
		assertTrue(center.isFinishing());
		waitFor(() -> s.view("lv_account_list") != null);
		assertEquals("hunter12", text("lv_account_list"));
	}

	@Test
	public void exitLoginTellsTheGameAndLogsOut() throws Exception {
		int[] logouts = new int[1];
		// Listens on the application context for the logout broadcast; logouts is a one-element
		// array so the anonymous class can change a value the test reads.
		s.game.getApplicationContext().registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				logouts[0]++;
			}
		}, new IntentFilter("net.velvevo.gameplatform.broadcast.logout"), Context.RECEIVER_NOT_EXPORTED);
		// before any login the center only closes
		openUserCenter();
		Activity center = page();
		s.click("gw_rl_exitlogin");
		assertTrue(center.isFinishing());
		// Even with no login, the exit reaches the callback and sends the broadcast, so both
		// counts are 1.
		assertEquals(1, exits);
		assertEquals(1, logouts[0]);
		s.register("hunter13", "secret13");
		openUserCenter();
		center = page();
		s.click("gw_rl_exitlogin");
		assertTrue(center.isFinishing());
		assertEquals(2, exits);
		assertEquals(2, logouts[0]);
		// A logged-in exit empties both the saved password and the session.
		assertEquals("", PreferenceUtil.get(s.game, "password"));
		assertEquals("", PreferenceUtil.get(s.game, "session"));
		// the game comes to the front again
		PlatformRouter.getInstance().saveFrontTime();
		waitFor(() -> s.view("lv_account_list") != null);
		assertEquals("hunter13", text("lv_account_list"));
	}

	@Test
	public void aVisitorHasNoAccountToShowOrPasswordToChange() throws Exception {
		PlatformRouter.getInstance().openLoginWindow(s.game, false, null);
		s.click("gw_bt_no_regist_quick_login");
		// Quick login sets the session when it is done, which is what the wait polls.
		waitFor(() -> !SessionManager.getInstance().getSession().isEmpty());
		openUserCenter();
		// findViewById takes an int id, so id() resolves the name; the account view is hidden, not
		// gone.
		assertEquals(View.INVISIBLE, page().findViewById(id("gw_tv_account")).getVisibility());
		s.click("textView4");
		assertEquals("这是临时账户，不支持修改密码", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theRechargeHistoryPagesAndFiltersTheAccountsOrders() throws Exception {
		s.register("hunter14", "secret14");
		// Six orders of 10 to 60, made while hunter14 is logged in.
		for (int amount = 10; amount <= 60; amount += 10) {
			order(amount);
		}
		openUserCenter();
		s.click("textView5");
		waitFor(() -> page() instanceof RechargeHistoryActivity && records() == 5);
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // the sending spinner goes
		// the orders of one month, under its total
		assertEquals(1, history().getCount());
		ListView list = (ListView) s.view("listView1");
		View month = history().getView(0, null, list);
		assertEquals("210元", ((TextView) month.findViewById(id("textView3"))).getText().toString());
		loadMore();
		// The first page held 5; the second brings the sixth, and a third request only shows the
		// toast.
		waitFor(() -> records() == 6);
		loadMore();
		waitFor(() -> "没有更多充值记录".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(6, records());
		// none is done: the orders stay unpaid
		filter(1);
		waitFor(() -> s.view("listView_blank") != null);
		assertEquals("已完成账单", text("textView1"));
		filter(2);
		// The not-done filter shows the first page of the unpaid orders again, 5 records.
		waitFor(() -> records() == 5);
		assertEquals("未完成账单", text("textView1"));
	}

	private int id(String name) {
		// getIdentifier gives 0 for a name not in the game's package.
		return s.game.getResources().getIdentifier(name, "id", s.game.getPackageName());
	}

	private void loadMore() throws Exception {
		ListView list = (ListView) s.view("listView1");
		// Taps the last row of the wrapping adapter; with a footer, that row comes after
		// HistoryAdapter's month rows.
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
	}

	/** Picks a row of the bill filter: 0 all, 1 done, 2 not done. */
	private void filter(int row) throws Exception {
		s.click("imageView1");
		waitFor(() -> s.view("accountlistview") != null);
		((ListView) s.view("accountlistview")).performItemClick(null, row, row);
	}

	private HistoryAdapter history() {
		ListView list = (ListView) s.view("listView1");
		// The footer or header views make the list's adapter a HeaderViewListAdapter; the
		// HistoryAdapter is the one it wraps.
		return (HistoryAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	private int records() {
		ListView list = (ListView) s.view("listView1");
		// 0 until the list is there, has an adapter and is shown, so waitFor may poll before the
		// page is ready.
		if (list == null || list.getAdapter() == null || !list.isShown()) {
			return 0;
		}
		HistoryAdapter a = history();
		int n = 0;
		for (int i = 0; i < a.getCount(); i++) {
			// Each item is one month's list of records, so sizes are summed: one month of 5 gives
			// 5.
			n += ((List<?>) a.getItem(i)).size();
		}
		return n;
	}

	/** An order of the logged-in account, placed elsewhere (another device of the user). */
	private static void order(int amount) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(VelvevoConfig.orderSubmitUrl).openConnection();
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			// The session on this device ties the order to its account; the amount goes as a JSON
			// string.
			out.write(("{\"session\":\"" + SessionManager.getInstance().getSession() + "\",\"payid\":\"3\",\"channelid\":\"301\",\"amount\":\"" + amount + "\"}")
					.getBytes(StandardCharsets.UTF_8));
		}
		// getResponseCode sends the body written above and waits for the reply; any status but 200
		// fails the test.
		assertEquals(200, c.getResponseCode());
	}
}
