/*
 * Adapts the game platform and its statistics SDK to the AbstractAnySDKCore callback contract
 * through one shared instance. anySdkInit registers the login and logout broadcast receivers, then
 * starts the platform router and, only after it succeeds, the statistics SDK. Login, payment and
 * order-status requests store their callback in a field and return at once. Replies come back
 * later, either as a login broadcast into authUser or as Messages that EventHandlerCallBack posts
 * to sHandler. sHandler fills the shared response, head and body and calls the stored callback, so
 * each new request of a kind replaces the state of the one before it.
 */
package com.velvevo.anysdk.standard.core;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.velvevo.anysdk.standard.AbstractAnySDKCore;
import com.velvevo.anysdk.standard.IANYSDKCallBack;
import com.velvevo.anysdk.standard.beans.AnySdkResponse;
import com.velvevo.anysdk.standard.beans.ResponseBody;
import com.velvevo.anysdk.standard.beans.ResponseHead;
import com.velvevo.gameplatform.statistic.GWStatisticSDK;

import net.velvevo.gameplatform.bridge.IOnGameExitListener;
import net.velvevo.gameplatform.bridge.impl.InitListener;
import net.velvevo.gameplatform.bridge.impl.PlatformRouter;
import net.velvevo.gameplatform.util.VelvevoConfig;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 说明：实现核心功能的主类
 * 
 */
public class AnySDKCore extends AbstractAnySDKCore {

	/**
	 * Created lazily by getAnySDKCoreInstance; LoginReceiver reaches authUser through this same
	 * instance.
	 */
	private static AnySDKCore sdkInstance = null;
	/**
	 * Shared by every callback path and replaced as a set by newResponseInstance; authUser also
	 * swaps in the login response so handler case 3 can add the token to it.
	 */
	AnySdkResponse response;
	ResponseHead head;
	ResponseBody body;
	/**
	 * Target for receiver registration and platform windows; set by anySdkInit and replaced by
	 * setAnySdkContext.
	 */
	Activity activity;

	private static final String ACTION_LOGIN_FILTER = "net.velvevo.gameplatform.broadcast.login";
	private static final String ACTION_LOGOUT_FILTER = "net.velvevo.gameplatform.broadcast.logout";
	private LoginReceiver loginReceiver;
	/**
	 * receiverActivity records the activity the receivers were registered on, so they are
	 * unregistered from that activity even after setAnySdkContext changes activity.
	 */
	private LogoutReceiver logoutReceiver;
	// 注册广播接收者所用的Activity
	private Activity receiverActivity;
	/**
	 * Static so authUser and sHandler case 3 can report the login result long after anySdkLogin
	 * returns.
	 */
	public static IANYSDKCallBack loginCallBack;

	// 充值回调接口
	IANYSDKCallBack payCallBack;
	// 充值金额
	int amount;
	// 扩展信息
	private String extInfo;
	// 服务器ID
	private String serverId;
	// 服务器名称
	String serverName;
	// 商品道具ID
	private String productId;
	// 商品道具数量
	private String productNum;
	// 应用订单号
	private String orderId;
	// 用户ID
	String userId;
	// 支付方式（payWay为"1"时为true）
	boolean payWay;
	// 充值标题
	String chargeTitle;
	// 统计sdk返回的新的订单号
	String newOrderId;
	// 获取订单信息回调接口
	IANYSDKCallBack orderInfoCallBack;

	private AnySDKCore() {

	}

	public static AnySDKCore getAnySDKCoreInstance() {
		// Creation is locked so concurrent first calls cannot build two instances; later calls
		// return the same object.
		synchronized (AnySDKCore.class) {
			if (sdkInstance == null) {
				sdkInstance = new AnySDKCore();
			}
		}
		return sdkInstance;
	}

	/**
	 * 新建web返回新对象
	 */
	final void newResponseInstance() {
		// Fresh objects keep fields from an earlier reply, such as an old error message or body,
		// out of the next reply.
		response = new AnySdkResponse();
		head = new ResponseHead();
		body = new ResponseBody();
	}

