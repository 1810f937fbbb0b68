package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * STAND-IN for the statistics server of the statistics SDK (com.velvevo.gameplatform.statistic),
 * which can't be had here. It answers the JSON POSTs of GWStatisticSDK with what its DataManager
 * reads: {"info":{"result","errorinfo"},"data":...} as AES/ECB/PKCS5 under the SDK's key, in
 * Base64. It gives temporary sessions, the OAuth tokens that the account server stand-in takes as
 * a platform user's password, and recharge orders, which stay unpaid; reports are checked, kept
 * and acknowledged. Its address is the meta-data "statisticurl" of the manifest, the one the SDK reads.
 */
public class StatisticServer {

	static final int OK = 0;
	static final int FAILED = 1;
	static final int NO_SESSION = 2;
	/** The key of the statistics SDK's replies (EventHandlerCallBack, DataManager). */
	static final String KEY = "YOUR_AES_KEY";

	private static volatile StatisticServer running;

	private final Gson gson = new Gson();
	private final HttpServer http;
	private final Set<String> sessions = new HashSet<>();
	private final Map<String, String> tokens = new HashMap<>();
	private final Map<String, String> orders = new HashMap<>();
	/** The reports taken, by path, in the order they came: what a statistics server keeps. */
	private final Map<String, List<JsonObject>> reports = new HashMap<>();

	private StatisticServer(String url) throws Exception {
		URI uri = new URI(url);
		http = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
		http.createContext("/", ex -> Http.serve(ex, this::handle));
		http.start();
	}

	/** Starts the server on the manifest's statisticurl; a running one is returned as it is. */
	public static synchronized StatisticServer start() throws Exception {
		if (running == null) {
			running = new StatisticServer(Http.metaData("statisticurl"));
		}
		return running;
	}

	public static synchronized void stop() {
		if (running != null) {
			running.http.stop(0);
			running = null;
		}
	}

	/** The reports the running server has taken under path (such as "/user/login/"), oldest first. */
	public static List<JsonObject> reports(String path) {
		StatisticServer s = running;
		synchronized (s) {
			return new ArrayList<>(s.reports.getOrDefault(path, new ArrayList<>()));
		}
	}

	/** True if token is the one this server gave to the platform user uid (the account server asks this on login). */
	static boolean isToken(String uid, String token) {
		StatisticServer s = running;
		if (s == null || uid == null) {
			return false;
		}
		synchronized (s) {
			return uid.equals(s.tokens.get(token));
		}
	}

	private void handle(HttpExchange ex) throws Exception {
		String body = Http.read(ex.getRequestBody());
		JsonObject req = body.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
		Map<String, Object> info = new LinkedHashMap<>();
		Map<String, Object> env = new LinkedHashMap<>();
		env.put("info", info);
		Object data;
		synchronized (this) {
			data = reply(ex.getRequestURI().getPath(), req, info);
		}
		if (data == null && info.isEmpty()) {
			ex.sendResponseHeaders(404, -1);
			return;
		}
		if (info.isEmpty()) {
			info.put("result", String.valueOf(OK));
			info.put("errorinfo", "");
			env.put("data", data);
		}
		Http.send(ex, 200, "text/plain; charset=UTF-8", Http.encrypt(gson.toJson(env), KEY));
	}

	private static String str(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	private static Object fail(Map<String, Object> info, int code, String message) {
		info.put("result", String.valueOf(code));
		info.put("errorinfo", message);
		return null;
	}

	/** The data of the reply to path, or null with info filled for a failure; null with info empty: no such path. */
	private Object reply(String path, JsonObject req, Map<String, Object> info) {
		if (str(req, "cp").isEmpty() || str(req, "gamekey").isEmpty()) {
			return fail(info, FAILED, "缺少游戏参数");
		}
		if (path.equals("/init/")) {
			return new LinkedHashMap<>();
		}
		if (path.equals("/user/tmpsession/")) {
			String session = UUID.randomUUID().toString().replace("-", "");
			sessions.add(session);
			Map<String, Object> d = new LinkedHashMap<>();
			d.put("session", session);
			return d;
		}
		if (!sessions.contains(str(req, "tmpsession"))) {
			return fail(info, NO_SESSION, "会话无效");
		}
		switch (path) {
		case "/user/oauthtoken/":
			return token(req, info);
		case "/order/recharge/":
			return recharge(req, info);
		case "/order/status/":
			return status(req, info);
		case "/order/pay/":
			return orders.containsValue(str(req, "ordernumber")) ? report(path, req, info) : fail(info, FAILED, "订单不存在");
		case "/user/login/":
		case "/role/create/":
		case "/role/upgrade/":
		case "/game/click/":
			return report(path, req, info);
		case "/game/onlinetime/":
			try {
				if (Long.parseLong(str(req, "backtime")) >= Long.parseLong(str(req, "fronttime"))) {
					reports.computeIfAbsent(path, k -> new ArrayList<>()).add(req);
					return new LinkedHashMap<>();
				}
			} catch (NumberFormatException e) {
				// answered below
			}
			return fail(info, FAILED, "时间格式错误");
		default:
			return null;
		}
	}

	/** A token for a platform user who is logged in (has a platform session): one per user and session. */
	private Object token(JsonObject req, Map<String, Object> info) {
		String uid = str(req, "uid");
		if (uid.isEmpty() || str(req, "session").isEmpty()) {
			return fail(info, FAILED, "用户未登录");
		}
		String token = UUID.nameUUIDFromBytes((uid + "|" + str(req, "session") + "|" + str(req, "tmpsession"))
				.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
		tokens.put(token, uid);
		Map<String, Object> d = new LinkedHashMap<>();
		d.put("token", token);
		return d;
	}

	/** A recharge order of the game's order id; the same game order keeps its number. It is never paid. */
	private Object recharge(JsonObject req, Map<String, Object> info) {
		String orderId = str(req, "orderid");
		int amount;
		try {
			amount = Integer.parseInt(str(req, "amount"));
		} catch (NumberFormatException e) {
			amount = 0;
		}
		if (orderId.isEmpty() || amount <= 0 || str(req, "productid").isEmpty()) {
			return fail(info, FAILED, "订单参数错误");
		}
		String number = orders.computeIfAbsent(orderId, k -> "ST" + String.format("%08d", orders.size() + 1));
		Map<String, Object> d = new LinkedHashMap<>();
		d.put("order_number", number);
		return d;
	}

	private Object status(JsonObject req, Map<String, Object> info) {
		if (!orders.containsKey(str(req, "orderid"))) {
			return fail(info, FAILED, "订单不存在");
		}
		Map<String, Object> d = new LinkedHashMap<>();
		d.put("status", "1");
		d.put("desc", "未支付");
		return d;
	}

	private Object report(String path, JsonObject req, Map<String, Object> info) {
		if (str(req, "usermark").isEmpty()) {
			return fail(info, FAILED, "缺少用户标识");
		}
		reports.computeIfAbsent(path, k -> new ArrayList<>()).add(req);
		return new LinkedHashMap<>();
	}
}
