package com.alnetix.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.Toast;

import com.alnetix.game.view.FrameView;
import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

/**
 * Plays the device's part for the game under Robolectric, and no more: it starts the launcher
 * activity and each activity that the program starts at any time, on top of the one before (which
 * is paused, and resumed when the one over it finishes), gives the game's FrameView a surface (a
 * Bitmap behind lockCanvas) so that the game's own loop thread runs, idles the main looper in step
 * with real time, mounts its external storage, turns taps, typing and the back key into events (to
 * the window on top there: the game's view or the activity on top, or a popup or dialog over it;
 * a dialog shown takes the touches outside it and the back key), has the 掌中付 app installed,
 * loads the pages of the web views (without drawing them) and writes the screen, the last posted
 * frame with the windows over it and the toast shown, to a PNG.
 */
public class Device implements SurfaceHolder {
	private final Bitmap back;
	private final Bitmap front;
	/** The activities started, the one on top last. */
	private final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
	private FrameView frameView;
	private static boolean sandboxCheckOff;
	/** How many of the program's toasts were taken, and each taken with its time on the screen. */
	private int toastsTaken;
	private final List<ShownToast> toasts = new ArrayList<>();
	/** When the last picture was written. */
	private long pictureTime;
	/** The URL that each web view last loaded, once loaded. */
	private final Map<WebView, String> pages = new WeakHashMap<>();

	private record ShownToast(String text, long from, long until) {
	}

	private Device(int width, int height) {
		back = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		front = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	}

