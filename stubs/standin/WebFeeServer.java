package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * STAND-IN for the web-fee server of the pay screen com.branovex.webfee, which can't be had here. It answers the
 * GET requests under /sns-clientV4 (encrypt key, SMS result, card pay, Alipay and handpay orders, aidou balance
 * and pay, user login, register, validate code, password) with {"result":{"resultcode","resultmsg"},...}, from
 * the keys and users it keeps in memory. Its address is webfeeServer in properties/appConfig.properties,
 * the setting the screen's HttpUtil sends every request to. Nothing is ever paid: it gets no SMS, card or aidou
 * charge from anyone, and the Alipay and handpay orders it opens stay unpaid.
 */
public class WebFeeServer {

	private static volatile WebFeeServer running;

	private final Gson gson = new Gson();
	private final HttpServer http;
	private final Random random = new Random();
	private final Map<String, String> keys = new HashMap<>();
	private final Map<String, User> users = new HashMap<>();
	private int nextUserId = 20001;

	static class User {
		int userId;
		String phone;
		String password;
		String nickName;
		String imsi;
	}

	private WebFeeServer(URI url) throws Exception {
		http = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
		http.createContext("/sns-clientV4/", ex -> Http.serve(ex, this::handle));
		http.start();
	}

	/** Starts the server on the webfeeServer of appConfig.properties; a running one is returned as it is. */
	public static synchronized WebFeeServer start() throws Exception {
		if (running == null) {
			running = new WebFeeServer(new URI(AccountServer.config().getProperty("webfeeServer")));
		}
		return running;
	}

	public static synchronized void stop() {
		if (running != null) {
			running.http.stop(0);
			running = null;
		}
	}

	private void handle(HttpExchange ex) throws Exception {
		Map<String, String> q = new HashMap<>();
		String query = ex.getRequestURI().getRawQuery();
		for (String kv : query == null ? new String[0] : query.split("&")) {
			int i = kv.indexOf('=');
			if (i > 0) {
				q.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
			}
		}
		String path = ex.getRequestURI().getPath().substring("/sns-clientV4".length());
		String reply;
		synchronized (this) {
			reply = reply(path, q, "http://" + ex.getRequestHeaders().getFirst("Host"));
		}
		Http.send(ex, reply == null ? 404 : 200, "application/json; charset=UTF-8",
				reply == null ? new byte[0] : reply.getBytes(StandardCharsets.UTF_8));
	}

	private String reply(String path, Map<String, String> q, String base) throws Exception {
		switch (path) {
		case "/BSDK/action/getEncryptKey.json":
			return encryptKey(q.get("fromer"));
		case "/BSDK/action/resultOfSMS.json":
			return smsResult(q);
		case "/BSDK/pay/requestForSZF.json":
			return cardPay(q);
		case "/BSDK/newPay/alipayRequest.json":
			return order(q, null, base);
		case "/BSDK/newPay/xmobo.json":
			return order(q, q.get("randomCode"), base);
		case "/BSDK/action/getAiDouBalance.json":
			return aidouBalance(q.get("USERID"));
		case "/BSDK/pay/netAidouPay.json":
			return aidouPay(q);
		case "/four/basic/getMobilePhone.json":
			return mobilePhone(q.get("imsi"));
		case "/four/user/userLogin.json":
			return login(q.get("account"), q.get("cipher"), q.get("imsi"));
		case "/four/user/retrievePassword.json":
			return users.containsKey(q.get("phone")) ? result(0, "", null) : result(1, "该帐号不存在", null);
		case "/four/action/getValidateCode.json":
			return validateCode(q.get("phone"));
		case "/four/user/userRegister.json":
			return register(q.get("mobilePhone"), q.get("gender"));
		default:
			return null;
		}
	}

	/** The reply: result{resultcode, resultmsg}, the message also at the top (some tasks read it there), and the data. */
	private String result(int code, String msg, Map<String, Object> data) {
		Map<String, Object> result = new LinkedHashMap<>();
		result.put("resultcode", code);
		result.put("resultmsg", msg);
		Map<String, Object> r = new LinkedHashMap<>();
		r.put("result", result);
		r.put("resultmsg", msg);
		if (data != null) {
			r.putAll(data);
		}
		return gson.toJson(r);
	}

