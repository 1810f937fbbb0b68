/*
 * Keeps one in-memory list of recharge orders for all accounts, and each lookup filters it by uid.
 * It answers the pay paths it registers on PlatformServer: payment and orderFrom list channels and
 * amounts from GROUPS, submit appends an order, third marks it sent, and result and history read
 * it back. Route handlers run while PlatformServer.handle holds the server's lock. payPage is
 * served by the HttpServer directly, so it takes the same lock before it reads the orders.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

import standin.PlatformServer.Reply;
import standin.PlatformServer.Request;

/**
 * STAND-IN for the recharge and user-center requests of the platform server (a billing service,
 * not rebuilt): the pay channels with their amounts, orders made from the channel and amount the
 * user picks, the third step (a UnionPay transaction number, or the address of this stand-in's
 * pay page), the order result and the account's recharge history, paged and filtered by done or
 * not done. No payment is ever taken: an order that reached the third step waits for payment
 * ("1") and stays unpaid. Registered from PlatformServer.
 */
final class PlatformRecharge {

	/** pay group id, its name; then its channels: id, name, code, amounts */
	private static final Object[][] GROUPS = {
		{ "3", "支付宝", "alipay", new Object[][] { { "301", "支付宝", "alipay", new int[] { 10, 30, 50, 100, 200, 500 } } } },
		{ "11", "网银", "bank", new Object[][] { { "1101", "网银支付", "bank", new int[] { 10, 50, 100, 500 } } } },
		{ "10", "银联", "unionpay", new Object[][] { { "1001", "银联手机支付", "unionpay", new int[] { 10, 50, 100, 500 } } } },
		{ "4", "充值卡", "card", new Object[][] { { "401", "神州行", "szx", new int[] { 10, 20, 30, 50, 100, 300, 500 } } } },
	};
	private static final String RATE = "1,元,10,元宝";
	private static final int MIN_AMOUNT = 1;
	private static final int MAX_AMOUNT = 1000000;
	/** history: no (more) records */
	private static final int NO_RECORDS = 83;

	private final PlatformServer server;
	private final String base;
	private final List<Order> orders = new ArrayList<>();

	private static final class Order {
		String number;
		String uid;
		Object[] channel;
		String payId;
		int amount;
		long created;
		/** 0 ordered, 1 sent to the third party; 7 and 8 (paid) never happen here */
		String status = "0";
	}

	private PlatformRecharge(PlatformServer server, String base) {
		this.server = server;
		this.base = base;
	}

	static void register(PlatformServer server, HttpServer http, String base) {
		PlatformRecharge r = new PlatformRecharge(server, base);
		server.route("/game/info/", q -> Reply.ok(Http.map("logopic", "", "name", gameName(q))));
		server.route("/order/payment/", r::payment);
		server.route("/order/add/", r::orderFrom);
		server.route("/order/submit", r::submit);
		server.route("/order/third/", r::third);
		server.route("/order/result/", r::result);
		server.route("/order/history/", r::history);
		http.createContext("/order/pay/", r::payPage);
	}

	private static String gameName(Request r) {
		return r.get("gamekey");
	}

	private static List<Object> amounts(Object[] channel) {
		List<Object> list = new ArrayList<>();
		int[] amounts = (int[]) channel[3];
		for (int i = 0; i < amounts.length; i++) {
			list.add(Http.map("id", String.valueOf(i + 1), "amount", String.valueOf(amounts[i])));
		}
		return list;
	}

	/** The channel of that group and channel id, or null. */
	private static Object[] channel(String payId, String channelId) {
		for (Object[] g : GROUPS) {
			for (Object[] c : (Object[][]) g[3]) {
				if (g[0].equals(payId) && c[0].equals(channelId)) {
					return c;
				}
			}
		}
		return null;
	}

	private static boolean isCard(Object[] channel) {
		return channel[2].equals("szx");
	}

	private Order order(Request r) {
		for (Order o : orders) {
			if (o.number.equals(r.get("orderid")) && o.uid.equals(r.account.uid)) {
				return o;
			}
		}
		return null;
	}

