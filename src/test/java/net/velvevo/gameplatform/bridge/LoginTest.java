/*
 * Drives the platform's login flows end to end under Robolectric, with the game's screen set to
 * portrait. Each test first calls startGame, which clears the platform singletons, builds a fresh
 * activity and runs PlatformRouter's init. It then opens the login popup and works its views by
 * resource id through click, type and tap. A login's outcome arrives as a broadcast: the receiver
 * stores it in result, and awaitLogin takes it and clears it, so one test can wait for several
 * logins in turn. PlatformServer is started before each test and stopped after it, and register
 * and the password-reset code go to it directly.
 */
package net.velvevo.gameplatform.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.alnetix.host.Device;
import com.alnetix.xxsj.main.R;
import com.velvevo.anysdk.standard.IANYSDKCallBack;
import com.velvevo.anysdk.standard.beans.AnySdkResponse;
import com.velvevo.anysdk.standard.core.AnySDKCore;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;

import net.velvevo.gameplatform.bean.LoginResult;
import net.velvevo.gameplatform.bean.PlatformConfig;
import net.velvevo.gameplatform.bridge.account.AccountDbHelper;
import net.velvevo.gameplatform.bridge.impl.InitListener;
import net.velvevo.gameplatform.bridge.impl.PlatformRouter;
import net.velvevo.gameplatform.data.service.ServiceLocator;
import net.velvevo.gameplatform.entry.ThirdLoginActivity;
import net.velvevo.gameplatform.entry.UserCenterActivity;
import net.velvevo.gameplatform.entry.view.CustomEditText;
import net.velvevo.gameplatform.util.CryptoUtil;
import net.velvevo.gameplatform.util.PreferenceUtil;
import net.velvevo.gameplatform.util.SessionManager;
import net.velvevo.gameplatform.util.VelvevoConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.PlatformServer;
import standin.StatisticServer;

