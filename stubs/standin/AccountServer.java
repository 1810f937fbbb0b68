package standin;

import com.alnetix.game.account.base.UserType;
import com.alnetix.game.account.util.SignHelper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * STAND-IN for the game's account server, which can't be had here. It answers the signed form POST
 * of com.alnetix.game.account.sdk.service.Service (cmd, cpId, productId, data, sign) with the reply
 * envelope {"state":{"code","msg"},"data":"<json>"}, from accounts it keeps in memory. Its address
 * and the shared key come from properties/appConfig.properties, the same file the game reads.
 * A platform user logs in with its uid and the token of the statistics server stand-in.
 * Recharge and payment are never paid.
 */
public class AccountServer {

	static final int OK = 100;
	static final int ERR_SIGN = 101;
	static final int ERR_USER = 102;
	static final int ERR_SESSION = 103;
	static final int ERR_PAY = 104;
	static final int ERR_CMD = 105;

	private static volatile AccountServer running;

	private final Gson gson = new Gson();
	private final Properties config;
	private final HttpServer http;
	private final Map<Integer, Account> accounts = new ConcurrentHashMap<>();
	private final Map<String, Account> byName = new HashMap<>();
	private int nextUserId = 10001;

	static class Account {
		int userId;
		String userName;
		String passWord;
		boolean guest;
		String sessionId;
		volatile String loginCode;
	}

	private AccountServer(Properties config) throws Exception {
		this.config = config;
		URI url = new URI(config.getProperty("requestUrl"));
		http = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
		http.createContext(url.getPath(), ex -> Http.serve(ex, this::handle));
		http.start();
	}

	/** Starts the server on the requestUrl of appConfig.properties; a running one is returned as it is. */
	public static synchronized AccountServer start() throws Exception {
		if (running == null) {
			running = new AccountServer(config());
		}
		return running;
	}

	public static synchronized void stop() {
		if (running != null) {
			running.http.stop(0);
			running = null;
		}
	}

	/** Starts the account server and the game server, as the start of the program needs both. */
	public static void main(String[] args) throws Exception {
		start();
		GameServer.start();
		System.out.println("account server: " + config().getProperty("requestUrl") + ", game server: " + config().getProperty("gameServer"));
	}

	static Properties config() throws Exception {
		Properties p = new Properties();
		try (InputStream in = AccountServer.class.getClassLoader().getResourceAsStream("properties/appConfig.properties")) {
			p.load(in);
		}
		return p;
	}

	/** True if loginCode is the one the account server last gave to userId (the game server asks this on 1001/1002). */
	static boolean isLoginCode(int userId, String loginCode) {
		AccountServer s = running;
		Account a = s == null ? null : s.accounts.get(userId);
		return a != null && a.loginCode != null && a.loginCode.equals(loginCode);
	}

	private void handle(HttpExchange ex) throws Exception {
		String body = Http.read(ex.getRequestBody());
		Map<String, String> form = new HashMap<>();
		for (String kv : body.split("&")) {
			int i = kv.indexOf('=');
			if (i > 0) {
				form.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
			}
		}
		Http.send(ex, 200, "application/json; charset=UTF-8", reply(form).getBytes(StandardCharsets.UTF_8));
	}

	private String reply(Map<String, String> form) {
		String cmd = form.get("cmd");
		String data = form.get("data");
		if (cmd == null || data == null || form.get("sign") == null
				|| !config.getProperty("cpId").equals(form.get("cpId")) || !config.getProperty("productId").equals(form.get("productId"))
				|| !SignHelper.getSign(cmd, form.get("cpId"), form.get("productId"), data, config.getProperty("secretKey")).equals(form.get("sign"))) {
			return envelope(ERR_SIGN, "签名错误", null);
		}
		JsonObject req = JsonParser.parseString(data).getAsJsonObject();
		synchronized (this) {
			switch (cmd) {
			case "GUEST":
				return guest();
			case "REGISTER":
				return register(str(req, "userName"), str(req, "passWord"));
			case "LOGIN":
				return login(str(req, "userName"), str(req, "passWord"));
			case "LOGOUT":
				return logout(num(req, "userId"), str(req, "sessionId"));
			case "SESSION":
				return session(num(req, "userId"), str(req, "sessionId"));
			case "ACCOUNT":
				return account(str(req, "userName"), str(req, "passWord"), str(req, "destUserName"));
			case "BNAME":
				return bindName(num(req, "userId"), str(req, "userName"), str(req, "passWord"), str(req, "newName"), str(req, "newPass"));
			case "SERVER":
				return server(num(req, "userId"));
			case "REPORT":
				return envelope(OK, "", new LinkedHashMap<>());
			case "RECHARGE":
			case "PAYMENT":
				return unpaid(num(req, "userId"));
			default:
				return envelope(ERR_CMD, "未知命令: " + cmd, null);
			}
		}
	}

	private static String str(JsonObject o, String key) {
		return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
	}

	private static int num(JsonObject o, String key) {
		return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : -1;
	}

	/** The reply envelope: data travels as a JSON string of its own, or is left out. */
	private String envelope(int code, String msg, Map<String, Object> data) {
		Map<String, Object> state = new LinkedHashMap<>();
		state.put("code", code);
		state.put("msg", msg);
		Map<String, Object> env = new LinkedHashMap<>();
		env.put("state", state);
		if (data != null) {
			env.put("data", gson.toJson(data));
		}
		return gson.toJson(env);
	}