	private Reply payment(Request r) throws Exception {
		if (r.account == null) {
			return Reply.fail(PlatformServer.NO_SESSION, "请先登录");
		}
		List<Object> groups = new ArrayList<>();
		for (Object[] g : GROUPS) {
			List<Object> channels = new ArrayList<>();
			for (Object[] c : (Object[][]) g[3]) {
				channels.add(Http.map("id", c[0], "icon", "", "desc", PlatformServer.enc((String) c[1]), "name", PlatformServer.enc((String) c[1]), "code", c[2], "jump", "0",
						"off_swith_icon", "", "on_swith_icon", "", "amount", amounts(c)));
			}
			groups.add(Http.map("id", g[0], "icon", "", "desc", PlatformServer.enc((String) g[1]), "name", PlatformServer.enc((String) g[1]), "code", g[2], "sub", channels));
		}
		return Reply.ok(Http.map("rate", PlatformServer.enc(RATE), "allow", String.valueOf(MIN_AMOUNT), "gameid", r.get("gamekey"), "gamename", PlatformServer.enc(gameName(r)),
				"logopic", "", "account", PlatformServer.enc(r.account.name.isEmpty() ? r.account.nickname : r.account.name), "email", "", "list", groups));
	}

	private Reply orderFrom(Request r) throws Exception {
		if (r.account == null) {
			return Reply.fail(PlatformServer.NO_SESSION, "请先登录");
		}
		Object[] c = channel(r.get("payid"), r.get("channelid"));
		if (c == null) {
			return Reply.fail(PlatformServer.FAILED, "没有该支付方式");
		}
		List<Object> countries = new ArrayList<>();
		countries.add(Http.map("code", "CN", "name", PlatformServer.enc("中国")));
		return Reply.ok(Http.map("logopic", "", "gameid", r.get("gamekey"), "gamename", PlatformServer.enc(gameName(r)), "account", r.account.name,
				"email", "", "unit", PlatformServer.enc("元宝"), "status", "1", "captchaurl", "", "payid", r.get("payid"), "payname", PlatformServer.enc((String) c[1]),
				"channelid", c[0], "mold", "", "serverlist", new ArrayList<>(), "amountlist", amounts(c), "countrylist", countries));
	}

	private Reply submit(Request r) throws Exception {
		if (r.account == null) {
			return Reply.fail(PlatformServer.NO_SESSION, "请先登录");
		}
		Object[] c = channel(r.get("payid"), r.get("channelid"));
		if (c == null) {
			return Reply.fail(PlatformServer.FAILED, "没有该支付方式");
		}
		int amount;
		try {
			amount = Integer.parseInt(r.get("amount"));
		} catch (NumberFormatException e) {
			return Reply.fail(PlatformServer.FAILED, "充值金额错误");
		}
		if (amount < MIN_AMOUNT || amount > MAX_AMOUNT) {
			return Reply.fail(PlatformServer.FAILED, "充值金额错误");
		}
		if (isCard(c)) {
			boolean face = false;
			for (int a : (int[]) c[3]) {
				face |= a == amount;
			}
			if (!face || r.get("cardno").isEmpty() || r.get("cardkey").isEmpty()) {
				return Reply.fail(PlatformServer.FAILED, "请输入卡号、密码和面值");
			}
		}
		Order o = new Order();
		o.created = System.currentTimeMillis() / 1000;
		o.number = String.format("%d%04d", o.created, orders.size() + 1);
		o.uid = r.account.uid;
		o.channel = c;
		o.payId = r.get("payid");
		o.amount = amount;
		orders.add(o);
		return Reply.ok(Http.map("logopic", "", "gameid", r.get("gamekey"), "gamename", PlatformServer.enc(gameName(r)), "account", PlatformServer.enc(r.account.name),
				"email", "", "payname", PlatformServer.enc((String) c[1]), "servername", "", "order_number", o.number, "amount", String.valueOf(amount),
				"unit", PlatformServer.enc("元"), "mail", "", "create_time", String.valueOf(o.created)));
	}