	/**
	 * 
	 * 初始化SDK
	 * 
	 * @param activity
	 * @param bundle
	 * @param back
	 *            初始化结果回调
	 * 
	 */
	@Override
	public void anySdkInit(Activity activity, Bundle bundle, final IANYSDKCallBack back) {
		this.activity = activity;

		// Receivers from an earlier init are removed from their own activity before
		// receiverActivity moves to the new one, so repeated init does not leave duplicate
		// receivers.
		unregisterAppReceiver(loginReceiver);
		unregisterAppReceiver(logoutReceiver);
		receiverActivity = this.activity;

		loginReceiver = new LoginReceiver();
		registerAppReceiver(loginReceiver, new IntentFilter(ACTION_LOGIN_FILTER));

		logoutReceiver = new LogoutReceiver();
		registerAppReceiver(logoutReceiver, new IntentFilter(ACTION_LOGOUT_FILTER));

		newResponseInstance();

		// 设置屏幕方向
		PlatformRouter.getInstance().setOrientation(!"1".equals(bundle.getString("screen_oriention")));
		// Both failure stages report status -1 and request code 0 through onError; success reports
		// status 1 through onResponse with code 0.
		PlatformRouter.getInstance().init(this.activity, new InitListener() {
			@Override
			public void onSuccess() {
				Map<String, Object> sParam = new HashMap<String, Object>();
				sParam.put("gameType", bundle.getString("gameType"));
				sParam.put("cp", "YOUR_CP_ID");
				// 初始化统计SDK
				GWStatisticSDK.getInstance().init(AnySDKCore.this.activity, sParam,
						new InitListener() {
							@Override
							public void onSuccess() {
								// 进行临时用户操作
								GWStatisticSDK.getInstance().doTmpUserSession();

								head.setErrorMsg("初始化成功");
								head.setStatus(1);
								response.setHead(head);
								back.onResponse(response, 0);
							}

							@Override
							public void onFailed() {
								head.setErrorMsg("统计SDK初始化失败");
								head.setStatus(-1);
								head.setRequestCode(0);
								response.setHead(head);
								back.onError(response, 0);
							}
						});
			}

			@Override
			public void onFailed() {
				head.setErrorMsg("SDK初始化失败");
				head.setStatus(-1);
				head.setRequestCode(0);
				response.setHead(head);
				back.onError(response, 0);
			}

		});

	}

