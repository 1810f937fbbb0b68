package com.alnetix.host;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.WindowManagerGlobal;

import com.alnetix.game.module.sdk.SDKModel;
import com.alnetix.game.view.AppView;
import com.alnetix.xxsj.main.GameMain;
import com.alnetix.xxsj.main.MySDK;
import com.velvevo.anysdk.standard.core.AnySDKCore;
import com.velvevo.gameplatform.statistic.GWStatisticSDK;

import net.velvevo.gameplatform.bridge.GWPlatformSelf;
import net.velvevo.gameplatform.bridge.PopupWindowManager;
import net.velvevo.gameplatform.bridge.impl.PlatformRouter;

import org.junit.rules.ExternalResource;
import org.robolectric.util.ReflectionHelpers;

/**
 * The program from its launcher, GameMain, with its SDKs: each test is a new process, where no SDK
 * object or flag is left from a start before (and, as City.newProcess, no game view or building
 * seen); after it, later starts of HunterMain alone (other tests) run without the SDKs, as before.
 */
public class Launcher extends ExternalResource {
	@Override
	protected void before() throws Throwable {
		for (Class<?> c : new Class<?>[] { MySDK.class, GWStatisticSDK.class, PlatformRouter.class, GWPlatformSelf.class, PopupWindowManager.class }) {
			ReflectionHelpers.setStaticField(c, "instance", null);
		}
		ReflectionHelpers.setStaticField(AnySDKCore.class, "sdkInstance", null);
		ReflectionHelpers.setStaticField(MySDK.class, "isInitSDK", false);
		MySDK.isLogin = false;
		City.newProcess();
	}

	@Override
	protected void after() {
		SDKModel.setListener(null);
		SDKModel.setTJListener(null);
	}

	/**
	 * The launcher, the platform's login popup and its quick login, until the game's account has
	 * logged in and its loading spinners, the drawn one and the dialog that takes the touches, are gone.
	 */
	public static Device login() throws Exception {
		Device device = Device.launch(GameMain.class);
		assertTrue(device.runUntil(() -> shown("gw_bt_no_regist_quick_login"), 10000));
		device.tap(270, 400); // 免注册快速登录
		assertTrue(device.runUntil(() -> MySDK.isLogin && !AppView.isShowLoading() && !device.dialogShown(), 10000));
		return device;
	}

	/** True if a window shows the view of that id. */
	public static boolean shown(String id) {
		for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
			View v = window.findViewById(window.getResources().getIdentifier(id, "id", window.getContext().getPackageName()));
			if (v != null && v.isShown()) {
				return true;
			}
		}
		return false;
	}

}