	/** The order goes to the third party: a UnionPay transaction number, or the pay page's address. */
	private Reply third(Request r) {
		if (r.account == null) {
			return Reply.fail(PlatformServer.NO_SESSION, "请先登录");
		}
		Order o = order(r);
		if (o == null) {
			return Reply.fail(PlatformServer.FAILED, "订单不存在");
		}
		o.status = "1";
		if (o.payId.equals("10")) {
			return Reply.ok(Http.map("tn", UUID.randomUUID().toString().replace("-", ""), "mode", "01"));
		}
		return Reply.ok(Http.map("url", base + "/order/pay/?orderid=" + o.number, "client", "", "trans", o.number));
	}

	private Reply result(Request r) throws Exception {
		if (r.account == null) {
			return Reply.fail(PlatformServer.NO_SESSION, "请先登录");
		}
		Order o = order(r);
		if (o == null) {
			return Reply.fail(PlatformServer.FAILED, "订单不存在");
		}
		return Reply.ok(Http.map("success", "0", "status", o.status, "amount", String.valueOf(o.amount), "errMsg", "",
				"ordernumber", o.number, "msg", PlatformServer.enc("订单未支付")));
	}

	/** The account's orders, newest first: status 0 all, 1 done, 2 not done; count from startid. */
	private Reply history(Request r) {
		if (r.account == null) {
			return Reply.fail(PlatformServer.NO_SESSION, "请先登录");
		}
		List<Order> list = new ArrayList<>();
		for (int i = orders.size() - 1; i >= 0; i--) {
			Order o = orders.get(i);
			boolean done = o.status.equals("7") || o.status.equals("8");
			boolean shown = r.get("status").equals("1") ? done : r.get("status").equals("2") ? !done : true;
			if (o.uid.equals(r.account.uid) && shown) {
				list.add(o);
			}
		}
		int start;
		int count;
		try {
			start = Integer.parseInt(r.get("startid"));
			count = r.get("count").isEmpty() ? list.size() : Integer.parseInt(r.get("count"));
		} catch (NumberFormatException e) {
			return Reply.fail(PlatformServer.FAILED, "参数错误");
		}
		// No code here sets status 7 or 8, so the done filter ("1") keeps no orders and the
		// request always ends here with NO_RECORDS. The same happens for an account with no orders
		// or a startid at or past its last order.
		if (start < 0 || start >= list.size()) {
			return Reply.fail(NO_RECORDS, "没有更多充值记录");
		}
		DateTimeFormatter month = DateTimeFormatter.ofPattern("yyyyMM").withZone(ZoneId.systemDefault());
		List<Object> page = new ArrayList<>();
		for (Order o : list.subList(start, Math.min(list.size(), start + count))) {
			int total = 0;
			for (Order m : list) {
				if (month.format(Instant.ofEpochSecond(m.created)).equals(month.format(Instant.ofEpochSecond(o.created)))) {
					total += m.amount;
				}
			}
			page.add(Http.map("amount", String.valueOf(o.amount), "order_number", o.number, "create_time", String.valueOf(o.created),
					"status", o.status, "gamename", gameName(r), "payid", o.payId, "channelid", o.channel[0],
					"monthTotalAmount", String.valueOf(total), "icon", "",
					"paymentname", Base64.getEncoder().encodeToString(((String) o.channel[1]).getBytes(StandardCharsets.UTF_8))));
		}
		return Reply.ok(Http.map("list", page));
	}

	/** The third party's pay page of an order: it takes no payment. */
	private void payPage(HttpExchange ex) {
		try {
			String query = ex.getRequestURI().getQuery();
			String text = null;
			synchronized (server) {
				for (Order o : orders) {
					if (query != null && query.equals("orderid=" + o.number)) {
						text = "<html><body>订单 " + o.number + "：" + o.amount + " 元。本机不收款，订单未支付。</body></html>";
					}
				}
			}
			Http.send(ex, text == null ? 404 : 200, "text/html; charset=UTF-8", text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			ex.close();
		}
	}
}