	private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
		// From API 33 a receiver must declare whether it is exported; RECEIVER_NOT_EXPORTED keeps
		// broadcasts from other apps away from these receivers.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			this.activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			this.activity.registerReceiver(receiver, filter);
		}
	}

	private void unregisterAppReceiver(BroadcastReceiver receiver) {
		// Does nothing before the first registration; the IllegalArgumentException that
		// unregisterReceiver throws for an unknown receiver is swallowed, so a second unregister
		// has no effect.
		if (receiverActivity != null && receiver != null) {
			try {
				receiverActivity.unregisterReceiver(receiver);
			} catch (IllegalArgumentException e) {
				// 接收者已被系统注销
			}
		}
	}

	@Override
	public void anySdkRecycle() {
		// Receivers are released only once an activity has been set; closeAllWindows runs in every
		// case.
		if (activity != null) {
			unregisterAppReceiver(loginReceiver);
			unregisterAppReceiver(logoutReceiver);
			loginReceiver = null;
			logoutReceiver = null;
			receiverActivity = null;
		}

		PlatformRouter.getInstance().closeAllWindows();
	}

	@Override
	public void anySdkSwitchAccount(Bundle bundle, IANYSDKCallBack back) {

	}

	/**
	 * 登录
	 * 
	 * @param bundle
	 *            login_show_server : boolean 是否显示服务器列表
	 * @param back
	 *            登录回调
	 */
	@Override
	public void anySdkLogin(Bundle bundle, IANYSDKCallBack back) {
		// The result does not come from this call: it arrives as a login broadcast, passes through
		// authUser and is delivered to loginCallBack with code 1.
		loginCallBack = back;
		boolean showServer = bundle.getBoolean("login_show_server");
		PlatformRouter.getInstance().openLoginWindow(activity, showServer, null);
	}

	@Override
	public void anySdkOnResume(IANYSDKCallBack back) {

	}

	/**
	 * 注册
	 */
	@Override
	public void anySdkRegister(Bundle bundle, IANYSDKCallBack back) {

	}

	/**
	 * 获取历史订单信息
	 */
	@Override
	public void anySdkOrderHistoryInfo(Bundle bundle, IANYSDKCallBack back) {

	}

	/**
	 * 获取用户信息
	 */
	@Override
	public void anySdkGetUserInfo(Bundle bundle, IANYSDKCallBack back) {

	}

	/**
	 * 登出
	 */
	@Override
	public void anySdkLogout(Bundle bundle, IANYSDKCallBack back) {

	}

	@Override
	public void anySdkUserCenter(Bundle bundle, final IANYSDKCallBack back) {
		// Leaving the game from the user center is reported as a successful request with code 3.
		PlatformRouter.getInstance().openUserCenter(activity, new IOnGameExitListener() {

			@Override
			public void gameExit() {
				newResponseInstance();// 防止response重复
				head.setRequestCode(3);
				head.setErrorMsg("注销当前用户成功");
				head.setStatus(1);
				response.setHead(head);
				back.onResponse(response, 3);
			}
		});
	}

	@Override
	public void onAnySdkConfigurationChanged(Configuration configuration) {

	}

	@Override
	public void anySdkExitGame(IANYSDKCallBack back) {

	}

	@Override
	public void anySdkOnPause() {

	}

	/**
	 * 
	 * 功能描述：获取订单的状态
	 * 
	 * @param bundle
	 *            {appOrderId:"订单号"}
	 * @param back
	 */
	@Override
	public void anySdkOrderInfo(Bundle bundle, IANYSDKCallBack back) {
		// The status arrives later as message 2 in sHandler, which reports it through
		// orderInfoCallBack with code 16.
		final String appOrderId = bundle.getString("appOrderId");
		GWStatisticSDK.getInstance().doRechargeOrderStatus(appOrderId,
				new EventHandlerCallBack(sHandler));
		newResponseInstance();
		orderInfoCallBack = back;
	}

	@Override
	public void anySdkOnResume() {
		// The router's front time is saved on every resume; the statistics SDK's only when
		// offlineMode is false, and the flag is then set to true. anySdkOnStop clears it when the
		// app really leaves the foreground, so each statistics back time is paired with one front
		// time: stop in background, resume, resume gives one saveFrontTime.
		PlatformRouter.getInstance().saveFrontTime();
		// 进入前台时统计SDK记录前台时间
		if (VelvevoConfig.offlineMode == false) {
			GWStatisticSDK.getInstance().saveFrontTime();
			VelvevoConfig.offlineMode = true;
		}

	}

	@Override
	public void anySdkOnStop() {
		PlatformRouter.getInstance().saveBackTime();
		// 应用切到后台
		if (PlatformRouter.getInstance().isAppOnForeground(activity) == false) {
			GWStatisticSDK.getInstance().saveBackTime();
			VelvevoConfig.offlineMode = false;
		}
	}

	/**
	 * 功能描述：充值
	 * 
	 * @param bundle
	 *            充值参数
	 * @param back
	 *            充值回调
	 */
	@Override
	public void anySdkPay(Bundle bundle, IANYSDKCallBack back) {
		// userId, chargeTitle, serverName, payWay and amount are kept in fields because sHandler
		// case 1 needs them to open the recharge page once the order is accepted.
		payCallBack = back;
		amount = bundle.getInt("amount");
		extInfo = bundle.getString("extInfo");
		serverId = bundle.getString("serviceid");
		serverName = bundle.getString("servicename");
		productId = bundle.getString("productid");
		productNum = bundle.getString("product_num");
		orderId = bundle.getString("appOrderId");
		userId = bundle.getString("appUserId");
		// payWay becomes true only for "1"; "2" or "0" gives false.
		payWay = bundle.getString("payWay").equals("1") ? true : false;
		chargeTitle = bundle.getString("productName");
		String notifyUri = bundle.getString("notifyUri");
		// 向统计SDK提交充值订单
		GWStatisticSDK.getInstance().doPostRechargeOrder(orderId, amount, serverId, productId,
				productNum, extInfo, notifyUri,
				new EventHandlerCallBack(sHandler));
	}

	/**
	 * msg.what picks the reply kind (1 payment, 2 order status, 3 login token), msg.arg1 carries
	 * the validation code, where 0 takes the success branch, and msg.obj holds the decrypted JSON
	 * or the token.
	 */
	Handler sHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:// 充值
					try {
						newResponseInstance();
						JSONObject jResult = new JSONObject(msg.obj.toString());
						// With code 0 the order number from the statistics SDK replaces the app's
						// order id for the platform recharge and is returned in the body;
						// otherwise info.errorinfo becomes the message. Both report code 6.
						if (msg.arg1 == 0) {
							JSONObject jsonData = jResult.getJSONObject("data");
							newOrderId = jsonData.getString("order_number");
							PlatformRouter.getInstance().recharge(activity, userId, newOrderId, chargeTitle,
									serverName, payWay, amount);
							body.setPayAnySdkOrderId(newOrderId);
							head.setStatus(1);
							head.setErrorMsg("成功打开支付页面");
							response.setHead(head);
							response.setBody(body);
							payCallBack.onResponse(response, 6);
						} else {
							JSONObject info = jResult.getJSONObject("info");
							String errorinfo = info.getString("errorinfo");
							head.setStatus(-1);
							head.setErrorMsg(errorinfo);
							response.setHead(head);
							payCallBack.onError(response, 6);
						}
					} catch (Exception e) {
						head.setStatus(-1);
						head.setErrorMsg(e.getMessage());
						response.setHead(head);
						payCallBack.onError(response, 6);
					}
					break;

				case 2:// 获取订单状态
					newResponseInstance();
					JSONObject jsons = null;
					try {
						jsons = new JSONObject(msg.obj.toString());
						if (msg.arg1 == 0) {
							String status = jsons.getJSONObject("data").getString("status");
							String errorinfo = jsons.getJSONObject("data").getString("desc");
							// Only status "0" counts as success. Both branches copy data.desc into
							// the message and status into the code, so a status of "2" arrives
							// through onError with code "2".
							if (status.equals("0")) {
								head.setStatus(1);
								head.setErrorMsg(errorinfo);
								head.setCode(status);
								response.setHead(head);
								orderInfoCallBack.onResponse(response, 16);
							} else {
								head.setStatus(-1);
								head.setErrorMsg(errorinfo);
								head.setCode(status);
								response.setHead(head);
								orderInfoCallBack.onError(response, 16);
							}
						} else {
							JSONObject info = jsons.getJSONObject("info");
							String errorinfo = info.getString("errorinfo");
							head.setStatus(-1);
							head.setErrorMsg(errorinfo);
							response.setHead(head);
							orderInfoCallBack.onError(response, 16);
						}
					} catch (Exception e) {
						head.setErrorMsg(e.getMessage());
						head.setStatus(-1);
						response.setHead(head);
						orderInfoCallBack.onError(response, 16);
					}

					break;
				case 3:// 登录授权token
					// Adds the token to the login response that authUser stored in response, then
					// reports the login with code 1.
					response.getBody().setLoginAuthToken(msg.obj.toString());
					loginCallBack.onResponse(response, 1);

					break;

				default:
					break;
			}
		}

	};

	/**
	 * 接收登录后的回调
	 * 
	 * @param response
	 */
	public void authUser(AnySdkResponse response) {
		// The login response is kept so handler case 3 can add the token to it. Only status 1 asks
		// for a token for the login user id; any other status goes straight to loginCallBack.
		this.response = response;
		if (response.getHead().getStatus() == 1) {
			String uid = response.getBody().getLoginUserId();
			GWStatisticSDK.getInstance().doOAuthToken(uid, "", new EventHandlerCallBack(sHandler));
		} else {
			loginCallBack.onResponse(response, 1);
		}
	}

	@Override
	public void setAnySdkContext(Activity activity) {
		// Only the target activity changes; the receivers stay on receiverActivity.
		this.activity = activity;

	}

}
