package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;

/**
 * STAND-IN for the login server of the platform SDK (net.velvevo.gameplatform), which can't be
 * had here. It answers the JSON POSTs of LoginFlowTaskManager at the paths of VelvevoConfig with
 * what DataManager2 reads: {"info":{"result","errorinfo"},"data":...} as AES/ECB/PKCS5 under the
 * empty key, in Base64. The answers come from the request and the accounts, sessions, login records
 * (per device, that is per client address) and reset codes it keeps in memory; a reset code, which
 * a user would get by mail or SMS, is read with sentCode. The third-party login pages are its own:
 * they grant a token at once and redirect with it. Its address is the meta-data "serverurl" of the
 * manifest, the one the platform reads. Other stand-in files add paths (recharge, user center) with
 * route().
 */
public class PlatformServer {

	static final int OK = 0;
	static final int FAILED = 1;
	static final int NO_SESSION = 2;
	static final int LOGIN_FAILED = 11;
	static final int EXPIRED = 12;
	static final String PASS_TEL = "400-000-0001";
	static final String PAY_TEL = "400-000-0002";
	static final String SERVICE_QQ = "10001";

	private static volatile PlatformServer running;

	private final Gson gson = new Gson();
	private final String base;
	private final String gameServer;
	private final HttpServer http;
	private final Map<String, Route> routes = new HashMap<>();
	private final Map<String, Account> byName = new HashMap<>();
	private final Map<String, Account> bySession = new HashMap<>();
	private final Map<String, Account> visitors = new HashMap<>();
	private final Map<String, Account> byToken = new HashMap<>();
	private final Map<String, String> granted = new HashMap<>();
	private final Map<String, LinkedList<Account>> records = new HashMap<>();
	private final Map<String, String> codes = new HashMap<>();
	private final Set<String> verified = new HashSet<>();
	private final SecureRandom random = new SecureRandom();
	private int nextUid = 20001;

	/** What a path answers to one request. */
	public interface Route {
		Reply answer(Request request) throws Exception;
	}

	/** A request: its JSON fields, the client's address and the account of its session (or null). */
	public static final class Request {
		public final JsonObject fields;
		public final String device;
		public final Account account;

		Request(JsonObject fields, String device, Account account) {
			this.fields = fields;
			this.device = device;
			this.account = account;
		}

		/** A field as text (the platform sends numbers for some), or "" when missing. */
		public String get(String key) {
			JsonElement e = fields.get(key);
			return e == null || e.isJsonNull() ? "" : e.getAsString();
		}
	}

	/** The info code and message of a reply, and its data (a Map, List or null). */
	public static final class Reply {
		final int code;
		final String message;
		final Object data;

		Reply(int code, String message, Object data) {
			this.code = code;
			this.message = message;
			this.data = data;
		}

		public static Reply ok(Object data) {
			return new Reply(OK, "", data);
		}

		public static Reply fail(int code, String message) {
			return new Reply(code, message, null);
		}
	}

	public static final class Account {
		public final String uid;
		/** account_mark: 0 visitor, 1 mail, 2 mobile, 3 weibo, 4 tencent, 5 user name */
		public final String mark;
		/** mail, mobile or user name; "" for visitors and third-party users */
		public final String name;
		public final String nickname;
		String password;
		String lastServer;

		Account(String uid, String mark, String name, String nickname, String password) {
			this.uid = uid;
			this.mark = mark;
			this.name = name;
			this.nickname = nickname;
			this.password = password;
		}
	}

