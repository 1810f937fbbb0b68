/*
 * Base screen class that routes UI work through a main-looper Handler: code on any thread posts
 * messages, and handleMessage shows or hides one reusable progress dialog or shows a toast.
 * Network tasks go to TaskManager through publishTask, and handleTask runs on a worker thread, so
 * it reaches the UI only by posting message 2. Navigation helpers forward to the static
 * MainActivityGroup.group, so they need that group to exist. Resource lookups go by name through
 * ResourceUtil.
 */
package net.velvevo.gameplatform.entry;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import net.velvevo.gameplatform.engine.base.IEventHandler;
import net.velvevo.gameplatform.engine.base.NetTask;
import net.velvevo.gameplatform.engine.io.TaskManager;
import net.velvevo.gameplatform.entry.view.CustomerToast;
import net.velvevo.gameplatform.util.NetworkUtil;
import net.velvevo.gameplatform.util.ResourceUtil;

/**
 * Base of the platform screens hosted by MainActivityGroup. Messages 1 (show the waiting dialog,
 * obj a String or an Integer string id), 2 (hide it) and 3 (toast obj) are handled here; a
 * subclass handles the rest after super.handleMessage returns false.
 */
public class ActivityPattern extends Activity implements View.OnClickListener, IEventHandler, Handler.Callback {
	/**
	 * Bound to the main looper, so messages posted from network threads are handled by this class
	 * on the UI thread.
	 */
	protected Handler mHandler = new Handler(Looper.getMainLooper(), this);
	private ProgressDialog progressDialog;

	/**
	 * Dialogs of a child activity need the group's window.
	 */
	private Activity host() {
		return getParent() != null ? getParent() : this;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only a screen hosted by MainActivityGroup registers itself with the group; a standalone
		// one does not.
		if (getParent() instanceof MainActivityGroup) {
			((MainActivityGroup) getParent()).addActivity(this);
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// An Integer obj is a string resource id; any other non-null type must be a String or
			// this throws ClassCastException.
			String text = msg.obj instanceof Integer ? getString((Integer) msg.obj) : (String) msg.obj;
			// The dialog is created once and reused; later messages only change its text.
			if (progressDialog == null) {
				progressDialog = new ProgressDialog(host());
				progressDialog.setCanceledOnTouchOutside(false);
			}
			progressDialog.setMessage(text);
			// A dialog is never shown on an activity that is finishing.
			if (!progressDialog.isShowing() && !isFinishing()) {
				progressDialog.show();
			}
			return true;
		case 2:
			// Hiding before any show does nothing.
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			return true;
		case 3:
			// String.valueOf turns a null obj into the text null.
			CustomerToast.showToast(this, String.valueOf(msg.obj), Toast.LENGTH_SHORT);
			return true;
		default:
			return false;
		}
	}

	/**
	 * Called on the network thread. A task that ended without a reply only closes the waiting
	 * dialog.
	 */
	@Override
	public void handleTask(int type, NetTask task, int state) {
		// A successful task posts nothing here, so whoever handles its reply must post message 2
		// to close the dialog.
		if (task.isFailed() || task.isCancelled()) {
			postMessage(2);
		}
	}

	@Override
	public void onClick(View v) {
	}

	public void postMessage(int what) {
		mHandler.sendEmptyMessage(what);
	}

	public void postMessage(int what, Object obj) {
		mHandler.obtainMessage(what, obj).sendToTarget();
	}

	/**
	 * Queues the task unless the device is offline, in which case the network error is shown and
	 * false is returned.
	 */
	public boolean publishTask(NetTask task, int type) {
		// When offline the dialog is hidden, then the toast is queued; both run in that order on
		// the UI thread.
		if (!NetworkUtil.isNetworkAvailable(this)) {
			postMessage(2);
			postMessage(3, getText("network_error"));
			return false;
		}
		TaskManager.getInstance().addTask(task);
		return true;
	}

	public View findView(String name) {
		return findViewById(ResourceUtil.getViewId(this, name));
	}

	public int getLayoutId(String name) {
		return ResourceUtil.getLayoutId(this, name);
	}

	public int getStringId(String name) {
		return ResourceUtil.getStringId(this, name);
	}

	public int getDrawableId(String name) {
		return ResourceUtil.getDrawableId(this, name);
	}

	public String getText(String name) {
		return getString(getStringId(name));
	}

	public void change2Target(int page, Object obj, boolean clearTop, boolean animate) {
		// Same switch with next set to true.
		change2Target(page, obj, clearTop, animate, true);
	}

	public void change2Target(int page, Object obj, boolean clearTop, boolean animate, boolean next) {
		MainActivityGroup.group.switchAndAddAnimation(page, obj, clearTop, animate, next);
	}

	public void changeStatesTo(int page, Object obj, boolean clearTop) {
		MainActivityGroup.group.SwitchActivity(page, obj, clearTop);
	}

	public void closeActivity() {
		finish();
	}

	public void closeMainGroup() {
		MainActivityGroup.group.finish();
	}

	public Activity getActivity(String name) {
		return MainActivityGroup.group.getActivity(name);
	}

	public void removeActivity(Activity activity) {
		MainActivityGroup.group.removeActivity(activity);
	}

	/**
	 * Synchronized on the activity, and nothing is shown once it is finishing. A false hasPositive
	 * or hasNegative leaves that button out.
	 */
	public synchronized void startAlert(String title, String message, boolean hasPositive, String positiveText, DialogInterface.OnClickListener positiveListener, boolean hasNegative, String negativeText, DialogInterface.OnClickListener negativeListener) {
		if (!isFinishing()) {
			// Built on host(), so a child screen's alert attaches to the group's window.
			AlertDialog.Builder builder = new AlertDialog.Builder(host());
			builder.setTitle(title);
			builder.setMessage(message);
			if (hasPositive) {
				builder.setPositiveButton(positiveText, positiveListener);
			}
			if (hasNegative) {
				builder.setNegativeButton(negativeText, negativeListener);
			}
			builder.create().show();
		}
	}
}
