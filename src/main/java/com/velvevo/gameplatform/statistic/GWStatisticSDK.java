/*
 * A process-wide singleton that posts reports and account requests to a server whose base URL
 * comes from the manifest meta-data. init must run first: it stores the context, game type and cp
 * and reads the URL, and until the URL is set every post is silently dropped. Each post merges the
 * caller's fields with cp, gametype and the temporary session, queues a NetTask on the shared
 * TaskManager, and the reply reaches handleTask of the given handler. Here, the init reply is
 * reported to the listener on the main thread and the tmpSession reply stores the session used by
 * later posts.
 */
package com.velvevo.gameplatform.statistic;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.velvevo.gameplatform.statistic.bean.DataManager;

import net.velvevo.gameplatform.bean.ParseResult;
import net.velvevo.gameplatform.bridge.impl.InitListener;
import net.velvevo.gameplatform.engine.base.IEventHandler;
import net.velvevo.gameplatform.engine.base.NetTask;
import net.velvevo.gameplatform.engine.io.TaskManager;
import net.velvevo.gameplatform.util.SessionManager;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * 统计SDK：向统计服务器（meta-data "statisticurl"）上报，并提供临时会话、授权token与充值订单
 */
public class GWStatisticSDK implements IEventHandler {
	private static GWStatisticSDK instance = null;
	private Context context;
	private String baseUrl;
	private String cp;
	private String gameType;
	// 临时用户会话
	private String session = "";
	// 前台时间（秒）
	private long frontTime;
	private InitListener initListener;

	private GWStatisticSDK() {
	}

	/**
	 * synchronized so concurrent first calls still create just one instance.
	 */
	public static synchronized GWStatisticSDK getInstance() {
		if (instance == null) {
			instance = new GWStatisticSDK();
		}
		return instance;
	}

	/**
	 * 初始化
	 * 
	 * @param param
	 *            {gameType, cp}
	 */
	public void init(Activity activity, Map<String, Object> param, InitListener listener) {
		context = activity.getApplicationContext();
		gameType = (String) param.get("gameType");
		cp = (String) param.get("cp");
		initListener = listener;
		try {
			baseUrl = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData.getString("statisticurl").trim();
		} catch (Exception e) {
			// A missing meta-data bundle or statisticurl key throws here too; this failure is
			// reported at once on the caller's thread, while the init request's result is posted
			// to the main thread.
			listener.onFailed();
			return;
		}
		post("/init/", null, "init", this);
	}

	/**
	 * 临时用户会话
	 */
	public void doTmpUserSession() {
		post("/user/tmpsession/", null, "tmpSession", this);
	}

	/**
	 * 授权token，结果以 "oauthToken" 交给 handler
	 */
	public void doOAuthToken(String uid, String password, IEventHandler handler) {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("uid", uid);
		param.put("password", password);
		post("/user/oauthtoken/", param, "oauthToken", handler);
	}

	/**
	 * 充值订单，结果以 "sendOrder" 交给 handler
	 */
	public void doPostRechargeOrder(String orderId, int amount, String serverId, String productId,
			String productNum, String extInfo, String notifyUri, IEventHandler handler) {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("orderid", orderId);
		param.put("amount", amount);
		param.put("serverid", serverId);
		param.put("productid", productId);
		param.put("productnum", productNum);
		param.put("extinfo", extInfo);
		param.put("notifyuri", notifyUri);
		post("/order/recharge/", param, "sendOrder", handler);
	}

	/**
	 * 订单状态，结果以 "rechargeStatus" 交给 handler
	 */
	public void doRechargeOrderStatus(String orderId, IEventHandler handler) {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("orderid", orderId);
		post("/order/status/", param, "rechargeStatus", handler);
	}

	/**
	 * These report calls share the tag "report" and this as handler, so their replies are only
	 * checked, never passed back to callers.
	 */
	public void doUserLogin(Map<String, Object> info) {
		post("/user/login/", info, "report", this);
	}

	public void doCreateRole(Map<String, Object> info) {
		post("/role/create/", info, "report", this);
	}

	public void doUserUpgrade(Map<String, Object> info) {
		post("/role/upgrade/", info, "report", this);
	}

	public void doPostOrder(Map<String, Object> info) {
		post("/order/pay/", info, "report", this);
	}

	public void doGameClick(Map<String, Object> info) {
		post("/game/click/", info, "report", this);
	}

	public String getCurrentCP() {
		return cp;
	}

	public void saveFrontTime() {
		frontTime = System.currentTimeMillis() / 1000;
	}

	/**
	 * 上报从前台时间到现在的在线时长
	 */
	public void saveBackTime() {
		if (frontTime > 0) {
			Map<String, Object> param = new HashMap<String, Object>();
			param.put("fronttime", frontTime);
			param.put("backtime", System.currentTimeMillis() / 1000);
			post("/game/onlinetime/", param, "report", this);
			// Reset so a second saveBackTime without a new saveFrontTime sends nothing; front 1000
			// and back 1060 are sent as two timestamps, not as 60.
			frontTime = 0;
		}
	}

	private void post(String path, Map<String, Object> info, String tag, IEventHandler handler) {
		// 初始化之前不上报
		if (baseUrl == null) {
			return;
		}
		Map<String, Object> param = new HashMap<String, Object>();
		if (info != null) {
			param.putAll(info);
		}
		// Added after the caller's fields, so these three keys overwrite any same-named entries in
		// info.
		param.put("cp", cp);
		param.put("gametype", gameType);
		param.put("tmpsession", session);
		NetTask task = new NetTask(null, baseUrl + path, null, tag, handler);
		task.setPostData(SessionManager.getInstance(context).buildParams(param).getBytes(StandardCharsets.UTF_8));
		TaskManager.getInstance().addTask(task);
	}

	@Override
	public void handleTask(int iOperand, NetTask task, int iState) {
		String result = null;
		// A reply counts only if the task was not cancelled, had no error, returned bytes and
		// decrypts to a result whose code is 0; otherwise result stays null.
		if (!task.isCancelled() && !task.hasError() && task.getResult() instanceof byte[]) {
			result = new String((byte[]) task.getResult());
			ParseResult rs = DataManager.getInstance().validateResult(result);
			if (rs == null || rs.getCode() != 0) {
				result = null;
			}
		}
		// Branches on the tag string set in post; replies tagged "report" match no branch and are
		// dropped.
		String tag = (String) task.getParameter();
		if (tag.equals("init")) {
			final boolean success = result != null;
			// 初始化结果回到主线程
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					if (success) {
						initListener.onSuccess();
					} else {
						initListener.onFailed();
					}
				}
			});
		} else if (tag.equals("tmpSession") && result != null) {
			// Type 841 makes jsonParse return data.session, which every later post sends as
			// tmpsession.
			session = (String) DataManager.getInstance().jsonParse(result, 841);
		}
	}
}