	private PlatformServer(String serverUrl, String gameServer) throws Exception {
		base = serverUrl;
		this.gameServer = gameServer;
		URI url = new URI(serverUrl);
		http = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
		http.createContext("/", ex -> Http.serve(ex, this::handle));
		route("/sys/net/", r -> Reply.ok(Http.map("ip", r.device)));
		route("/sys/gamestart/", r -> Reply.ok(Http.map("gameid", r.get("gamekey"))));
		route("/sys/gamedeactivate/", this::onlineTime);
		route("/sys/abnormal/", this::abnormal);
		route("/social/third/", r -> Reply.ok(thirdParties()));
		route("/user/checklogin/", this::checkLogin);
		route("/user/tmpuser/", this::visitor);
		route("/user/login/", this::login);
		route("/user/relogin/", this::relogin);
		route("/user/oauthlogin/", this::oauthLogin);
		route("/user/register/", this::register);
		route("/user/changepass/", this::changePassword);
		route("/game/serviceconfig", r -> Reply.ok(Http.map("passservicetel", PASS_TEL, "payservicetel", PAY_TEL, "serviceqq", SERVICE_QQ)));
		route("/user/checkaccount/", r -> byName.containsKey(r.get("mail")) ? Reply.fail(FAILED, "该账号已被注册") : Reply.ok(null));
		route("/user/resetpass1/", this::sendCode);
		route("/user/resetpass2/", this::verifyCode);
		route("/user/resetpass3/", this::resetPassword);
		route("/user/delloginrecord/", this::deleteRecord);
		route("/game/addplayhistory/", this::addPlayHistory);
		PlatformRecharge.register(this, http, base);
		http.start();
	}

	/** Starts the server on the manifest's serverurl; a running one is returned as it is. */
	public static synchronized PlatformServer start() throws Exception {
		if (running == null) {
			Properties p = new Properties();
			try (InputStream in = PlatformServer.class.getClassLoader().getResourceAsStream("properties/appConfig.properties")) {
				p.load(in);
			}
			running = new PlatformServer(Http.metaData("serverurl"), p.getProperty("gameServer"));
		}
		return running;
	}

	public static synchronized void stop() {
		if (running != null) {
			running.http.stop(0);
			running = null;
		}
	}

	/** Answers path (exactly) with route; a later route for the same path replaces the former. */
	public synchronized void route(String path, Route route) {
		routes.put(path, route);
	}

	/** The last reset code sent to account by mail or SMS, or null. */
	public synchronized String sentCode(String account) {
		return codes.get(account);
	}

	private void handle(HttpExchange ex) throws Exception {
		String path = ex.getRequestURI().getPath();
		if (path.startsWith("/social/oauth/")) {
			oauthPage(ex, path.substring("/social/oauth/".length()).replace("/", ""));
			return;
		}
		Route route;
		Reply reply;
		synchronized (this) {
			route = routes.get(path);
			if (route != null) {
				String body = Http.read(ex.getRequestBody());
				JsonObject fields = body.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
				JsonElement session = fields.get("session");
				reply = route.answer(new Request(fields, ex.getRemoteAddress().getAddress().getHostAddress(),
						session == null || session.isJsonNull() ? null : bySession.get(session.getAsString())));
			} else {
				reply = null;
			}
		}
		if (reply == null) {
			Http.send(ex, 404, "text/plain", new byte[0]);
			return;
		}
		Map<String, Object> info = new LinkedHashMap<>();
		info.put("result", String.valueOf(reply.code));
		info.put("errorinfo", reply.message);
		Map<String, Object> env = new LinkedHashMap<>();
		env.put("info", info);
		if (reply.data != null) {
			env.put("data", reply.data);
		}
		// the platform decrypts under the empty key (16 zero bytes)
		Http.send(ex, 200, "text/plain; charset=UTF-8", Http.encrypt(gson.toJson(env), ""));
	}

