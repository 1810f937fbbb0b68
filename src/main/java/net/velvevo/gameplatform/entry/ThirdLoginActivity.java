/*
 * Hosts a web view that loads the third-party login page named by the url intent extra. While the
 * screen exists, the THIRD_TAG preference holds third, and onDestroy clears it. The web view is
 * also published in the PopupWindowManager singleton. onCreate needs PopupWindowManager.activity
 * to be set, because its main looper runs the ThirdLoginHandler given to the web view and to the
 * exit button.
 */
package net.velvevo.gameplatform.entry;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import net.velvevo.gameplatform.bridge.PopupWindowManager;
import net.velvevo.gameplatform.entry.view.ThirdLoginWebView;
import net.velvevo.gameplatform.util.PreferenceUtil;
import net.velvevo.gameplatform.util.ResourceUtil;

/**
 * <p>
 * Description: 第三方登录页面
 */
public class ThirdLoginActivity extends ActivityPattern {

	private ImageView btnExitIcon;// 手动退出按钮
	public ThirdLoginWebView gw_tlwebview;
	LinearLayout topBarLayout;
	PopupWindowManager pwmInstance;
	private static ThirdLoginActivity instance;

	public void endActivity() {
		this.finish();
	}

	/**
	 * Returns the static instance if one is set; otherwise returns a new object that is not stored
	 * in it.
	 */
	public static ThirdLoginActivity newInstance() {
		if (instance == null) {
			return new ThirdLoginActivity();
		} else {
			return instance;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window resizes for the keyboard, and the keyboard stays hidden until asked for.
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
						| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		// 将第三方登录标志设为THIRD_TAG
		PreferenceUtil.put(ThirdLoginActivity.this, "THIRD_TAG", "third");

		// 指向第三党登录的布局
		this.setContentView(ResourceUtil.getLayout(this,
				"gw_popup_third_login_webview"));

		PopupWindowManager.getInstance().indicator = null;

		btnExitIcon = (ImageView) this.findViewById(ResourceUtil.getId(this,
				"gw_webview_exit"));

		pwmInstance = PopupWindowManager.getInstance();
		topBarLayout = (LinearLayout) ThirdLoginActivity.this
				.findViewById(ResourceUtil.getId(this, "thirdlogin_top_bar"));
		gw_tlwebview = (ThirdLoginWebView) this.findViewById(ResourceUtil
				.getId(this, "gw_webview"));
		gw_tlwebview
				.setOnRefreshViewListener(new TopBarRefreshListener(this));
		pwmInstance.gw_tlwebview = gw_tlwebview;
		String url = getIntent().getStringExtra("url");
		gw_tlwebview.loadUrl(url);
		gw_tlwebview.setH(pwmInstance.thirdLoginHandle);

		ThirdLoginHandler thirdLoginHandler = new ThirdLoginHandler(this,
				PopupWindowManager.activity.getMainLooper());
		// 退出按钮增加监听事件FailedLoginClickListener
		btnExitIcon.setOnClickListener(new FailedLoginClickListener(this,
				thirdLoginHandler));

		// The url is loaded a second time, and setH replaces the shared handler set above with
		// thirdLoginHandler, which the exit button also uses.
		gw_tlwebview.loadUrl(url);
		gw_tlwebview.setH(thirdLoginHandler);

	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		PreferenceUtil.put(ThirdLoginActivity.this, "THIRD_TAG", "");
		// Clears the shared reference only if it still points at this view, so a newer login
		// screen that registered its own view keeps it.
		if (pwmInstance != null && pwmInstance.gw_tlwebview == gw_tlwebview) {
			pwmInstance.gw_tlwebview = null;
		}
	}

}