/**
 * The platform's login jobs, from PlatformRouter as the game calls it, against the platform server
 * stand-in, on the game's portrait screen: the popups are driven by their view ids or by taps at
 * their places on the screen, and each job ends in the login broadcast or its message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w540dp-h960dp-port-mdpi")
public class LoginTest {
	/**
	 * The action the platform's login broadcast carries; newProcess registers the receiver under
	 * it on each start.
	 */
	private static final String LOGIN = "net.velvevo.gameplatform.broadcast.login";
	private PlatformServer server;
	private Activity game;
	private LoginResult result;
	/**
	 * Overwrites result with the LoginResult extra of every login broadcast; awaitLogin reads it
	 * and sets it back to null.
	 */
	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			result = (LoginResult) intent.getSerializableExtra("LoginResult");
		}
	};

	@Before
	public void setUp() throws Exception {
		// the device's part: its external storage is mounted
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// mkdirs also creates missing parent directories; its false result when the directory
		// already exists is ignored.
		new File(AccountDbHelper.gameDirectory).mkdirs();
		// Kept so the reset test can ask the server for the code it sent to an account.
		server = PlatformServer.start();
	}

	@After
	public void tearDown() {
		PlatformServer.stop();
	}

	@Test
	public void aVisitorLogsInWithOneTapAndIsTheSameVisitorOnTheNextStart() throws Exception {
		startGame();
		openLogin();
		click("gw_bt_no_regist_quick_login");
		String uid = awaitLogin().getUserId();
		assertEquals("0", user().getRemark());
		// startGame nulls the singletons' instance fields, so the same user id below can only come
		// from what the first login left on the device, not from memory.
		startGame();
		PlatformRouter.getInstance().openLoginWindow(game, false, null);
		assertEquals(uid, awaitLogin().getUserId());
	}

	@Test
	public void aNewAccountRegistersAndIsLoggedInWithIt() throws Exception {
		startGame();
		openLogin();
		click("gw_bt_reg");
		type("gw_self_et_account_regist", "hunter01");
		type("gw_self_et_password_regist", "secret1");
		click("gw_bt_regist");
		assertEquals(0, awaitLogin().getResultCode());
		assertEquals("hunter01", user().getAccount());
		assertEquals("secret1", PreferenceUtil.getString(game, "password"));
	}

	@Test
	public void anAccountLogsInFromTheInputPage() throws Exception {
		startGame();
		// Registered over HTTP rather than through the popup, so the server knows the account but
		// this device has no login record, and the input page is empty.
		register("hunter02", "secret2");
		openLogin();
		click("gw_bt_login");
		type("gw_self_et_account_login", "hunter02");
		// A wrong password first: waitFor waits for the rejection toast, then the same fields are
		// refilled with the right password and the button is clicked again.
		type("gw_self_et_password_login", "wrong22");
		click("gw_bt_login");
		waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		type("gw_self_et_password_login", "secret2");
		click("gw_bt_login");
		assertEquals(0, awaitLogin().getResultCode());
		assertEquals("hunter02", user().getAccount());
		// The saved account entry under the preference key "account1" must begin with the account
		// name followed by a colon.
		assertTrue(PreferenceUtil.getString(game, "account1").startsWith("hunter02:"));
	}

	@Test
	public void theLastAccountLogsInAgainByItselfOnTheNextStart() throws Exception {
		// On the next start the popup shows the saved account in textView3 and logs it in without
		// any tap; awaitLogin only waits for that broadcast.
		openLoginWithSaved("hunter03", "secret3");
		waitFor(() -> view("textView3") != null);
		assertEquals("hunter03", ((TextView) view("textView3")).getText().toString());
		assertEquals(0, awaitLogin().getResultCode());
		assertEquals("hunter03", user().getAccount());
	}

	@Test
	public void theSavedAccountListLogsInWithThePassword() throws Exception {
		openLoginWithSaved("hunter04", "secret4");
		click("gw_bt_switch");
		waitFor(() -> view("lv_account_list") != null && "hunter04".equals(((TextView) view("lv_account_list")).getText().toString()));
		// tap rather than click: the touch goes through window dispatch at the view's screen
		// position, so the field must also be fully visible on the 540x960 screen.
		tap("gw_self_et_password_accountlist");
		type("gw_self_et_password_accountlist", "secret4");
		tap("bt_login_rl");
		assertEquals(0, awaitLogin().getResultCode());
		assertEquals("hunter04", user().getAccount());
	}

	@Test
	public void theAccountListLeadsToFindPasswordAndToTheThirdParty() throws Exception {
		openLoginWithSaved("hunter08", "secret8");
		click("gw_bt_switch");
		tap("gw_bt_find_pwd");
		waitFor(() -> view("gw_findPWD_getCode") != null && view("gw_findPWD_getCode").isShown());
		click("gw_findPWD_back");
		waitFor(() -> view("gw_third_2_login_button_tv") != null);
		assertEquals("腾讯QQ", ((TextView) view("gw_third_2_login_button_tv")).getText().toString());
		tap("gw_third_2_login_button");
		// Robolectric records the started intent instead of launching the activity, so the test
		// checks only which class was asked for.
		assertEquals(ThirdLoginActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
	}

	/** An account registered and logged in with its password, then the login popup of the next start. */
	private void openLoginWithSaved(String account, String password) throws Exception {
		startGame();
		register(account, password);
		// The password login leaves the account on the device; the next startGame clears only
		// in-memory singletons, so the saved account is still there for the popup.
		loginWithPassword(account, password);
		startGame();
		PlatformRouter.getInstance().openLoginWindow(game, false, null);
	}

	@Test
	public void aForgottenPasswordIsResetWithTheSentCode() throws Exception {
		startGame();
		register("hunter05", "secret5");
		openLogin();
		tap("gw_bt_find_pwd");
		type("gw_findPWD_account_email", "hunter05");
		click("gw_findPWD_getCode");
		waitFor(() -> game.getString(R.string.send_success).equals(ShadowToast.getTextOfLatestToast()));
		// Types a code that differs from the one the server sent, so the first submit is rejected:
		// "111111" if the sent code is "000000", otherwise "000000".
		type("gw_findPWD_code", "000000".equals(server.sentCode("hunter05")) ? "111111" : "000000");
		click("gw_submit");
		waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		type("gw_findPWD_code", server.sentCode("hunter05"));
		click("gw_submit");
		// The code field hides once the code is accepted; the account field is then reused, and
		// the text typed next is the new password.
		waitFor(() -> !view("gw_findPWD_code").isShown());
		type("gw_findPWD_account_email", "secret55");
		click("gw_submit");
		assertEquals(0, awaitLogin().getResultCode());
		assertEquals("hunter05", user().getAccount());
	}

	@Test
	public void thePasswordIsChangedFromTheUserCenter() throws Exception {
		startGame();
		register("hunter06", "secret6");
		loginWithPassword("hunter06", "secret6");
		// the user center screen (MainActivityGroup's LocalActivityManager can't start it under Robolectric)
		Activity center = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
		// view() searches from the topmost window, which is now the user center's, so its ids win
		// over the game's.
		click("textView4");
		type("gw_et_pwd_current", "secret7");
		type("gw_et_pwd_new", "secret66");
		click("gw_bt_submit");
		waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
		type("gw_et_pwd_current", "secret6");
		click("gw_bt_submit");
		// The change is complete once the new password is in preferences; by then the form's
		// submit button is gone from every window.
		waitFor(() -> "secret66".equals(PreferenceUtil.getString(center, "password")));
		assertNull(view("gw_bt_submit"));
	}

	@Test
	public void aThirdPartyLoginEndsInItsWebPagesRedirect() throws Exception {
		startGame();
		openLogin();
		assertEquals("新浪微博", ((TextView) view("gw_third_1_login_button_tv")).getText().toString());
		click("gw_third_1_login_button");
		// Builds ThirdLoginActivity from the intent the game just started, since Robolectric only
		// recorded it.
		ThirdLoginActivity page = Robolectric.buildActivity(ThirdLoginActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
		// the host's part: the third party's page redirects, the client loads where it points
		Device.load(page.gw_tlwebview);
		Device.load(page.gw_tlwebview);
		assertEquals(0, awaitLogin().getResultCode());
		assertEquals("3", user().getRemark());
		// The page finishes itself once the login has gone through.
		assertTrue(page.isFinishing());
	}

	@Test
	public void theWelcomeWindowGreetsTheAccountAndCloses() throws Exception {
		startGame();
		register("hunter07", "secret7");
		loginWithPassword("hunter07", "secret7");
		// Right after login the welcome window shows the account name; waitFor then moves the
		// looper clock on until the window closes by itself.
		assertEquals("hunter07", ((TextView) view("tv_account_name")).getText().toString());
		waitFor(() -> view("tv_account_name") == null);
	}

	@Test
	public void theGamesLoginReceiverHandsTheUserToTheGame() throws Exception {
		// Stopped in the finally block, so a failed assertion does not leave this server running
		// for the next test.
		StatisticServer.start();
		try {
			newProcess();
			// Indexed by the callback's flag: got[0] receives the init response and got[1] the
			// login response; onError fails the test for any flag.
			AnySdkResponse[] got = new AnySdkResponse[2];
			IANYSDKCallBack callback = new IANYSDKCallBack() {
				@Override
				public void onResponse(AnySdkResponse response, int flag) {
					got[flag] = response;
				}

				@Override
				public void onError(AnySdkResponse response, int flag) {
					throw new AssertionError("flag " + flag);
				}
			};
			Bundle init = new Bundle();
			init.putString("gameType", "1");
			AnySDKCore.getAnySDKCoreInstance().anySdkInit(game, init, callback);
			waitFor(() -> got[0] != null);
			AnySDKCore.getAnySDKCoreInstance().anySdkLogin(new Bundle(), callback);
			click("gw_bt_no_regist_quick_login");
			waitFor(() -> got[1] != null);
			assertEquals(user().getUid(), got[1].getBody().getLoginUserId());
			assertEquals(SessionManager.getInstance().getSession(), got[1].getBody().getLoginUserSession());
			// The session handed to the game must differ from the user id, so the two equality
			// checks above cannot pass by both fields carrying the same value.
			assertNotEquals(user().getUid(), SessionManager.getInstance().getSession());
			assertTrue(got[1].getBody().getLoginAuthToken().length() > 0);
		} finally {
			StatisticServer.stop();
		}
	}

	/**
	 * A start of the game: a new process, and PlatformRouter's init as the game calls it, until the
	 * platform says it is ready.
	 */
	private void startGame() throws Exception {
		newProcess();
		boolean[] ready = new boolean[1];
		// the game's screen is portrait (MySDK's screen_oriention "1")
		PlatformRouter.getInstance().setOrientation(false);
		PlatformRouter.getInstance().init(game, new InitListener() {
			@Override
			public void onSuccess() {
				ready[0] = true;
			}

			@Override
			public void onFailed() {
				throw new AssertionError("init failed");
			}
		});
		// init answers on the platform's worker thread through the main looper, so waitFor has to
		// pump the looper until onSuccess sets the flag.
		waitFor(() -> ready[0]);
	}

	/** A new process (no platform object left from before) and the game's activity. */
	private void newProcess() throws Exception {
		// Nulls the static instance field of each singleton, so the next getInstance builds a
		// fresh object; files, preferences and the database on disk remain.
		for (Class<?> c : new Class<?>[] { PlatformRouter.class, GWPlatformSelf.class, PopupWindowManager.class }) {
			ReflectionHelpers.setStaticField(c, "instance", null);
		}
		game = Robolectric.buildActivity(Activity.class).setup().get();
		// Registered on the application context, so the receiver outlives any single activity;
		// result is reset so a broadcast from before this start cannot end the next awaitLogin.
		game.getApplicationContext().registerReceiver(receiver, new IntentFilter(LOGIN), Context.RECEIVER_NOT_EXPORTED);
		result = null;
	}

	/** The login window of a device that has no login record: the login page. */
	private void openLogin() throws Exception {
		PlatformRouter.getInstance().openLoginWindow(game, false, null);
		// Only the login page has the quick-login button, so its presence means the popup is up.
		waitFor(() -> view("gw_bt_no_regist_quick_login") != null);
	}

	private void loginWithPassword(String account, String password) throws Exception {
		openLogin();
		// The first click on gw_bt_login switches to the input page; the second one, after typing,
		// submits the form.
		click("gw_bt_login");
		type("gw_self_et_account_login", account);
		type("gw_self_et_password_login", password);
		click("gw_bt_login");
		awaitLogin();
	}

	/** An account registered elsewhere (another device), as the platform's register request does it. */
	private void register(String account, String password) throws Exception {
		// Posts the JSON the client's register request sends, with the password encrypted by
		// CryptoUtil; the values are joined in without escaping, so they must not contain quotes
		// or backslashes.
		HttpURLConnection c = (HttpURLConnection) new URL(VelvevoConfig.registerUrl).openConnection();
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(("{\"mail\":\"" + account + "\",\"password\":\"" + CryptoUtil.encrypt(password) + "\",\"mark\":5}")
					.getBytes(StandardCharsets.UTF_8));
		}
		// getResponseCode sends the body and reads the status; anything other than 200 fails the
		// test.
		assertEquals(200, c.getResponseCode());
	}

	private LoginResult awaitLogin() throws Exception {
		waitFor(() -> result != null);
		LoginResult r = result;
		// Cleared so the next awaitLogin waits for a new broadcast rather than returning this one
		// again.
		result = null;
		return r;
	}

	private static PlatformConfig user() {
		// Reads the logged-in user's PlatformConfig from the platform's ServiceLocator.
		return (PlatformConfig) ServiceLocator.get(100, PlatformConfig.class);
	}

	/** The view of that id in the topmost window that has it, or null. */
	private View view(String id) {
		int res = game.getResources().getIdentifier(id, "id", game.getPackageName());
		List<View> roots = WindowManagerGlobal.getInstance().getWindowViews();
		// Searches from the last root added, so a popup above the game's window wins when both
		// contain the id.
		for (int i = roots.size() - 1; i >= 0; i--) {
			View v = roots.get(i).findViewById(res);
			if (v != null) {
				return v;
			}
		}
		return null;
	}

	private void click(String id) throws Exception {
		waitFor(() -> view(id) != null);
		// performClick calls the listener directly without a touch, so a covered view is still
		// clicked; idle(0) then runs the work the click posted.
		view(id).performClick();
		idle(0);
	}

	/**
	 * A tap at the middle of the view where its window puts it on the screen, as a user's: a touch
	 * to the topmost window there; the whole view must be in its window and on the screen.
	 */
	private void tap(String id) throws Exception {
		waitFor(() -> view(id) != null && view(id).isShown());
		View v = view(id);
		int[] at = new int[2];
		v.getLocationInWindow(at);
		Rect frame = Device.frame(v.getRootView(), new Rect());
		Rect place = new Rect(0, 0, v.getWidth(), v.getHeight());
		// The view's rectangle on the screen is its window's frame origin plus the view's offset
		// inside the window. Example: a frame at (20,100), a view at (10,30) and a size of 200x50
		// give (30,130)-(230,180), touched at (130,155).
		place.offset(frame.left + at[0], frame.top + at[1]);
		// The 540x960 rectangle is the screen of the @Config qualifiers, since at mdpi one dp is
		// one pixel.
		assertTrue(id + " at " + place, !place.isEmpty() && frame.contains(place) && new Rect(0, 0, 540, 960).contains(place));
		// Only shown windows are offered the touch, so hidden ones cannot take it.
		Device.touch(WindowManagerGlobal.getInstance().getWindowViews().stream().filter(View::isShown).collect(Collectors.toList()),
				null, place.centerX(), place.centerY());
		idle(0);
	}

	private void type(String id, String text) throws Exception {
		waitFor(() -> view(id) != null);
		((CustomEditText) view(id)).setText(text);
	}

	private static void idle(long millis) {
		// idleFor moves the main looper's clock forward and runs every task due by then; 0 runs
		// only what is already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Runs the main looper (and its clock) while the platform's worker threads answer, until done. */
	private static void waitFor(Callable<Boolean> done) throws Exception {
		// 400 rounds of 50 ms of looper time plus 20 ms of real sleep: up to 20 s of simulated
		// time and at least 8 s of wall time before the test fails.
		for (int i = 0; i < 400; i++) {
			idle(50);
			// done is checked only after an idle step, so even a condition that is already true
			// costs one 50 ms advance.
			if (done.call()) {
				return;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("timed out");
	}
}