	private String digits(int n) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < n; i++) {
			sb.append(random.nextInt(10));
		}
		return sb.toString();
	}

	private static int num(String s) {
		try {
			return Integer.parseInt(s);
		} catch (Exception e) {
			return -1;
		}
	}

	private String encryptKey(String fromer) {
		if (fromer == null || fromer.isEmpty()) {
			return result(1, "缺少fromer", null);
		}
		return result(0, "", Http.map("desKey", keys.computeIfAbsent(fromer, f -> Long.toHexString(random.nextLong() | Long.MIN_VALUE))));
	}

	/** validatecode = md5(Base64(DES(src, the fromer's key))), line breaks of the Base64 as LF when lf, else CRLF. */
	private boolean signed(Map<String, String> q, String src, boolean lf) throws Exception {
		String key = keys.get(q.get("fromer"));
		if (key == null || q.get("validatecode") == null) {
			return false;
		}
		Cipher des = Cipher.getInstance("DES/ECB/PKCS5Padding");
		des.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), 0, 8, "DES"));
		String b64 = Base64.getMimeEncoder().encodeToString(des.doFinal(src.getBytes(StandardCharsets.UTF_8)));
		byte[] md5 = MessageDigest.getInstance("MD5").digest((lf ? b64.replace("\r\n", "\n") : b64).getBytes(StandardCharsets.UTF_8));
		StringBuilder hex = new StringBuilder();
		for (byte b : md5) {
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString().equals(q.get("validatecode"));
	}

	/** No SMS reaches this machine from a carrier, so no charge stands for the serial: 01, not paid. */
	private String smsResult(Map<String, String> q) {
		String content = q.get("smscontent");
		if (content == null || !content.endsWith(q.get("gameUserId") + q.get("serialno"))) {
			return result(1, "参数错误", null);
		}
		return result(0, "未收到扣费短信，支付未成功", Http.map("resultKey", "01"));
	}

	/** Checks the order; then the card would go to its issuer, which this machine hasn't: the card is refused. */
	private String cardPay(Map<String, String> q) throws Exception {
		if (!signed(q, q.get("serialno") + q.get("cardno") + q.get("fromer"), true)) {
			return result(1, "验证码错误", null);
		}
		int cardType = num(q.get("cardType"));
		if (cardType < 0 || cardType > 2) {
			return result(1, "不支持的充值卡类型", null);
		}
		if (num(q.get("denomination")) < num(q.get("money")) || num(q.get("money")) <= 0) {
			return result(1, "充值卡面额不足", null);
		}
		return result(1, "充值卡无效：无法向发卡方核实卡号" + q.get("cardno"), null);
	}

	/** Opens an Alipay order, or a handpay one when randomCode is given; nothing here ever pays it. */
	private String order(Map<String, String> q, String randomCode, String base) throws Exception {
		if (!signed(q, q.get("serialno") + q.get("gameUserId") + q.get("fromer"), false)) {
			return result(1, "验证码错误", null);
		}
		if (num(q.get("money")) <= 0) {
			return result(1, "金额错误", null);
		}
		if (randomCode != null && !randomCode.matches("\\d{4}")) {
			return result(1, "随机码错误", null);
		}
		String transactionId = "T" + q.get("serialno");
		if (randomCode == null) {
			return result(0, "", Http.map("transactionId", transactionId));
		}
		return result(0, "", Http.map("transactionId", transactionId,
				"payUrl", base + "/sns-clientV4/BSDK/newPay/xmoboPay.json?transactionId=" + transactionId + "&randomCode=" + randomCode));
	}

	private User user(String userId) {
		for (User u : users.values()) {
			if (String.valueOf(u.userId).equals(userId)) {
				return u;
			}
		}
		return null;
	}

	/** Nothing is ever paid, so each account's aidou balance is 0. */
	private String aidouBalance(String userId) {
		return user(userId) == null ? result(1, "用户不存在", null) : result(0, "", Http.map("aidouBalance", 0));
	}

	private String aidouPay(Map<String, String> q) throws Exception {
		if (!signed(q, q.get("serialno") + q.get("USERID") + q.get("gameId") + q.get("fromer"), true)) {
			return result(1, "验证码错误", null);
		}
		if (user(q.get("USERID")) == null) {
			return result(1, "用户不存在", null);
		}
		return result(1, "爱豆余额不足：余额0，需支付" + q.get("money"), null);
	}

	private Map<String, Object> account(User u) {
		return Http.map("userId", u.userId, "nickName", u.nickName, "mobilePhone", u.phone, "mobilephone", u.phone);
	}

	/** The account last logged in with this IMSI. */
	private String mobilePhone(String imsi) {
		for (User u : users.values()) {
			if (u.imsi != null && u.imsi.equals(imsi)) {
				Map<String, Object> d = account(u);
				d.put("accountStatus", 1);
				return result(0, "", d);
			}
		}
		return result(1, "该手机没有绑定帐号", null);
	}

	private String login(String account, String password, String imsi) {
		User u = users.get(account);
		if (u == null || !u.password.equals(password)) {
			return result(1, "帐号或密码错误", null);
		}
		if (imsi != null && !imsi.isEmpty()) {
			u.imsi = imsi;
		}
		return result(0, "", account(u));
	}

	private String validateCode(String phone) {
		if (phone == null || !phone.matches("1\\d{10}")) {
			return result(1, "手机号码无效", null);
		}
		if (users.containsKey(phone)) {
			return result(1, "该手机号已经注册", null);
		}
		return result(0, "", Http.map("validateCode", "验证码[" + digits(4) + "]"));
	}

	/** A new account on the phone number; its password would go to the phone by SMS. */
	private String register(String phone, String gender) {
		if (phone == null || !phone.matches("1\\d{10}")) {
			return result(1, "手机号码无效", null);
		}
		if (users.containsKey(phone)) {
			return result(1, "该手机号已经注册", null);
		}
		if (!"1".equals(gender) && !"2".equals(gender)) {
			return result(1, "请选择性别", null);
		}
		User u = new User();
		u.userId = nextUserId++;
		u.phone = phone;
		u.password = digits(6);
		u.nickName = "玩家" + u.userId;
		users.put(phone, u);
		return result(0, "", account(u));
	}
}