	/** Starts the launcher, follows the activities it starts, and gives the game its surface. */
	public static Device launch(Class<? extends Activity> launcher) throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		sandboxCheckOff();
		ShadowView.setUseRealViewAnimations(true); // run by the frames drawn, as on a device
		Device device = new Device(RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels,
				RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().heightPixels);
		installHandpay();
		device.activities.add(Robolectric.buildActivity(launcher).setup());
		device.follow();
		device.frameView = find(device.activity().getWindow().getDecorView());
		device.frameView.surfaceCreated(device);
		return device;
	}

	/**
	 * The device has the 掌中付 (handpay) app that the web-fee screen pays through: its pay service
	 * (the stand-in com.mrseven.payment.PayApiIFC, which never pays) answers the service's action.
	 */
	public static void installHandpay() {
		ComponentName handpay = new ComponentName("com.mrseven.payment", "com.mrseven.payment.PayService");
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addServiceIfNotPresent(handpay);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addIntentFilterForService(handpay, new IntentFilter("com.mrseven.payment.PayApiIFC"));
	}

	/**
	 * The activity thread starts activities, and a group's pages, as a device does: Robolectric's
	 * has no system context for the SDK sandbox check that android 15 makes on each launch, so that
	 * check is off.
	 */
	public static void sandboxCheckOff() {
		if (!sandboxCheckOff) {
			FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(new FeatureFlagsImpl());
			flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
			ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
			sandboxCheckOff = true;
		}
	}

	/**
	 * Starts each activity that the program has started since, on top; a group whose page finished
	 * finishes (Android's finishFromChild, which Robolectric's finish leaves out); a finished
	 * activity is destroyed, and the one under it resumed if it was on top.
	 */
	private void follow() throws Exception {
		Intent next;
		while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			Class<? extends Activity> started = Class.forName(next.getComponent().getClassName())
					.asSubclass(Activity.class);
			activities.get(activities.size() - 1).pause();
			activities.add(Robolectric.buildActivity(started, next).setup());
		}
		for (ActivityController<? extends Activity> c : activities) {
			if (c.get() instanceof ActivityGroup) {
				Activity page = ((ActivityGroup) c.get()).getLocalActivityManager().getCurrentActivity();
				if (page != null && page.isFinishing() && !c.get().isFinishing()) {
					c.get().finishFromChild(page);
				}
			}
		}
		for (int i = activities.size() - 1; i >= 0 && activities.size() > 1; i--) {
			ActivityController<? extends Activity> c = activities.get(i);
			if (c.get().isFinishing()) {
				boolean top = i == activities.size() - 1;
				(top ? c.pause() : c).stop().destroy();
				activities.remove(i);
				if (top) {
					activities.get(activities.size() - 1).resume();
				}
			}
		}
	}

	private static FrameView find(View view) {
		return find(view, FrameView.class);
	}

	private static <T extends View> List<T> findAll(View view, Class<T> type, List<T> found) {
		if (type.isInstance(view)) {
			found.add(type.cast(view));
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				findAll(((ViewGroup) view).getChildAt(i), type, found);
			}
		}
		return found;
	}

	private static <T extends View> T find(View view, Class<T> type) {
		List<T> found = findAll(view, type, new ArrayList<>());
		return found.isEmpty() ? null : found.get(0);
	}

	/**
	 * Types the text into the input box of the dialog on top and presses its OK button, or, where no
	 * dialog is on top, into the input box that has the focus in the window on top.
	 */
	public void type(String text) {
		List<View> windows = windows();
		View top = windows.isEmpty() ? activity().getWindow().getDecorView() : windows.get(windows.size() - 1);
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog instanceof AlertDialog && dialog.getWindow().getDecorView() == top) {
			find(top, EditText.class).setText(text);
			((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		} else {
			((EditText) top.findFocus()).setText(text);
		}
	}

	/**
	 * The back key, pressed and released: each of the two goes to the topmost dialog shown over the
	 * activity on top, or to that activity when none shows.
	 */
	public void back() {
		shadowOf(Looper.getMainLooper()).idle(); // what was posted before comes first, as on a device
		for (int action : new int[] { KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP }) {
			View dialog = dialogOnTop(windows());
			if (dialog != null) {
				dialog.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
			} else {
				activity().dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
			}
		}
	}

	/** True while a dialog, such as the game's spinner, shows over the activity on top and takes the touches. */
	public boolean dialogShown() {
		return dialogOnTop(windows()) != null;
	}

	/** The topmost of the windows that is a dialog shown, or null. */
	private static View dialogOnTop(List<View> windows) {
		View top = null;
		for (View window : windows) {
			for (Dialog dialog : ShadowDialog.getShownDialogs()) {
				if (dialog.isShowing() && dialog.getWindow().getDecorView() == window) {
					top = window;
				}
			}
		}
		return top;
	}

	/** The activity on top. */
	public Activity activity() {
		return activities.get(activities.size() - 1).get();
	}

	/** Lets the game run for the given time, idling the main looper as a device would. */
	public void run(long millis) throws Exception {
		for (long t = 0; t < millis; t += 50) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			follow();
			takeToasts();
			loadPages();
			if (!windows().isEmpty()) {
				screen().recycle(); // each frame drawn, as on a device: the windows' animations run
			}
			Thread.sleep(50);
		}
		shadowOf(Looper.getMainLooper()).idle();
		follow();
	}

	/**
	 * Takes each toast that the program showed since: a device shows them one after another, each
	 * for its time (a short toast's 2 s, a long one's 3.5 s).
	 */
	private void takeToasts() {
		List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
		for (; toastsTaken < shown.size(); toastsTaken++) {
			Toast toast = shown.get(toastsTaken);
			long from = Math.max(SystemClock.uptimeMillis(), toasts.isEmpty() ? 0 : toasts.get(toasts.size() - 1).until);
			toasts.add(new ShownToast(ReflectionHelpers.getField(shadowOf(toast), "text"), from,
					from + (toast.getDuration() == Toast.LENGTH_LONG ? 3500 : 2000)));
		}
	}

	/** Loads each new http URL that the program loaded into a web view of the activity on top or a window over it. */
	private void loadPages() {
		List<View> roots = windows();
		roots.add(activity().getWindow().getDecorView());
		for (View root : roots) {
			for (WebView web : findAll(root, WebView.class, new ArrayList<>())) {
				String url = shadowOf(web).getLastLoadedUrl();
				if (url != null && !url.equals(pages.put(web, url)) && url.startsWith("http")) {
					load(web);
				}
			}
		}
	}

	/**
	 * The web view's part for the URL last loaded into it, as a device's does but drawing no HTML:
	 * fetches it, hands each redirect to the client, following it unless the client takes it, and
	 * tells the client the page it ended on finished (a page that can't be fetched finishes as its
	 * error page would).
	 */
	public static void load(WebView web) {
		WebViewClient client = shadowOf(web).getWebViewClient() == null ? new WebViewClient() : shadowOf(web).getWebViewClient();
		String url = shadowOf(web).getLastLoadedUrl();
		try {
			for (String next; (next = redirect(url)) != null; url = next) {
				if (client.shouldOverrideUrlLoading(web, next)) {
					return;
				}
			}
		} catch (IOException e) {
			// the error page
		}
		client.onPageFinished(web, url);
	}

	/** Fetches the page; gives where it redirects to, or null. */
	private static String redirect(String url) throws IOException {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		c.setInstanceFollowRedirects(false);
		try {
			return c.getResponseCode() / 100 == 3 ? new URL(new URL(url), c.getHeaderField("Location")).toString() : null;
		} finally {
			c.disconnect();
		}
	}

	/** Lets the game run until the condition holds, for the given time at most; tells whether it holds. */
	public boolean runUntil(java.util.function.BooleanSupplier condition, long millis)
			throws Exception {
		for (long t = 0; t < millis && !condition.getAsBoolean(); t += 50) {
			run(50);
		}
		return condition.getAsBoolean();
	}

	/** A tap at screen x,y: a down and an up touch event, to the topmost window there. */
	public void tap(float x, float y) {
		shadowOf(Looper.getMainLooper()).idle(); // what was posted before comes first, as on a device
		touch(windows(), frameView, x, y);
	}

	/**
	 * A tap at screen x,y to the topmost there of the windows (bottom first), or to the view under
	 * them; a dialog takes a tap outside it from what lies under it.
	 */
	public static void touch(List<View> windows, View under, float x, float y) {
		View target = under;
		Rect frame = new Rect();
		Rect at = new Rect();
		View dialog = dialogOnTop(windows);
		for (View window : windows) {
			if (frame(window, at).contains((int) x, (int) y) || window == dialog) {
				target = window;
				frame.set(at);
			}
		}
		long now = SystemClock.uptimeMillis();
		MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x - frame.left, y - frame.top, 0);
		MotionEvent up = MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, x - frame.left, y - frame.top, 0);
		target.dispatchTouchEvent(down);
		target.dispatchTouchEvent(up);
		down.recycle();
		up.recycle();
	}

	/** A drag on the game's view from x1,y1 to x2,y2 that stops there before the finger lifts. */
	public void drag(float x1, float y1, float x2, float y2) {
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x1, y1, 0);
		frameView.dispatchTouchEvent(e);
		for (int i = 1; i <= 11; i++) {
			float f = Math.min(i, 10) / 10f;
			e.setAction(MotionEvent.ACTION_MOVE);
			e.setLocation(x1 + (x2 - x1) * f, y1 + (y2 - y1) * f);
			frameView.dispatchTouchEvent(e);
		}
		e.setAction(MotionEvent.ACTION_UP);
		e.setLocation(x2, y2);
		frameView.dispatchTouchEvent(e);
		e.recycle();
	}

	/**
	 * The windows on the screen over the game's surface, bottom first: the activity on top (unless
	 * it is the game's, which its surface shows) and the popups and dialogs shown since.
	 */
	private List<View> windows() {
		List<View> all = WindowManagerGlobal.getInstance().getWindowViews();
		View top = activity().getWindow().getDecorView();
		List<View> windows = new ArrayList<>();
		for (int i = Math.max(0, all.indexOf(top)); i < all.size(); i++) {
			View root = all.get(i);
			if (root.isShown() && (((WindowManager.LayoutParams) root.getLayoutParams()).type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION
					|| root == top && find(top) == null)) {
				windows.add(root);
			}
		}
		return windows;
	}

	/** Where the window manager puts a window on the screen: its size at its gravity and offset. */
	public static Rect frame(View window, Rect frame) {
		WindowManager.LayoutParams lp = (WindowManager.LayoutParams) window.getLayoutParams();
		Gravity.apply(lp.gravity, window.getWidth(), window.getHeight(), new Rect(0, 0,
				window.getResources().getDisplayMetrics().widthPixels, window.getResources().getDisplayMetrics().heightPixels),
				lp.x, lp.y, frame);
		return frame;
	}

	/** The last frame the game posted, with the windows over it. */
	public synchronized Bitmap screen() {
		Bitmap screen = front.copy(Bitmap.Config.ARGB_8888, true);
		Canvas canvas = new Canvas(screen);
		Rect frame = new Rect();
		for (View window : windows()) {
			frame(window, frame);
			canvas.save();
			canvas.translate(frame.left, frame.top);
			// the frame's time, which the window's view animations run by
			Object attached = ReflectionHelpers.getField(window, "mAttachInfo");
			if (attached != null) {
				ReflectionHelpers.setField(attached, "mDrawingTime", SystemClock.uptimeMillis());
			}
			window.draw(canvas);
			canvas.restore();
		}
		return screen;
	}

	/**
	 * Writes the screen to a PNG, with the last toast that showed since the last picture over it;
	 * gives the texts of the toasts that showed since, in their order.
	 */
	public List<String> savePng(File file) throws Exception {
		Bitmap screen = screen();
		long now = SystemClock.uptimeMillis();
		List<String> texts = new ArrayList<>();
		for (ShownToast toast : toasts) {
			if (toast.from <= now && toast.until > pictureTime) {
				texts.add(toast.text);
			}
		}
		if (!texts.isEmpty()) {
			drawToast(new Canvas(screen), texts.get(texts.size() - 1));
		}
		pictureTime = now;
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return texts;
	}

	/** A toast as a device shows it: the text, white, in a dark rounded box near the bottom, centred. */
	private static void drawToast(Canvas canvas, String text) {
		float dp = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
		TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.WHITE);
		paint.setTextSize(16 * dp);
		StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, (int) (canvas.getWidth() - 96 * dp)).build();
		float width = 0;
		for (int i = 0; i < layout.getLineCount(); i++) {
			width = Math.max(width, layout.getLineWidth(i));
		}
		RectF box = new RectF((canvas.getWidth() - width) / 2 - 16 * dp, canvas.getHeight() - 64 * dp - layout.getHeight() - 24 * dp,
				(canvas.getWidth() + width) / 2 + 16 * dp, canvas.getHeight() - 64 * dp);
		Paint back = new Paint(Paint.ANTI_ALIAS_FLAG);
		back.setColor(0xE0303030);
		canvas.drawRoundRect(box, 20 * dp, 20 * dp, back);
		canvas.translate(box.left + 16 * dp, box.top + 12 * dp);
		layout.draw(canvas);
	}

	public void stop() {
		frameView.surfaceDestroyed(this);
	}

	/** Runs what would end the process (with what it posts to the main looper), keeping the test JVM alive; gives the status it exits with, or -1. */
	public static int exitStatus(Runnable action) {
		int[] status = { -1 };
		SecurityManager before = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int code) {
				status[0] = code;
				throw new SecurityException("exit " + code);
			}
		});
		try {
			action.run();
			shadowOf(Looper.getMainLooper()).idle();
		} finally {
			System.setSecurityManager(before);
		}
		return status[0];
	}

	// ---- the surface ----

	@Override
	public Canvas lockCanvas() {
		return new Canvas(back);
	}

	@Override
	public Canvas lockCanvas(Rect dirty) {
		return lockCanvas();
	}

	@Override
	public void unlockCanvasAndPost(Canvas canvas) {
		synchronized (this) {
			new Canvas(front).drawBitmap(back, 0, 0, null);
		}
	}

	@Override
	public Rect getSurfaceFrame() {
		return new Rect(0, 0, back.getWidth(), back.getHeight());
	}

	@Override
	public void addCallback(Callback callback) {
	}

	@Override
	public void removeCallback(Callback callback) {
	}

	@Override
	public boolean isCreating() {
		return false;
	}

	@Override
	public void setType(int type) {
	}

	@Override
	public void setFixedSize(int width, int height) {
	}

	@Override
	public void setSizeFromLayout() {
	}

	@Override
	public void setFormat(int format) {
	}

	@Override
	public void setKeepScreenOn(boolean screenOn) {
	}

	@Override
	public Surface getSurface() {
		return null;
	}
}