	private Account create(String userName, String passWord, boolean guest) {
		Account a = new Account();
		a.userId = nextUserId++;
		a.userName = userName != null ? userName : "guest" + a.userId;
		a.passWord = passWord != null ? passWord : UUID.randomUUID().toString().substring(0, 8);
		a.guest = guest;
		accounts.put(a.userId, a);
		byName.put(a.userName, a);
		return a;
	}

	private void newSession(Account a) {
		a.sessionId = UUID.randomUUID().toString();
		a.loginCode = UUID.randomUUID().toString().replace("-", "");
	}

	private Map<String, Object> user(Account a) {
		Map<String, Object> d = new LinkedHashMap<>();
		d.put("userId", a.userId);
		d.put("userName", a.userName);
		return d;
	}

	private String guest() {
		Account a = create(null, null, true);
		newSession(a);
		Map<String, Object> d = user(a);
		d.put("passWord", a.passWord);
		d.put("sessionId", a.sessionId);
		d.put("loginCode", a.loginCode);
		return envelope(OK, "", d);
	}

	private String register(String userName, String passWord) {
		if (userName == null || userName.isEmpty() || passWord == null || passWord.isEmpty()) {
			return envelope(ERR_USER, "用户名和密码不能为空", null);
		}
		if (byName.containsKey(userName)) {
			return envelope(ERR_USER, "用户名已存在", null);
		}
		return envelope(OK, "", user(create(userName, passWord, false)));
	}

	private Account check(String userName, String passWord) {
		Account a = userName != null ? byName.get(userName) : null;
		return a != null && a.passWord.equals(passWord) ? a : null;
	}

	private String login(String userName, String passWord) {
		Account a = check(userName, passWord);
		if (a == null && StatisticServer.isToken(userName, passWord)) {
			// a platform user signs in with the statistics server's token; the first time makes the account
			a = byName.containsKey(userName) ? byName.get(userName) : create(userName, passWord, false);
		}
		if (a == null) {
			return envelope(ERR_USER, "用户名或密码错误", null);
		}
		newSession(a);
		Map<String, Object> d = user(a);
		d.put("sessionId", a.sessionId);
		d.put("loginCode", a.loginCode);
		d.put("param", (a.guest ? UserType.GUEST.type : 0) + "#" + a.userName);
		return envelope(OK, "", d);
	}

	private Account session(int userId, String sessionId, boolean end) {
		Account a = accounts.get(userId);
		if (a == null || a.sessionId == null || !a.sessionId.equals(sessionId)) {
			return null;
		}
		if (end) {
			a.sessionId = null;
			a.loginCode = null;
		}
		return a;
	}

	private String logout(int userId, String sessionId) {
		return session(userId, sessionId, true) == null ? envelope(ERR_SESSION, "会话无效", null) : envelope(OK, "", new LinkedHashMap<>());
	}

	private String session(int userId, String sessionId) {
		return session(userId, sessionId, false) == null ? envelope(ERR_SESSION, "会话无效", null) : envelope(OK, "", new LinkedHashMap<>());
	}

	private String account(String userName, String passWord, String destUserName) {
		if (check(userName, passWord) == null) {
			return envelope(ERR_USER, "用户名或密码错误", null);
		}
		Account dest = destUserName != null ? byName.get(destUserName) : null;
		return dest == null ? envelope(ERR_USER, "账号不存在", null) : envelope(OK, "", user(dest));
	}

	private String bindName(int userId, String userName, String passWord, String newName, String newPass) {
		Account a = check(userName, passWord);
		if (a == null || a.userId != userId) {
			return envelope(ERR_USER, "用户名或密码错误", null);
		}
		if (newName == null || newName.isEmpty() || newPass == null || newPass.isEmpty()) {
			return envelope(ERR_USER, "用户名和密码不能为空", null);
		}
		if (!newName.equals(a.userName) && byName.containsKey(newName)) {
			return envelope(ERR_USER, "用户名已存在", null);
		}
		byName.remove(a.userName);
		a.userName = newName;
		a.passWord = newPass;
		a.guest = false;
		byName.put(a.userName, a);
		Map<String, Object> d = user(a);
		d.put("passWord", a.passWord);
		return envelope(OK, "", d);
	}

	private String server(int userId) {
		if (!accounts.containsKey(userId)) {
			return envelope(ERR_USER, "账号不存在", null);
		}
		Map<String, Object> s = new LinkedHashMap<>();
		s.put("id", "1");
		s.put("name", "本地一区");
		s.put("url", config.getProperty("gameServer"));
		s.put("sort", 1);
		s.put("roleCount", GameServer.roleCount(userId));
		List<Object> list = new ArrayList<>();
		list.add(s);
		Map<String, Object> d = new LinkedHashMap<>();
		d.put("servers", list);
		return envelope(OK, "", d);
	}

	/** Billing: nothing is ever paid, so the account's money stays 0. */
	private String unpaid(int userId) {
		Map<String, Object> d = new LinkedHashMap<>();
		d.put("userId", userId);
		d.put("currMoney", 0L);
		d.put("totalMoney", 0L);
		return envelope(ERR_PAY, "未支付", d);
	}
}