	static String md5(String text) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
			sb.append(String.format("%02x", b));
		}
		return sb.toString();
	}

	/** Text that the platform URL-decodes (names, descriptions). */
	static String enc(String text) throws Exception {
		return URLEncoder.encode(text, "UTF-8");
	}

	private Reply onlineTime(Request r) {
		String[] t = r.get("timestamp").split("\\|");
		try {
			if (t.length == 2 && Long.parseLong(t[1]) >= Long.parseLong(t[0])) {
				return Reply.ok(null);
			}
		} catch (NumberFormatException e) {
			// answered below
		}
		return Reply.fail(FAILED, "时间格式错误");
	}

	private Reply abnormal(Request r) {
		System.err.println("platform parse error: " + new String(Base64.getMimeDecoder().decode(r.get("content")), StandardCharsets.UTF_8));
		return Reply.ok(null);
	}

	private List<Object> thirdParties() throws Exception {
		List<Object> list = new ArrayList<>();
		list.add(Http.map("id", "1", "name", enc("新浪微博"), "desc", enc("用微博账号登录"), "link", base + "/social/oauth/weibo/", "img", ""));
		list.add(Http.map("id", "2", "name", enc("腾讯QQ"), "desc", enc("用QQ账号登录"), "link", base + "/social/oauth/tencent/", "img", ""));
		return list;
	}

	/** A third party's authorization page: it grants a new token at once and redirects with it. */
	private void oauthPage(HttpExchange ex, String platform) throws Exception {
		if (platform.equals("done")) {
			Http.send(ex, 200, "text/html; charset=UTF-8", "<html><body>OK</body></html>".getBytes(StandardCharsets.UTF_8));
			return;
		}
		if (!platform.equals("weibo") && !platform.equals("tencent")) {
			Http.send(ex, 404, "text/plain", new byte[0]);
			return;
		}
		String token = UUID.randomUUID().toString();
		synchronized (this) {
			granted.put(token, platform);
		}
		ex.getResponseHeaders().set("Location", base + "/social/oauth/done/?sfrom=mobile&platform=" + platform + "&content=" + token);
		ex.sendResponseHeaders(302, -1);
	}

	/** A new account; its nickname is its name, or nickPrefix and its uid. */
	private Account create(String mark, String name, String password, String nickPrefix) {
		String uid = String.valueOf(nextUid++);
		Account a = new Account(uid, mark, name, nickPrefix == null ? name : nickPrefix + uid, password);
		if (!name.isEmpty()) {
			byName.put(name, a);
		}
		return a;
	}

	/** A new session for a, put first in the login records of the device; the login object of the reply. */
	private Reply loggedIn(Account a, Request r) throws Exception {
		LinkedList<Account> list = records.computeIfAbsent(r.device, k -> new LinkedList<>());
		list.remove(a);
		list.addFirst(a);
		return Reply.ok(session(a));
	}

	private Map<String, Object> session(Account a) throws Exception {
		bySession.values().remove(a);
		String session = UUID.randomUUID().toString().replace("-", "");
		bySession.put(session, a);
		Map<String, Object> d = user(a);
		d.put("session", session);
		Map<String, Object> server = server();
		if (a.lastServer != null) {
			d.put("lastserver", server);
		}
		d.put("roleaccount", a.lastServer != null ? "1" : "0");
		List<Object> servers = new ArrayList<>();
		servers.add(server);
		d.put("serverlist", servers);
		return d;
	}

	private Map<String, Object> user(Account a) throws Exception {
		Map<String, Object> d = Http.map("uid", a.uid, "account_mark", a.mark, "nickname", enc(a.nickname));
		if (a.mark.equals("1")) {
			d.put("mail", a.name);
		} else if (a.mark.equals("2")) {
			d.put("mobile", a.name);
		} else if (a.mark.equals("5")) {
			d.put("username", enc(a.name));
		}
		return d;
	}

	/** The one game server, the game server stand-in's address. */
	private Map<String, Object> server() throws Exception {
		return Http.map("server_id", "1", "server_no", "1", "server_name", enc("本地一区"), "server_url", gameServer,
				"server_enabled", "1", "server_net", "1", "is_new", "0", "is_command", "1", "is_full", "1",
				"is_show", "1", "show_desc", "1", "is_open", "1", "open_time", "");
	}

	private Reply checkLogin(Request r) throws Exception {
		List<Object> list = new ArrayList<>();
		boolean visitor = false;
		for (Account a : records.getOrDefault(r.device, new LinkedList<>())) {
			list.add(user(a));
			visitor |= a.mark.equals("0");
		}
		return Reply.ok(Http.map("tmpUserStatus", visitor ? "1" : "0", "loginGameMailList", list, "loginMacMailList", new ArrayList<>()));
	}

	/** The device's visitor account (by its WLAN MAC, or its address when it sends none), made on first use. */
	private Reply visitor(Request r) throws Exception {
		String key = r.get("wlan").isEmpty() ? "ip:" + r.device : "wlan:" + r.get("wlan");
		Account a = visitors.get(key);
		if (a == null) {
			a = create("0", "", null, "游客");
			visitors.put(key, a);
		}
		return loggedIn(a, r);
	}

	private Reply login(Request r) throws Exception {
		Account a = byName.get(r.get("username"));
		if (a == null || !md5(md5(a.password) + r.get("timestamp")).equals(r.get("password"))) {
			return Reply.fail(LOGIN_FAILED, "账号或密码错误");
		}
		return loggedIn(a, r);
	}

	/** Login without a password: only for an account in this device's login records. */
	private Reply relogin(Request r) throws Exception {
		Account a = byName.get(r.get("username"));
		if (a == null || !records.getOrDefault(r.device, new LinkedList<>()).contains(a)) {
			return Reply.fail(LOGIN_FAILED, "请重新登录");
		}
		return loggedIn(a, r);
	}

	private Reply oauthLogin(Request r) throws Exception {
		String token = new String(Base64.getMimeDecoder().decode(r.get("content")), StandardCharsets.UTF_8);
		String platform = granted.get(token);
		if (platform == null || !platform.equals(r.get("platform"))) {
			return Reply.fail(EXPIRED, "授权已过期");
		}
		Account a = byToken.get(token);
		if (a == null) {
			a = create(platform.equals("weibo") ? "3" : "4", "", null, platform.equals("weibo") ? "微博用户" : "QQ用户");
			byToken.put(token, a);
		}
		return loggedIn(a, r);
	}

	private Reply register(Request r) throws Exception {
		String name = r.get("mail");
		String mark = r.get("mark");
		if (!mark.equals("1") && !mark.equals("2") && !mark.equals("5")) {
			return Reply.fail(FAILED, "请输入正确的邮箱、手机号或用户名");
		}
		if (byName.containsKey(name)) {
			return Reply.fail(FAILED, "该账号已被注册");
		}
		if (r.get("password").isEmpty()) {
			return Reply.fail(FAILED, "密码不能为空");
		}
		return Reply.ok(session(create(mark, name, r.get("password"), null)));
	}

	private Reply changePassword(Request r) {
		if (r.account == null) {
			return Reply.fail(NO_SESSION, "请先登录");
		}
		if (r.account.password == null || !r.account.password.equals(r.get("oldpass"))) {
			return Reply.fail(FAILED, "原密码错误");
		}
		r.account.password = r.get("newpass");
		return Reply.ok(null);
	}

	private Reply sendCode(Request r) {
		if (!byName.containsKey(r.get("mail"))) {
			return Reply.fail(FAILED, "账号不存在");
		}
		codes.put(r.get("mail"), String.format("%06d", random.nextInt(1000000)));
		verified.remove(r.get("mail"));
		return Reply.ok(null);
	}

	private Reply verifyCode(Request r) {
		String code = codes.get(r.get("mail"));
		if (code == null || !code.equals(r.get("seccode"))) {
			return Reply.fail(FAILED, "验证码错误");
		}
		verified.add(r.get("mail"));
		return Reply.ok(null);
	}

	private Reply resetPassword(Request r) {
		if (!verified.remove(r.get("mail")) || r.get("password").isEmpty()) {
			return Reply.fail(FAILED, "请先验证");
		}
		codes.remove(r.get("mail"));
		byName.get(r.get("mail")).password = r.get("password");
		return Reply.ok(null);
	}

	private Reply deleteRecord(Request r) {
		LinkedList<Account> list = records.getOrDefault(r.device, new LinkedList<>());
		return list.removeIf(a -> a.uid.equals(r.get("uid"))) ? Reply.ok(null) : Reply.fail(FAILED, "没有该登录记录");
	}

	private Reply addPlayHistory(Request r) {
		if (r.account == null) {
			return Reply.fail(NO_SESSION, "请先登录");
		}
		if (!r.get("serverid").equals("1")) {
			return Reply.fail(FAILED, "没有该区服");
		}
		r.account.lastServer = r.get("serverid");
		return Reply.ok(null);
	}
}
