package net.velvevo.gameplatform.entry;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerGlobal;


import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import com.alnetix.host.Device;

import net.velvevo.gameplatform.AppConfig2;
import net.velvevo.gameplatform.bridge.GWPlatformSelf;
import net.velvevo.gameplatform.bridge.PopupWindowManager;
import net.velvevo.gameplatform.bridge.account.AccountDbHelper;
import net.velvevo.gameplatform.bridge.impl.InitListener;
import net.velvevo.gameplatform.bridge.impl.PlatformRouter;
import net.velvevo.gameplatform.entry.view.CustomEditText;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The game's side of the platform's screens in Robolectric: a started game with a logged-in
 * account, the group activity that PlatformRouter starts, and the views of the topmost windows.
 */
final class PlatformScreens {
	Activity game;
	private boolean loggedIn;

	/**
	 * The device's part: external storage is mounted, and the activity thread starts a group's
	 * children as a device does (Device.sandboxCheckOff).
	 */
	PlatformScreens() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		new File(AccountDbHelper.gameDirectory).mkdirs();
		Device.sandboxCheckOff();
	}

	/** A new process and PlatformRouter's init as the game calls it, until the platform is ready. */
	void startGame() throws Exception {
		for (Class<?> c : new Class<?>[] { PlatformRouter.class, GWPlatformSelf.class, PopupWindowManager.class }) {
			ReflectionHelpers.setStaticField(c, "instance", null);
		}
		AppConfig2.isLogin = false;
		game = Robolectric.buildActivity(Activity.class).setup().get();
		boolean[] ready = new boolean[1];
		PlatformRouter.getInstance().setOrientation(true);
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
		waitFor(() -> ready[0]);
	}

	/** Registers account from the login popup, which logs it in. */
	void register(String account, String password) throws Exception {
		game.getApplicationContext().registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				loggedIn = true;
			}
		}, new IntentFilter("net.velvevo.gameplatform.broadcast.login"), Context.RECEIVER_NOT_EXPORTED);
		PlatformRouter.getInstance().openLoginWindow(game, false, null);
		click("gw_bt_reg");
		type("gw_self_et_account_regist", account);
		type("gw_self_et_password_regist", password);
		click("gw_bt_regist");
		waitFor(() -> loggedIn);
	}

	/** The group activity that the game's last call started, as the device starts it. */
	MainActivityGroup openGroup() throws Exception {
		Intent intent = shadowOf(game).getNextStartedActivity();
		return Robolectric.buildActivity(MainActivityGroup.class, intent).setup().get();
	}

	/** The group's current page. */
	static Activity page() {
		return MainActivityGroup.group.getLocalActivityManager().getCurrentActivity();
	}

	/** The view of that id in the topmost window (or group page) that shows it, or null. */
	View view(String id) {
		int res = game.getResources().getIdentifier(id, "id", game.getPackageName());
		List<View> roots = WindowManagerGlobal.getInstance().getWindowViews();
		for (int i = roots.size() - 1; i >= 0; i--) {
			View root = roots.get(i);
			// a page's window is a namespace of its own inside the group's
			if (MainActivityGroup.group != null && root == MainActivityGroup.group.getWindow().getDecorView() && page() != null) {
				root = page().getWindow().getDecorView();
			}
			View v = root.findViewById(res);
			if (v != null && v.isShown()) {
				return v;
			}
		}
		return null;
	}

	void click(String id) throws Exception {
		waitFor(() -> view(id) != null);
		view(id).performClick();
		idle(0);
	}

	/** Touches the field, as a user does before typing, and puts text in it. */
	void type(String id, String text) throws Exception {
		waitFor(() -> view(id) != null);
		CustomEditText field = (CustomEditText) view(id);
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			field.getInput().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
		}
		field.setText(text);
		idle(0);
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Runs the main looper (and its clock) while the platform's worker threads answer, until done. */
	static void waitFor(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 400; i++) {
			idle(50);
			if (done.call()) {
				return;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("timed out");
	}
}
