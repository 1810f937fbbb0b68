package standin;

import com.alnetix.game.message.request.RoleCreateReq;
import com.alnetix.game.message.request.RoleEnterReq;
import com.alnetix.game.message.request.SceneEnterReq;
import com.alnetix.game.module.game.model.ModelManager;
import com.alnetix.game.module.game.model.dto.BoxDto;
import com.alnetix.game.module.game.model.dto.BuildAllDto;
import com.alnetix.game.module.game.model.dto.BuildDto;
import com.alnetix.game.module.game.model.dto.DataManager;
import com.alnetix.game.module.game.model.dto.HeroDto;
import com.alnetix.game.module.game.model.dto.HeroExpDto;
import com.alnetix.game.module.game.model.dto.PlotListDto;
import com.alnetix.game.module.game.model.dto.PveMapDto;
import com.alnetix.game.module.game.model.dto.ResLimitDto;
import com.alnetix.game.module.game.model.dto.ScienceDto;
import com.alnetix.game.module.game.model.dto.SoldierDto;
import com.alnetix.game.module.game.model.dto.SpellDto;
import com.alnetix.game.module.game.model.dto.TaskDto;
import com.alnetix.game.module.role.RoleBody;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

/**
 * STAND-IN for the game's server, which can't be had here. It speaks the game's socket framing
 * (int length, then int command id, UTF session id, int sequence and the body) on the address
 * "gameServer" of properties/appConfig.properties, and answers each request from what the game
 * sends and a small state it keeps per account and role (resources, buildings, heroes, soldiers,
 * spells, science, tasks, goods, orders, the PVE map), with the game's own data tables
 * (/assets/res/data, read through DataManager) for codes, costs and times. After each request it
 * pushes 60001 with the role attributes it changed and 67002 for tasks that changed. Orders are
 * never paid. The account server (AccountServer) vouches for the loginCode.
 */
public class GameServer {

	static final long TOLERANCE = 5000;
	static final int FARMER_PER_BUILD = 5;
	static final int HERO_MAX = 30;
	static final int STAR_MAX = 5;
	static final int REFRESH_SECONDS = 1800;
	static final int REFRESH_GOLD = 10;
	static final int SWEEP_SECONDS = 600;
	static final int SWEEP_MAX = 48;
	static final int SHIELD_NEW = 24 * 3600;
	static final int SHIELD_DEFEAT = 3600;
	static final int REBIRTH_SECONDS = 300;
	static final int REBIRTH_GOLD = 5;
	static final int BUY_MAX = 5;
	static final int[] ONLINE_STEPS = { 300, 600, 1200, 1800 };
	/** Role attribute ids of the six costs of every table: money, wood, stone, jade, cloth, herb. */
	static final int[] COST_ATTR = { RoleBody.ATTRIBUTE_MONEY, RoleBody.ATTRIBUTE_MU, RoleBody.ATTRIBUTE_SHI, RoleBody.ATTRIBUTE_YU,
			RoleBody.ATTRIBUTE_BU, RoleBody.ATTRIBUTE_CAO };
	static final byte CODE_MAIN = 1, CODE_BARRACKS = 7, CODE_SCIENCE = 8, CODE_RUNE = 10;

	/** The market: id, name, gold, money, exp, wood %, stone %, price, icon, type (0 plain, 1 limited count, 2 today only), currency (0 gold, 1 real money). */
	static final Object[][] GOODS = {
			{ "1001", "木材补满", 0, 0, 0, -1, 0, 20, "0", 0, 0 },
			{ "1002", "石材补满", 0, 0, 0, 0, -1, 20, "0", 0, 0 },
			{ "1003", "银币袋", 0, 10000, 0, 0, 0, 30, "0", 1, 0 },
			{ "1004", "经验丹", 0, 0, 500, 0, 0, 15, "0", 2, 0 },
			{ "2001", "60元宝", 60, 0, 0, 0, 0, 6, "0", 0, 1 },
			{ "2002", "300元宝", 300, 0, 0, 0, 0, 30, "0", 0, 1 } };

	/** How far this server's clock runs ahead of the machine's: a test lets hours pass with it. */
	public static long later;

	private static GameServer running;

	private final ServerSocket server;
	private final DataManager data = new DataManager();
	private final Map<String, String[]> pveScenes;
	private final Map<Integer, Role> roles = new LinkedHashMap<>();
	private final List<Conn> conns = new ArrayList<>();
	private final Random random = new Random();
	private int nextRole = 1, nextSession = 1, nextOrder = 1, nextTask = 1;

	static class Build {
		String id, model;
		int x, y, farmers;
		long upEnd, resAt, queueAt;
		double res;
		final Map<Integer, Integer> stock = new TreeMap<>();
		final List<int[]> queue = new ArrayList<>();
	}

	static class Hero {
		String id, buildId = "", soldiers = "";
		int level = 1, exp, star, sstar;
		long deadUntil;
	}

	static class Task {
		String id, taskId, heroId;
		int state;
	}

	static class Ball {
		byte status;
		String sceneId = "", plotId = "";
		int resType, perHour;
		long since;
	}

	static class Enemy {
		String roleId, name, sceneId;
		int level, race, winRpt, failRpt, smy, wd, jad, dak;
		Role role;
		boolean fired;
	}

	static class Role {
		int userId;
		String id, name, guide, mapId, plotId = "";
		byte race;
		final int[] attr = new int[18];
		int freeFarmers, onlineStep, plotsCleared;
		String lastPlot;
		long shieldEnd, refreshAt, onlineAt, leftAt, sweepAt;
		long drawDay;
		final Map<String, Build> builds = new LinkedHashMap<>();
		final Map<String, Hero> heroes = new LinkedHashMap<>();
		final Map<Integer, String> science = new TreeMap<>();
		final Map<Integer, Long> scienceEnd = new HashMap<>();
		final List<Task> tasks = new ArrayList<>();
		final Map<Integer, Ball> balls = new TreeMap<>();
		final Map<String, Integer> bought = new HashMap<>();
		final Map<String, Object[]> orders = new LinkedHashMap<>();
		final List<String> events = new ArrayList<>();
		final List<String> daily = new ArrayList<>();
		int[] dayAttr = new int[18];
		long day;
		Enemy enemy;
	}

	private GameServer(String host, int port) throws Exception {
		data.init(ModelManager.path);
		pveScenes = rows(ModelManager.path + "PveSceneDto.txt");
		server = new ServerSocket(port, 50, InetAddress.getByName(host));
		Thread accept = new Thread(this::accept, "standin-game-server");
		accept.setDaemon(true);
		accept.start();
	}

	/** Starts the server on "gameServer" of appConfig.properties; a running one is returned as it is. */
	public static synchronized GameServer start() throws Exception {
		if (running == null) {
			String[] hp = AccountServer.config().getProperty("gameServer").split(":");
			running = new GameServer(hp[0], Integer.parseInt(hp[1]));
		}
		return running;
	}

	public static synchronized void stop() {
		if (running != null) {
			try {
				running.server.close();
				synchronized (running) {
					for (Conn c : running.conns) {
						c.socket.close();
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			running = null;
		}
	}

	/** Number of roles the account has here, for the account server's server list. */
	static synchronized int roleCount(int userId) {
		if (running == null) {
			return 0;
		}
		synchronized (running) {
			return running.roles.containsKey(userId) ? 1 : 0;
		}
	}

	/** A table as written for DataManager (int count, then one UTF a row), split on '#', by its first column. */
	private static Map<String, String[]> rows(String path) throws IOException {
		Map<String, String[]> rows = new LinkedHashMap<>();
		try (InputStream in = GameServer.class.getResourceAsStream(path)) {
			if (in != null) {
				DataInputStream d = new DataInputStream(in);
				for (int n = d.readInt(); n > 0; n--) {
					String[] r = d.readUTF().split("#");
					rows.put(r[0], r);
				}
			}
		}
		return rows;
	}

	private void accept() {
		while (!server.isClosed()) {
			try {
				Conn c = new Conn(server.accept());
				synchronized (this) {
					conns.add(c);
				}
				c.start();
			} catch (IOException e) {
				if (!server.isClosed()) {
					e.printStackTrace();
				}
			}
		}
	}

	/** One reply or push: the header is written when it is made, the body after. */
	private static class Out extends DataOutputStream {
		Out(int cmd, String session, int seq) throws IOException {
			super(new ByteArrayOutputStream());
			writeInt(cmd);
			writeUTF(session);
			writeInt(seq);
		}

		void utf(String s) throws IOException {
			writeUTF(s == null ? "" : s);
		}

		byte[] bytes() {
			return ((ByteArrayOutputStream) out).toByteArray();
		}
	}

	private class Conn extends Thread {
		final Socket socket;
		final String session = "S" + nextSession++;
		int seq, userId = -1;
		Role role;
		boolean mapSent;

		Conn(Socket socket) {
			super("standin-game-conn");
			setDaemon(true);
			this.socket = socket;
		}

		@Override
		public void run() {
			try {
				DataInputStream in = new DataInputStream(socket.getInputStream());
				while (true) {
					byte[] frame = new byte[in.readInt()];
					in.readFully(frame);
					DataInputStream d = new DataInputStream(new ByteArrayInputStream(frame));
					int cmd = d.readInt();
					d.mark(frame.length);
					d.readUTF();
					seq = d.readInt();
					synchronized (GameServer.this) {
						try {
							request(this, cmd, d);
						} catch (EOFException | RuntimeException e) {
							e.printStackTrace();
							common(cmd, "请求数据错误");
						}
					}
				}
			} catch (IOException e) {
				// the game closed the socket
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				synchronized (GameServer.this) {
					conns.remove(this);
					if (role != null && role.leftAt == 0) {
						role.leftAt = System.currentTimeMillis() + later;
					}
				}
				try {
					socket.close();
				} catch (IOException ignored) {
				}
			}
		}

		Out out(int cmd) throws IOException {
			return new Out(cmd, session, seq);
		}

		void send(Out o) throws IOException {
			byte[] b = o.bytes();
			ByteArrayOutputStream frame = new ByteArrayOutputStream(b.length + 4);
			new DataOutputStream(frame).writeInt(b.length);
			frame.write(b);
			OutputStream os = socket.getOutputStream();
			os.write(frame.toByteArray());
			os.flush();
		}

		/** 60004: info "" acknowledges a request that has no reply of its own; other text is shown. */
		void common(int req, String info) throws IOException {
			Out o = out(60004);
			o.writeByte(info.isEmpty() ? 0 : 1);
			o.utf(info);
			o.writeInt(req);
			send(o);
		}
	}

	// ---------------------------------------------------------------- requests

	private void request(Conn c, int cmd, DataInputStream d) throws Exception {
		long now = System.currentTimeMillis() + later;
		Role r = c.role;
		int[] before = null;
		List<String> doneBefore = null;
		if (r != null) {
			tick(r, now);
			before = r.attr.clone();
			doneBefore = taskStates(r);
		}
		switch (cmd) {
		case 1001: {
			int userId = d.readInt();
			d.readUTF();
			roleList(c, userId, d.readUTF());
			break;
		}
		case 1002: {
			RoleEnterReq req = new RoleEnterReq();
			d.reset();
			req.decode(d);
			roleEnter(c, req.getRoleID(), req.getLoginCode(), now);
			break;
		}
		case 1003: {
			RoleCreateReq req = new RoleCreateReq();
			d.reset();
			req.decode(d);
			roleCreate(c, req.getUserID(), req.getRoleRace(), req.getRoleName(), now);
			break;
		}
		default:
			if (r == null) {
				c.common(cmd, "请先登录");
				return;
			}
			if (cmd == 2001) {
				SceneEnterReq req = new SceneEnterReq();
				d.reset();
				req.decode(d);
				sceneEnter(c, r, req.getScenceID(), now);
			} else {
				game(c, r, cmd, d, now);
			}
		}
		if (c.role != null && before != null) {
			push(c, c.role, before, doneBefore, now);
		}
	}

	private void roleList(Conn c, int userId, String loginCode) throws IOException {
		Out o = c.out(61001);
		if (!AccountServer.isLoginCode(userId, loginCode)) {
			o.utf("登录验证失败，请重新登录");
			o.writeByte(0);
			o.writeByte(0);
			c.send(o);
			return;
		}
		c.userId = userId;
		Role r = roles.get(userId);
		o.utf("");
		o.writeByte(0);
		o.writeByte(r == null ? 0 : 1);
		if (r != null) {
			o.utf(r.id);
			o.utf(r.name);
		}
		c.send(o);
	}

	private void roleCreate(Conn c, int userId, byte race, String name, long now) throws IOException {
		String error = null;
		if (c.userId < 0 || c.userId != userId) {
			error = "请先登录";
		} else if (roles.containsKey(userId)) {
			error = "已有角色";
		} else if (name == null || name.trim().isEmpty()) {
			error = "请输入角色名";
		} else if (race < 0 || race > 2) {
			error = "种族错误";
		} else {
			for (Role o : roles.values()) {
				if (o.name.equals(name.trim())) {
					error = "角色名已存在";
				}
			}
		}
		Out o = c.out(61001);
		if (error != null) {
			o.utf(error);
			o.writeByte(0);
			o.writeByte(0);
			c.send(o);
			return;
		}
		Role r = newRole(userId, race, name.trim(), now);
		roles.put(userId, r);
		o.utf("");
		o.writeByte(1);
		o.writeByte(1);
		o.utf(r.id);
		o.utf(r.name);
		c.send(o);
	}

	private Role newRole(int userId, byte race, String name, long now) {
		Role r = new Role();
		r.userId = userId;
		r.id = String.valueOf(100000 + nextRole++);
		r.name = name;
		r.race = race;
		r.mapId = race == 0 ? "1003" : race == 1 ? "1002" : "1001";
		r.attr[RoleBody.ATTRIBUTE_TILI] = 100;
		r.attr[RoleBody.ATTRIBUTE_NEILI] = 100;
		r.attr[RoleBody.ATTRIBUTE_YB] = 100;
		r.attr[RoleBody.ATTRIBUTE_MONEY] = 5000;
		r.attr[RoleBody.ATTRIBUTE_MU] = 1000;
		r.attr[RoleBody.ATTRIBUTE_SHI] = 1000;
		r.attr[RoleBody.ATTRIBUTE_YU] = 200;
		r.attr[RoleBody.ATTRIBUTE_YB_COUNT] = 1;
		r.attr[RoleBody.ATTRIBUTE_MONEY_COUNT] = 1;
		r.attr[RoleBody.ATTRIBUTE_FARMERS] = 5;
		r.freeFarmers = 5;
		r.drawDay = LocalDate.now().toEpochDay();
		r.shieldEnd = now + SHIELD_NEW * 1000L;
		r.guide = data.getGuideDtoMap().isEmpty() ? "-1" : String.valueOf(Collections.min(data.getGuideDtoMap().keySet()));
		List<String> plots = plots();
		r.plotId = plots.isEmpty() ? "" : plots.get(0);
		for (BuildAllDto slot : data.getAllBuildAllDto().values()) {
			BuildDto base = data.getBuildDto(slot.getModelId());
			// the main hall and the first altar, whose hero the tutorial posts on it
			if (slot.getCareer() == race && base != null && (base.getCode() == CODE_MAIN || base.getCode() == CODE_BARRACKS && buildLevel(r, CODE_BARRACKS) == 0)
					&& data.getBuildDto(base.getNextId()) != null) {
				Build b = new Build();
				b.id = slot.getId();
				b.model = base.getNextId();
				b.x = slot.getTileX();
				b.y = slot.getTileY();
				b.resAt = now;
				r.builds.put(b.id, b);
			}
		}
		heroCard(r, "H001");
		for (ScienceDto s : data.getAllScienceDto().values()) {
			if (s.getLevel() == 1) {
				r.science.put((int) s.getCode(), s.getId());
			}
		}
		for (TaskDto t : data.getTaskDtoMap().values()) {
			boolean follows = false;
			for (TaskDto o : data.getTaskDtoMap().values()) {
				follows |= t.getId().equals(o.getRewardTaskID());
			}
			if (!follows) {
				addTask(r, t.getId());
			}
		}
		level(r);
		r.day = LocalDate.now().toEpochDay();
		r.dayAttr = r.attr.clone();
		refreshBalls(r, now);
		return r;
	}

	/** Main-line stages in order of their ids. */
	private List<String> plots() {
		List<String> ids = new ArrayList<>(data.getPlotListDtoMap().keySet());
		ids.sort((a, b) -> {
			try {
				return Long.compare(Long.parseLong(a), Long.parseLong(b));
			} catch (NumberFormatException e) {
				return a.compareTo(b);
			}
		});
		return ids;
	}

	private void roleEnter(Conn c, String roleId, String loginCode, long now) throws IOException {
		Role r = roles.get(c.userId);
		if (r == null || !r.id.equals(roleId) || !AccountServer.isLoginCode(c.userId, loginCode)) {
			c.common(1002, "角色验证失败");
			return;
		}
		c.role = r;
		c.mapSent = false;
		tick(r, now);
		if (r.onlineAt == 0 && r.onlineStep < ONLINE_STEPS.length) {
			r.onlineAt = now + ONLINE_STEPS[r.onlineStep] * 1000L;
		}
		Out o = c.out(61002);
		o.utf(r.id);
		o.utf(r.name);
		o.writeByte(r.race);
		int[] a = r.attr;
		for (int t : new int[] { RoleBody.ATTRIBUTE_TILI, RoleBody.ATTRIBUTE_NEILI, RoleBody.ATTRIBUTE_LEVEL, RoleBody.ATTRIBUTE_YB,
				RoleBody.ATTRIBUTE_MONEY, RoleBody.ATTRIBUTE_SW, RoleBody.ATTRIBUTE_MU, RoleBody.ATTRIBUTE_SHI, RoleBody.ATTRIBUTE_YU,
				RoleBody.ATTRIBUTE_BU, RoleBody.ATTRIBUTE_CAO, RoleBody.ATTRIBUTE_STAR, RoleBody.ATTRIBUTE_EXPPOOL,
				RoleBody.ATTRIBUTE_YB_COUNT, RoleBody.ATTRIBUTE_MONEY_COUNT }) {
			o.writeInt(a[t]);
		}
		o.writeInt(farmerCap(r));
		o.utf(r.guide);
		o.utf(r.mapId);
		o.writeByte(r.science.size());
		for (String id : r.science.values()) {
			o.utf(id);
		}
		c.send(o);
	}

	private void sceneEnter(Conn c, Role r, String sceneId, long now) throws IOException {
		Out o = c.out(62001);
		o.utf(sceneId == null || sceneId.isEmpty() ? r.mapId : sceneId);
		o.writeByte(0);
		o.writeInt(r.attr[RoleBody.ATTRIBUTE_FARMERS]);
		o.writeInt(r.freeFarmers);
		o.writeByte(FARMER_PER_BUILD);
		o.utf(r.plotId);
		o.writeByte(r.builds.size());
		for (Build b : r.builds.values()) {
			o.utf(b.id);
			o.utf(b.model);
			o.writeByte(b.farmers);
			o.writeInt(b.x);
			o.writeInt(b.y);
		}
		List<Build> list = new ArrayList<>();
		for (Build b : r.builds.values()) {
			if (b.upEnd > 0) {
				list.add(b);
			}
		}
		o.writeByte(list.size());
		for (Build b : list) {
			o.utf(b.id);
			o.writeLong(Math.max(0, (b.upEnd - now) / 1000));
		}
		list.clear();
		for (Build b : r.builds.values()) {
			if (build(b) != null && build(b).getFunctionType() == 1) {
				list.add(b);
			}
		}
		o.writeByte(list.size());
		for (Build b : list) {
			o.utf(b.id);
			o.writeInt((int) b.res);
		}
		queues(o, r, CODE_BARRACKS, now);
		o.writeInt((int) Math.max(0, (r.shieldEnd - now) / 1000));
		queues(o, r, CODE_RUNE, now);
		c.send(o);
		if (!c.mapSent) {
			c.mapSent = true;
			pveMap(c, r, (byte) 0, now);
		}
	}

	/** BuildProdUnitBody list: "code,num;code,num" of each queue, with the seconds its head has run. */
	private void queues(Out o, Role r, byte code, long now) throws IOException {
		List<Build> list = new ArrayList<>();
		for (Build b : r.builds.values()) {
			if (build(b) != null && build(b).getCode() == code && !b.queue.isEmpty()) {
				list.add(b);
			}
		}
		o.writeByte(list.size());
		for (Build b : list) {
			StringBuilder s = new StringBuilder();
			for (int[] q : b.queue) {
				s.append(s.length() > 0 ? ";" : "").append(q[0]).append(',').append(q[1]);
			}
			o.utf(b.id);
			o.utf(s.toString());
			o.writeLong((now - b.queueAt) / 1000);
		}
	}

	private void game(Conn c, Role r, int cmd, DataInputStream d, long now) throws IOException {
		switch (cmd) {
		case 1004:
			r.leftAt = now;
			c.role = null;
			Out lo = c.out(61004);
			lo.writeByte(1);
			lo.writeByte(0);
			lo.utf("");
			c.send(lo);
			return;
		case 2002: {
			String mapId = d.readUTF();
			Out o = c.out(62002);
			o.utf(mapId);
			o.utf(r.plotsCleared + "/" + data.getPlotListDtoMap().size());
			c.send(o);
			return;
		}
		case 2003:
			pveMap(c, r, d.readByte(), now);
			return;
		case 3001:
			buildState(c, r, d.readByte(), d.readUTF(), now);
			return;
		case 3002:
			collect(c, r, d.readUTF());
			return;
		case 3003:
			produce(c, r, 63003, d.readByte(), d.readUTF(), d.readUTF(), d.readInt(), now);
			return;
		case 3004:
			farmers(c, r, d.readUTF(), d.readByte());
			return;
		case 3005: {
			String id = d.readUTF();
			Build b = r.builds.get(id);
			if (b != null) {
				b.x = d.readInt();
				b.y = d.readInt();
			}
			Out o = c.out(63005);
			o.writeByte(b == null ? 1 : 0);
			o.utf(b == null ? "建筑不存在" : "");
			o.utf(id);
			c.send(o);
			return;
		}
		case 3006:
			born(c, r, d.readUTF(), d.readInt(), d.readInt(), now);
			return;
		case 3007:
			finishNow(c, r, d.readUTF(), now);
			return;
		case 3008: {
			String id = d.readUTF();
			Build b = r.builds.get(id);
			String error = b == null ? "建筑不存在" : upgrade(r, b, now);
			if (error == null) {
				c.common(3008, "");
			} else {
				upgradeResp(c, 0, 1, error, id, b == null ? "" : b.model);
			}
			return;
		}
		case 3009:
			produce(c, r, 63009, d.readByte(), d.readUTF(), d.readUTF(), d.readInt(), now);
			return;
		case 3010:
			spellFinish(c, r, d.readUTF(), now);
			return;
		case 4001:
			units(c, r);
			return;
		case 4002:
			heroes(c, r, now);
			return;
		case 4003:
			heroControl(c, r, d.readUTF(), d.readByte(), d.readUTF());
			return;
		case 4004: {
			byte type = d.readByte();
			Hero h = r.heroes.get(d.readUTF());
			String soldiers = d.readUTF();
			if (h != null) {
				h.soldiers = type == 0 ? soldiers : "";
			}
			Out o = c.out(64004);
			o.writeByte(h == null ? 1 : 0);
			o.utf(h == null ? "武将不存在" : "");
			o.writeByte(type);
			o.utf(h == null ? "" : h.id);
			o.utf(h == null ? "" : h.soldiers);
			c.send(o);
			return;
		}
		case 4005:
			summon(c, r, d.readUTF(), d.readUTF());
			return;
		case 4006:
			raise(c, r, d.readUTF());
			return;
		case 4007: {
			String id = d.readUTF();
			Hero h = r.heroes.remove(id);
			HeroDto m = data.getHeroDto(id);
			if (h != null && m != null) {
				refund(r, cost(m.getNeedMoney() / 2, m.getNeedMC() / 2, m.getNeedSL() / 2, m.getNeedST() / 2, 0, 0), 1);
			}
			Out o = c.out(64007);
			o.writeByte(h == null ? 1 : 0);
			o.utf(h == null ? "武将不存在" : "");
			o.utf(id);
			c.send(o);
			return;
		}
		case 4008: {
			Hero h = r.heroes.get(d.readUTF());
			if (h != null && h.deadUntil > 0 && (h.deadUntil <= now + TOLERANCE || payGold(r, REBIRTH_GOLD))) {
				h.deadUntil = 0;
				c.common(4008, "");
			} else {
				c.common(4008, h == null ? "武将不存在" : h.deadUntil == 0 ? "" : "元宝不足");
			}
			return;
		}
		case 4009: {
			String id = d.readUTF();
			Build b = r.builds.get(id);
			Out o = c.out(64009);
			o.utf(id);
			stock(o, b);
			c.send(o);
			return;
		}
		case 4010:
			poolExp(c, r, d.readUTF());
			return;
		case 5001: {
			d.readByte();
			String enemy = d.readUTF();
			boolean ok = r.enemy != null && r.enemy.roleId.equals(enemy);
			if (ok) {
				r.enemy.fired = true;
				r.shieldEnd = 0;
			}
			Out o = c.out(65001);
			o.writeByte(ok ? 0 : 1);
			o.utf(ok ? "" : "对手不存在");
			c.send(o);
			return;
		}
		case 5002:
			fightSync(c, r, d, now);
			return;
		case 5003: {
			byte result = d.readByte();
			byte ball = d.readByte();
			d.readByte();
			Ball b = r.balls.get((int) ball);
			pveEnd(c, r, result, b == null ? "" : b.plotId, b, now);
			return;
		}
		case 5004:
			pvpEnd(c, r, d.readByte(), now);
			return;
		case 5005:
		case 5007:
			c.common(cmd, "");
			return;
		case 5006:
			fightCont(c, r, d.readUTF());
			return;
		case 5008:
			pveCollect(c, r, d.readByte(), now);
			return;
		case 5009:
			findEnemy(c, r, now);
			return;
		case 5010:
			pveEnd(c, r, d.readByte(), d.readUTF(), null, now);
			return;
		case 6001:
			scienceUp(c, r, d.readUTF(), d.readUTF(), now);
			return;
		case 6002:
			scienceFinish(c, r, d.readByte(), d.readUTF(), now);
			return;
		case 6003:
			scienceList(c, r, now);
			return;
		case 7000: {
			Out o = c.out(67000);
			o.writeByte(r.tasks.size());
			for (Task t : r.tasks) {
				o.utf(t.id);
				o.utf(t.taskId);
				o.writeInt(t.state);
				o.utf(t.heroId);
			}
			c.send(o);
			return;
		}
		case 7001:
			taskSubmit(c, r, d.readUTF());
			return;
		case 7003:
			online(c, r, now);
			return;
		case 7004:
			r.guide = d.readUTF();
			c.common(7004, "");
			return;
		case 7100:
			drawBox(c, r, d.readByte(), d.readByte(), d.readByte());
			return;
		case 7200:
			sweep(c, r, d.readByte(), now);
			return;
		case 7300: {
			byte state = d.readByte();
			List<String> msg = new ArrayList<>();
			msg.add("欢迎来到本地一区，" + r.name + "！");
			for (int i = r.events.size() - 1; i >= 0 && msg.size() < 10; i--) {
				msg.add(r.events.get(i));
			}
			if (state == 1) {
				msg = msg.subList(msg.size() > 1 ? 1 : 0, msg.size() > 1 ? 2 : 1);
			}
			Out o = c.out(67300);
			o.writeByte(state);
			o.writeByte(msg.size());
			for (String m : msg) {
				o.utf(m);
			}
			c.send(o);
			return;
		}
		case 8000:
			buy(c, r, d.readUTF(), d.readInt(), now);
			return;
		case 8001:
			order(c, r, d.readUTF(), d.readUTF());
			return;
		case 8003:
			storeView(c, r, now);
			return;
		default:
			c.common(cmd, "未知请求：" + cmd);
		}
	}

	// ---------------------------------------------------------------- state

	private BuildDto build(Build b) {
		return data.getBuildDto(b.model);
	}

	private static int[] cost(int money, int mc, int sl, int st, int bp, int cy) {
		return new int[] { money, mc, sl, st, bp, cy };
	}

	private static int[] cost(BuildDto m) {
		return cost(m.getNeedMoney(), m.getNeedMC(), m.getNeedSL(), m.getNeedST(), m.getNeedBP(), m.getNeedCY());
	}

	/** Takes the cost times n if the role has it all. */
	private static boolean pay(Role r, int[] cost, int n) {
		for (int i = 0; i < cost.length; i++) {
			if (r.attr[COST_ATTR[i]] < cost[i] * n) {
				return false;
			}
		}
		for (int i = 0; i < cost.length; i++) {
			r.attr[COST_ATTR[i]] -= cost[i] * n;
		}
		return true;
	}

	private static void refund(Role r, int[] cost, int n) {
		for (int i = 0; i < cost.length; i++) {
			r.attr[COST_ATTR[i]] += cost[i] * n;
		}
	}

	private static boolean payGold(Role r, int gold) {
		if (r.attr[RoleBody.ATTRIBUTE_YB] < gold) {
			return false;
		}
		r.attr[RoleBody.ATTRIBUTE_YB] -= gold;
		return true;
	}

	private int mainLevel(Role r) {
		return buildLevel(r, CODE_MAIN);
	}

	private int buildLevel(Role r, int code) {
		int level = 0;
		for (Build b : r.builds.values()) {
			BuildDto m = build(b);
			if (m != null && m.getCode() == code) {
				level = Math.max(level, m.getLevel());
			}
		}
		return level;
	}

	/** "code,level;code,level" (or "0"): each building code must stand at that level. */
	private boolean limits(Role r, String limit) {
		if (limit == null || limit.equals("0") || limit.isEmpty()) {
			return true;
		}
		for (String l : limit.split(";")) {
			String[] p = l.split(",");
			if (p.length == 2 && buildLevel(r, Integer.parseInt(p[0].trim())) < Integer.parseInt(p[1].trim())) {
				return false;
			}
		}
		return true;
	}

	private static int farmerCap(Role r) {
		return 5 + 2 * r.attr[RoleBody.ATTRIBUTE_LEVEL];
	}

	private void level(Role r) {
		r.attr[RoleBody.ATTRIBUTE_LEVEL] = mainLevel(r);
	}

	private int storage(Role r, int type) {
		ResLimitDto l = data.getResLimitDtoMap().get((byte) Math.max(1, mainLevel(r)));
		if (l == null) {
			return Integer.MAX_VALUE;
		}
		return type == RoleBody.ATTRIBUTE_MU ? l.getWdLimit() : type == RoleBody.ATTRIBUTE_SHI ? l.getJadLimit()
				: type == RoleBody.ATTRIBUTE_YU ? l.getDakLimit() : Integer.MAX_VALUE;
	}

	private int prodType(BuildDto m) {
		try {
			return Integer.parseInt(m.getProdList().split(",")[0].trim());
		} catch (RuntimeException e) {
			return -1;
		}
	}

	/** Brings the role's clocks up to now: resource output, training queues, finished upgrades and research. */
	private void tick(Role r, long now) {
		for (Build b : new ArrayList<>(r.builds.values())) {
			accrue(b, now);
			advance(r, b, now);
			if (b.upEnd > 0 && b.upEnd <= now) {
				finishUpgrade(r, b);
			}
		}
		for (Map.Entry<Integer, Long> e : new ArrayList<>(r.scienceEnd.entrySet())) {
			if (e.getValue() <= now) {
				finishScience(r, e.getKey());
			}
		}
		level(r);
		if (LocalDate.now().toEpochDay() > r.day) {
			r.day = LocalDate.now().toEpochDay();
			r.bought.clear();
			r.dayAttr = r.attr.clone();
			for (String id : r.daily) {
				addTask(r, id);
			}
			r.daily.clear();
		}
	}

	private void accrue(Build b, long now) {
		BuildDto m = build(b);
		if (m != null && m.getFunctionType() == 1 && now > b.resAt) {
			b.res = Math.min(m.getProdMax(), b.res + b.farmers * m.getProdValue() * (now - b.resAt) / 3600000.0);
		}
		b.resAt = now;
	}

	private int unitTime(Role r, Build b, int code) {
		if (build(b).getCode() == CODE_RUNE) {
			SpellDto s = spell(code, scienceLevel(r, 1, code));
			return s == null ? 0 : s.getProdTime();
		}
		SoldierDto s = soldier(code, scienceLevel(r, 0, code));
		return s == null ? 0 : s.getTimeProd();
	}

	private void advance(Role r, Build b, long now) {
		while (!b.queue.isEmpty()) {
			int[] head = b.queue.get(0);
			long t = unitTime(r, b, head[0]) * 1000L;
			if (b.queueAt + t > now) {
				break;
			}
			b.queueAt += t;
			b.stock.merge(head[0], 1, Integer::sum);
			if (--head[1] <= 0) {
				b.queue.remove(0);
			}
		}
	}

	/** Finishes everything queued at once. */
	private static void complete(Build b) {
		for (int[] q : b.queue) {
			b.stock.merge(q[0], q[1], Integer::sum);
		}
		b.queue.clear();
	}

	private void finishUpgrade(Role r, Build b) {
		BuildDto next = data.getBuildDto(build(b).getNextId());
		b.upEnd = 0;
		if (next != null) {
			b.model = next.getId();
		}
		if (build(b).getFunctionType() != 1) {
			r.freeFarmers += b.farmers;
			b.farmers = 0;
		}
		level(r);
	}

	/** Starts the upgrade to the next level: its cost, its time and a farmer to build it. */
	private String upgrade(Role r, Build b, long now) {
		BuildDto next = data.getBuildDto(build(b).getNextId());
		if (next == null) {
			return "已达最高等级";
		}
		if (b.upEnd > 0) {
			return "正在升级";
		}
		if (b.farmers == 0 && r.freeFarmers <= 0) {
			return "没有空闲农民";
		}
		if (!limits(r, next.getLimitBuild())) {
			return "前置建筑等级不足";
		}
		if (!pay(r, cost(next), 1)) {
			return "资源不足";
		}
		if (b.farmers == 0) {
			b.farmers = 1;
			r.freeFarmers--;
		}
		b.upEnd = now + next.getTimeBuild() * 1000L;
		return null;
	}

	private SoldierDto soldier(int code, int level) {
		for (SoldierDto s : data.getAllSoldierDto().values()) {
			if (s.getCode() == code && s.getLevel() == level) {
				return s;
			}
		}
		return null;
	}

	private SpellDto spell(int code, int level) {
		for (SpellDto s : data.getAllSpellDto().values()) {
			if (s.getCode() == code && s.getLevel() == level) {
				return s;
			}
		}
		return null;
	}

	/** Level of the soldier (type 0) or spell (type 1) that the role's research has reached. */
	private int scienceLevel(Role r, int type, int modelCode) {
		for (String id : r.science.values()) {
			ScienceDto s = data.getScienceDto(id);
			if (s != null && s.getType() == type && s.getModelCode() == modelCode) {
				return s.getLevel();
			}
		}
		return 1;
	}

	private static int gold(long ms, float rate, float damp) {
		int t = (int) (ms / 1000);
		return Math.max(1, (int) (t * rate * ((damp - t) / (t + damp))) + 1);
	}

	private int maxExp(int level) {
		HeroExpDto e = data.getHeroExpDtoMap().get((byte) (level + 1));
		return e == null ? 100 : e.getExp();
	}

	/** Top level of a hero: levelMax, and levelDest more for each star. */
	private static int maxLevel(HeroDto m, int star) {
		return m.getLevelMax() + star * m.getLevelDest();
	}

	/** Gives exp to the hero; true if it levelled up. */
	private boolean heroExp(Hero h, int exp) {
		HeroDto m = data.getHeroDto(h.id);
		boolean up = false;
		h.exp += exp;
		while (m != null && h.level < maxLevel(m, h.star) && h.exp >= maxExp(h.level)) {
			h.exp -= maxExp(h.level);
			h.level++;
			up = true;
		}
		return up;
	}

	/** A hero card: a new hero at level 1, or a star for one the role has. */
	private void heroCard(Role r, String heroId) {
		if (heroId == null || heroId.isEmpty() || heroId.equals("0") || data.getHeroDto(heroId) == null) {
			return;
		}
		Hero h = r.heroes.get(heroId);
		if (h != null) {
			h.sstar++;
		} else if (r.heroes.size() < HERO_MAX) {
			h = new Hero();
			h.id = heroId;
			r.heroes.put(heroId, h);
		}
	}

	private void addTask(Role r, String taskId) {
		if (taskId == null || taskId.equals("0") || !data.getTaskDtoMap().containsKey(taskId)) {
			return;
		}
		Task t = new Task();
		t.id = "T" + nextTask++;
		t.taskId = taskId;
		String hero = data.getTaskDtoMap().get(taskId).getChanceHero();
		t.heroId = hero == null || hero.equals("0") ? "" : hero;
		r.tasks.add(t);
	}

	/**
	 * A task is done when the role attribute conditionAttr (RoleBody.ATTRIBUTE_*) has reached
	 * conditionVal (type 0), or has grown by conditionVal today (type 1, a daily task).
	 */
	private boolean taskDone(Role r, TaskDto t) {
		try {
			int a = Integer.parseInt(t.getConditionAttr().trim());
			return r.attr[a] - (t.getType() == 1 ? r.dayAttr[a] : 0) >= t.getConditionVal();
		} catch (RuntimeException e) {
			return false;
		}
	}

	private List<String> taskStates(Role r) {
		List<String> s = new ArrayList<>();
		for (Task t : r.tasks) {
			s.add(t.id + ":" + t.state);
		}
		return s;
	}

	/** After a request: 60001 for the attributes it changed, 67002 for the tasks it added or finished. */
	private void push(Conn c, Role r, int[] before, List<String> tasksBefore, long now) throws IOException {
		for (Task t : r.tasks) {
			TaskDto dto = data.getTaskDtoMap().get(t.taskId);
			if (t.state == 0 && dto != null && taskDone(r, dto)) {
				t.state = 1;
			}
		}
		List<Integer> changed = new ArrayList<>();
		for (int i = 1; i < r.attr.length; i++) {
			if (r.attr[i] != before[i]) {
				changed.add(i);
			}
		}
		if (!changed.isEmpty()) {
			Out o = c.out(60001);
			o.utf(r.id);
			o.writeByte(changed.size());
			for (int i : changed) {
				o.writeInt(i);
				o.writeInt(r.attr[i]);
			}
			c.send(o);
		}
		for (Task t : r.tasks) {
			if (!tasksBefore.contains(t.id + ":" + t.state)) {
				boolean known = false;
				for (String s : tasksBefore) {
					known |= s.startsWith(t.id + ":");
				}
				Out o = c.out(67002);
				o.writeByte(known ? 1 : 0);
				o.utf(t.id);
				o.utf(t.taskId);
				o.writeInt(t.state);
				o.utf(t.heroId);
				c.send(o);
			}
		}
	}

	// ---------------------------------------------------------------- buildings

	private void upgradeResp(Conn c, int state, int type, String info, String buildId, String model) throws IOException {
		Out o = c.out(63001);
		o.writeByte(state);
		o.writeByte(type);
		o.utf(info);
		o.utf(buildId);
		o.utf(model);
		c.send(o);
	}

	/** 3001: 1 upgrade time is up, 2 cancel the upgrade, 4 finish the barracks' training now. */
	private void buildState(Conn c, Role r, byte state, String id, long now) throws IOException {
		Build b = r.builds.get(id);
		if (b == null) {
			upgradeResp(c, state, 1, "建筑不存在", id, "");
			return;
		}
		switch (state) {
		case 1:
			if (b.upEnd > now + TOLERANCE) {
				upgradeResp(c, state, 1, "升级尚未完成", id, b.model);
				return;
			}
			if (b.upEnd > 0) {
				finishUpgrade(r, b);
			}
			upgradeResp(c, 2, 0, "", id, b.model);
			return;
		case 2: {
			if (b.upEnd == 0) {
				upgradeResp(c, 3, 1, "没有进行中的升级", id, b.model);
				return;
			}
			refund(r, cost(data.getBuildDto(build(b).getNextId())), 1);
			b.upEnd = 0;
			if (build(b).getLevel() == 0 || build(b).getFunctionType() != 1) {
				r.freeFarmers += b.farmers;
				b.farmers = 0;
			}
			if (build(b).getLevel() == 0) {
				r.builds.remove(id);
			}
			upgradeResp(c, 3, 0, "", id, b.model);
			return;
		}
		case 4: {
			int pop = 0;
			for (int[] q : b.queue) {
				SoldierDto s = soldier(q[0], scienceLevel(r, 0, q[0]));
				pop += s == null ? 0 : s.getPopulation() * q[1];
			}
			if (b.queue.isEmpty()) {
				upgradeResp(c, state, 1, "没有正在训练的士兵", id, b.model);
			} else if (!payGold(r, pop / 5 + 1)) {
				upgradeResp(c, state, 1, "元宝不足", id, b.model);
			} else {
				complete(b);
				upgradeResp(c, state, 0, "", id, b.model);
			}
			return;
		}
		default:
			upgradeResp(c, state, 1, "未知操作", id, b.model);
		}
	}

	private void finishNow(Conn c, Role r, String id, long now) throws IOException {
		Build b = r.builds.get(id);
		if (b == null || b.upEnd == 0) {
			c.common(3007, b == null ? "建筑不存在" : "");
		} else if (!payGold(r, gold(b.upEnd - now, 0.005f, 2000000 * 10f))) {
			c.common(3007, "元宝不足");
		} else {
			finishUpgrade(r, b);
			c.common(3007, "");
		}
	}

	/** 3006: a new building on a free slot of the build shop, which starts at once to build to level 1. */
	private void born(Conn c, Role r, String slotId, int x, int y, long now) throws IOException {
		BuildAllDto slot = data.getBuildAllDto(slotId);
		String error = null;
		if (slot == null || slot.getCareer() != r.race || data.getBuildDto(slot.getModelId()) == null) {
			error = "无法建造";
		} else if (r.builds.containsKey(slotId)) {
			error = "已经建造";
		} else if (slot.getLevel() > mainLevel(r)) {
			error = "主殿等级不足";
		}
		if (error == null) {
			Build b = new Build();
			b.id = slotId;
			b.model = slot.getModelId();
			b.x = x;
			b.y = y;
			b.resAt = now;
			error = upgrade(r, b, now);
			if (error == null) {
				r.builds.put(b.id, b);
			}
		}
		if (error == null) {
			c.common(3006, "");
		} else {
			upgradeResp(c, 5, 1, error, slotId, slot == null ? "" : slot.getModelId());
		}
	}

	private void collect(Conn c, Role r, String id) throws IOException {
		Build b = r.builds.get(id);
		BuildDto m = b == null ? null : build(b);
		Out o = c.out(63002);
		if (m == null || m.getFunctionType() != 1) {
			o.writeByte(1);
			o.utf("没有可收取的资源");
			o.utf(id);
			o.writeInt(0);
		} else {
			int type = prodType(m);
			int amount = (int) Math.min(b.res, Math.max(0, storage(r, type) - (type > 0 ? r.attr[type] : 0)));
			b.res -= amount;
			if (type > 0 && type < r.attr.length) {
				r.attr[type] += amount;
			}
			o.writeByte(0);
			o.utf("");
			o.utf(id);
			o.writeInt(amount);
		}
		c.send(o);
	}

	private void farmers(Conn c, Role r, String id, byte change) throws IOException {
		Build b = r.builds.get(id);
		String error = null;
		if (b == null) {
			error = "建筑不存在";
		} else if (change > 0 && r.freeFarmers < change) {
			error = "没有空闲农民";
		} else if (b.farmers + change < 0 || b.farmers + change > FARMER_PER_BUILD) {
			error = "农民数量已达上限";
		} else {
			b.farmers += change;
			r.freeFarmers -= change;
		}
		Out o = c.out(63004);
		o.writeByte(error == null ? 0 : 1);
		o.utf(error == null ? "" : error);
		o.utf(id);
		o.writeByte(b == null ? 0 : b.farmers);
		c.send(o);
	}

	/** 3003 soldiers at a barracks, 3009 spells at a rune building: 0 queue one more, 1 take one off the queue. */
	private void produce(Conn c, Role r, int reply, byte state, String id, String unitId, int num, long now) throws IOException {
		Build b = r.builds.get(id);
		boolean spells = reply == 63009;
		int code = -1;
		int[] cost = null;
		int pop = 0;
		if (spells) {
			for (SpellDto s : data.getAllSpellDto().values()) {
				if (s.getId().equals(unitId)) {
					code = s.getCode();
				}
			}
			SpellDto s = spell(code, scienceLevel(r, 1, code));
			if (s != null) {
				cost = cost(s.getNeedMoney(), s.getNeedMC(), s.getNeedSL(), s.getNeedST(), s.getNeedBP(), s.getNeedCY());
			}
		} else {
			SoldierDto s0 = data.getSoldierDto(unitId);
			code = s0 == null ? -1 : s0.getCode();
			SoldierDto s = soldier(code, scienceLevel(r, 0, code));
			if (s != null) {
				cost = cost(s.getNeedMoney(), s.getNeedMC(), s.getNeedSL(), s.getNeedST(), s.getNeedBP(), s.getNeedCY());
				pop = s.getPopulation();
			}
		}
		String error = null;
		if (b == null || build(b).getCode() != (spells ? CODE_RUNE : CODE_BARRACKS)) {
			error = "建筑不能生产";
		} else if (cost == null || num <= 0) {
			error = "兵种不存在";
		} else if (state == 0) {
			if (spells ? count(b, false) + num > spellMax(b) : population(r, b) + pop * num > build(b).getProdMax()) {
				error = spells ? "法术已满" : "兵营已满";
			} else if (!pay(r, cost, num)) {
				error = "资源不足";
			} else {
				if (b.queue.isEmpty()) {
					b.queueAt = now;
				}
				boolean merged = false;
				for (int[] q : b.queue) {
					if (q[0] == code) {
						q[1] += num;
						merged = true;
					}
				}
				if (!merged) {
					b.queue.add(new int[] { code, num });
				}
			}
		} else {
			int[] q = null;
			for (int[] e : b.queue) {
				if (e[0] == code) {
					q = e;
				}
			}
			if (q == null) {
				error = "没有正在生产的单位";
			} else if ((q[1] -= num) <= 0) {
				if (b.queue.indexOf(q) == 0) {
					b.queueAt = now;
				}
				b.queue.remove(q);
			}
		}
		Out o = c.out(reply);
		o.writeByte(state);
		o.writeByte(error == null ? 0 : 1);
		o.utf(error);
		o.utf(id);
		o.utf(unitId);
		o.writeInt(num);
		c.send(o);
	}

	private int population(Role r, Build b) {
		int pop = 0;
		for (Map.Entry<Integer, Integer> e : b.stock.entrySet()) {
			SoldierDto s = soldier(e.getKey(), scienceLevel(r, 0, e.getKey()));
			pop += s == null ? 0 : s.getPopulation() * e.getValue();
		}
		for (int[] q : b.queue) {
			SoldierDto s = soldier(q[0], scienceLevel(r, 0, q[0]));
			pop += s == null ? 0 : s.getPopulation() * q[1];
		}
		return pop;
	}

	private static int count(Build b, boolean queueOnly) {
		int n = 0;
		if (!queueOnly) {
			for (int v : b.stock.values()) {
				n += v;
			}
		}
		for (int[] q : b.queue) {
			n += q[1];
		}
		return n;
	}

	private int spellMax(Build b) {
		return Math.max(1, Math.min(10, (build(b).getLevel() - 1) / 5 + 1));
	}

	private void spellFinish(Conn c, Role r, String id, long now) throws IOException {
		Build b = r.builds.get(id);
		String error = null;
		if (b == null || b.queue.isEmpty()) {
			error = "没有正在生产的法术";
		} else {
			long left = b.queueAt + unitTime(r, b, b.queue.get(0)[0]) * 1000L - now;
			for (int i = 0; i < b.queue.size(); i++) {
				left += (long) unitTime(r, b, b.queue.get(i)[0]) * 1000L * (b.queue.get(i)[1] - (i == 0 ? 1 : 0));
			}
			if (!payGold(r, gold(left, 0.001f, 200000f))) {
				error = "元宝不足";
			} else {
				complete(b);
			}
		}
		Out o = c.out(63010);
		o.writeByte(error == null ? 0 : 1);
		o.utf(error);
		o.utf(id);
		c.send(o);
	}

	/** (code, num) pairs of a building's soldiers or spells. */
	private static void stock(Out o, Build b) throws IOException {
		o.writeByte(b == null ? 0 : b.stock.size());
		if (b != null) {
			for (Map.Entry<Integer, Integer> e : b.stock.entrySet()) {
				o.utf(String.valueOf(e.getKey()));
				o.writeInt(e.getValue());
			}
		}
	}

	private void units(Conn c, Role r) throws IOException {
		List<Build> list = new ArrayList<>();
		for (Build b : r.builds.values()) {
			if (build(b).getCode() == CODE_BARRACKS) {
				list.add(b);
			}
		}
		Out o = c.out(64001);
		o.writeByte(list.size());
		for (Build b : list) {
			o.utf(b.id);
			stock(o, b);
		}
		c.send(o);
	}

	// ---------------------------------------------------------------- heroes

	private void heroes(Conn c, Role r, long now) throws IOException {
		Out o = c.out(64002);
		o.writeByte(r.heroes.size());
		for (Hero h : r.heroes.values()) {
			HeroDto m = data.getHeroDto(h.id);
			boolean dead = h.deadUntil > now;
			o.utf(h.id);
			o.writeByte(dead ? 1 : 0);
			o.writeInt(0);
			o.writeInt(0);
			o.writeInt(dead ? (int) ((h.deadUntil - now) / 1000) : 0);
			o.utf(h.buildId);
			o.writeInt(h.level);
			o.writeInt(m == null ? h.level : maxLevel(m, h.star));
			o.writeByte(h.star);
			o.writeInt(h.exp);
			o.writeInt(maxExp(h.level));
			o.utf("");
			o.writeInt(h.sstar);
		}
		c.send(o);
	}

	/** 4003: 0 puts the hero on the building (taking off any other there), 1 takes it off. */
	private void heroControl(Conn c, Role r, String heroId, byte type, String buildId) throws IOException {
		Hero h = r.heroes.get(heroId);
		String error = h == null ? "武将不存在" : type == 0 && !r.builds.containsKey(buildId) ? "建筑不存在" : null;
		if (error == null) {
			if (type == 0) {
				for (Hero o : r.heroes.values()) {
					if (o.buildId.equals(buildId)) {
						o.buildId = "";
					}
				}
				h.buildId = buildId;
			} else {
				h.buildId = "";
			}
		}
		Out o = c.out(64003);
		o.writeByte(error == null ? 0 : 1);
		o.utf(error);
		o.utf(heroId);
		o.writeByte(type);
		o.utf(buildId);
		c.send(o);
	}

	private void summon(Conn c, Role r, String heroId, String buildId) throws IOException {
		HeroDto m = data.getHeroDto(heroId);
		String error = null;
		if (m == null) {
			error = "武将不存在";
		} else if (r.heroes.containsKey(heroId)) {
			error = "已拥有该武将";
		} else if (r.heroes.size() >= HERO_MAX) {
			error = "武将数量已达上限";
		} else if (m.getRace() != -1 && m.getRace() != r.race) {
			error = "种族不符";
		} else if (!limits(r, m.getLimitBuild())) {
			error = "酒馆等级不足";
		} else if (r.attr[RoleBody.ATTRIBUTE_SW] < m.getLimitSW()) {
			error = "声望不足";
		} else if (!pay(r, cost(m.getNeedMoney(), m.getNeedMC(), m.getNeedSL(), m.getNeedST(), m.getNeedBP(), m.getNeedCY()), 1)) {
			error = "资源不足";
		} else {
			heroCard(r, heroId);
		}
		Out o = c.out(64005);
		o.writeByte(error == null ? 0 : 1);
		o.utf(error);
		o.utf(heroId);
		o.writeInt(maxExp(1));
		o.writeInt(m == null ? 0 : maxLevel(m, 0));
		c.send(o);
	}

	/** 4006: a hero at its top level gets a star, which raises its top level. */
	private void raise(Conn c, Role r, String heroId) throws IOException {
		Hero h = r.heroes.get(heroId);
		HeroDto m = h == null ? null : data.getHeroDto(heroId);
		String error = m == null ? "武将不存在" : h.level < maxLevel(m, h.star) ? "武将未达到等级上限"
				: h.star >= STAR_MAX || m.getLevelDest() <= 0 ? "已达最高星级" : null;
		if (error == null) {
			h.star++;
		}
		Out o = c.out(64006);
		o.writeByte(error == null ? 0 : 1);
		o.utf(error);
		o.utf(heroId);
		o.writeByte(h == null ? 0 : h.star);
		o.writeInt(m == null ? 0 : maxLevel(m, h.star));
		c.send(o);
	}

	/** 4010: the exp the hero lacks for its next level comes out of the pool. */
	private void poolExp(Conn c, Role r, String heroId) throws IOException {
		Hero h = r.heroes.get(heroId);
		HeroDto m = h == null ? null : data.getHeroDto(heroId);
		String error = null;
		if (m == null) {
			error = "武将不存在";
		} else if (h.level >= maxLevel(m, h.star)) {
			error = "已达等级上限";
		} else if (r.attr[RoleBody.ATTRIBUTE_EXPPOOL] < maxExp(h.level) - h.exp) {
			error = "经验池不足";
		} else {
			r.attr[RoleBody.ATTRIBUTE_EXPPOOL] -= maxExp(h.level) - h.exp;
			heroExp(h, maxExp(h.level) - h.exp);
		}
		Out o = c.out(64010);
		o.writeByte(error == null ? 0 : 1);
		o.utf(error);
		o.utf(heroId);
		o.writeInt(h == null ? 0 : h.exp);
		o.writeInt(h == null ? 0 : maxExp(h.level));
		o.writeInt(h == null ? 0 : h.level);
		c.send(o);
	}

	// ---------------------------------------------------------------- fights

	/** 5002: heroes that fell ("id,id,"), soldiers lost per building and spells cast ("code,code,"). */
	private void fightSync(Conn c, Role r, DataInputStream d, long now) throws IOException {
		for (String id : d.readUTF().split(",")) {
			Hero h = r.heroes.get(id.trim());
			if (h != null) {
				h.deadUntil = now + REBIRTH_SECONDS * 1000L;
			}
		}
		for (int list = 0; list < 2; list++) {
			for (int n = d.readByte(); n > 0; n--) {
				Build b = r.builds.get(d.readUTF());
				for (String code : d.readUTF().split(",")) {
					if (b != null && !code.trim().isEmpty()) {
						b.stock.computeIfPresent(Integer.parseInt(code.trim()), (k, v) -> v > 1 ? v - 1 : null);
					}
				}
			}
		}
		Out o = c.out(65002);
		o.writeByte(0);
		o.utf("");
		o.writeByte(0);
		c.send(o);
	}

	/**
	 * Rewards of a PVE scene: money, wood, stone, jade, cloth, herb, exp, gold (columns 6-13 of
	 * PveSceneDto); with no fight level (column 4) all but cloth and herb grow with the main hall.
	 */
	private int[] sceneReward(Role r, String sceneId) {
		String[] row = pveScenes.get(sceneId);
		int[] rw = new int[8];
		for (int i = 0; row != null && i < 8 && 6 + i < row.length; i++) {
			try {
				rw[i] = Integer.parseInt(row[6 + i].trim()) * (i == 4 || i == 5 || Integer.parseInt(row[4].trim()) > 0 ? 1 : Math.max(1, mainLevel(r)));
			} catch (NumberFormatException ignored) {
			}
		}
		return rw;
	}

	private int[] plotReward(Role r, String plotId) {
		PlotListDto p = plotId == null ? null : data.getPlotListDtoMap().get(plotId);
		return sceneReward(r, p == null ? null : p.getSceneId());
	}

	/**
	 * 5010 with a stage id, 5003 with a ball: a won stage pays its scene's rewards, and its exp to
	 * the heroes on buildings. The main line moves on; a world-map camp is taken and then yields
	 * its scene's main resource each hour, and the map is pushed again. A lost fight is no error.
	 */
	private void pveEnd(Conn c, Role r, byte result, String plotId, Ball ball, long now) throws IOException {
		List<Hero> got = new ArrayList<>();
		List<Hero> up = new ArrayList<>();
		boolean main = ball == null && plotId.equals(r.plotId) && !plotId.isEmpty();
		if (ball == null && !main) {
			for (Ball b : r.balls.values()) {
				if (b.status == 1 && b.plotId.equals(plotId)) {
					ball = b;
				}
			}
		}
		String error = result != 1 || main || ball != null && ball.status == 1 ? null : "关卡不存在";
		if (error == null && result == 1) {
			PlotListDto plot = data.getPlotListDtoMap().get(plotId);
			int[] rw = main ? plotReward(r, plotId) : sceneReward(r, ball.sceneId);
			for (int i = 0; i < 6; i++) {
				r.attr[COST_ATTR[i]] += rw[i];
			}
			r.attr[RoleBody.ATTRIBUTE_YB] += rw[7];
			for (Hero h : r.heroes.values()) {
				if (h.deadUntil <= now && !h.buildId.isEmpty()) {
					got.add(h);
					if (heroExp(h, rw[6])) {
						up.add(h);
					}
				}
			}
			if (main) {
				List<String> plots = plots();
				int i = plots.indexOf(plotId);
				r.plotId = i + 1 < plots.size() ? plots.get(i + 1) : "";
				r.plotsCleared++;
				r.lastPlot = plot.getId();
			} else {
				ball.status = 2;
				ball.resType = RoleBody.ATTRIBUTE_MU;
				ball.perHour = 0;
				for (int i = 1; i < 4; i++) {
					if (rw[i] > ball.perHour) {
						ball.resType = COST_ATTR[i];
						ball.perHour = rw[i];
					}
				}
				ball.since = now;
			}
		}
		Out o = c.out(65003);
		o.writeByte(error == null ? 0 : 1);
		o.utf(error);
		o.writeByte(got.size());
		for (Hero h : got) {
			o.utf(h.id);
			o.writeByte(up.contains(h) ? 1 : 0);
			o.writeInt(h.exp);
			o.writeInt(maxExp(h.level));
			o.writeInt(h.level);
		}
		c.send(o);
		if (error == null && result == 1 && !main) {
			pveMap(c, r, (byte) 0, now);
		}
	}

	private void fightCont(Conn c, Role r, String sceneId) throws IOException {
		String[] row = pveScenes.get(sceneId);
		int[] rw = sceneReward(r, sceneId);
		int wars = 0;
		for (int i = 17; row != null && i < 22 && i < row.length; i++) {
			wars += row[i].equals("0") ? 0 : 1;
		}
		Out o = c.out(65006);
		o.writeByte(row == null ? 1 : 0);
		o.utf(row == null ? "关卡不存在" : "");
		o.utf(sceneId);
		o.writeByte(wars);
		for (int i = 0; i < 6; i++) {
			o.writeInt(rw[i]);
		}
		c.send(o);
	}

	/** 5009: another role not under a shield, else raiders whose town is built from the tables to the role's level. */
	private void findEnemy(Conn c, Role r, long now) throws IOException {
		List<Role> others = new ArrayList<>();
		for (Role o : roles.values()) {
			if (o != r && o.shieldEnd < now) {
				others.add(o);
			}
		}
		Enemy e = new Enemy();
		List<String[]> builds = new ArrayList<>();
		List<Hero> defenders = new ArrayList<>();
		List<Build> camps = new ArrayList<>();
		int money, wood, stone, jade;
		if (!others.isEmpty()) {
			Role o = others.get(random.nextInt(others.size()));
			tick(o, now);
			e.role = o;
			e.roleId = o.id;
			e.name = o.name;
			e.sceneId = o.mapId;
			e.level = o.attr[RoleBody.ATTRIBUTE_LEVEL];
			e.race = o.race;
			for (Build b : o.builds.values()) {
				builds.add(new String[] { b.id, b.model, String.valueOf((int) b.res), String.valueOf(b.x), String.valueOf(b.y), b.upEnd > 0 ? "1" : "0" });
				if (build(b).getCode() == CODE_BARRACKS) {
					camps.add(b);
				}
			}
			for (Hero h : o.heroes.values()) {
				if (!h.buildId.isEmpty() && h.deadUntil <= now) {
					defenders.add(h);
				}
			}
			money = o.attr[RoleBody.ATTRIBUTE_MONEY];
			wood = o.attr[RoleBody.ATTRIBUTE_MU];
			stone = o.attr[RoleBody.ATTRIBUTE_SHI];
			jade = o.attr[RoleBody.ATTRIBUTE_YU];
		} else {
			e.race = random.nextInt(3);
			e.level = Math.max(1, mainLevel(r));
			e.roleId = "npc" + now;
			e.name = "流寇";
			e.sceneId = e.race == 0 ? "1003" : e.race == 1 ? "1002" : "1001";
			for (BuildAllDto slot : data.getAllBuildAllDto().values()) {
				BuildDto m = data.getBuildDto(slot.getModelId());
				if (slot.getCareer() != e.race || m == null || slot.getLevel() > e.level) {
					continue;
				}
				for (BuildDto n = m; n != null && n.getLevel() <= e.level; n = data.getBuildDto(n.getNextId())) {
					m = n;
				}
				if (m.getLevel() > 0) {
					builds.add(new String[] { slot.getId(), m.getId(), String.valueOf(m.getFunctionType() == 1 ? m.getProdMax() / 2 : 0),
							String.valueOf(slot.getTileX()), String.valueOf(slot.getTileY()), "0" });
				}
			}
			int cap = storage(r, RoleBody.ATTRIBUTE_MU);
			money = 1000 * e.level;
			wood = cap == Integer.MAX_VALUE ? 500 * e.level : cap / 2;
			stone = wood;
			jade = wood / 5;
		}
		e.smy = money / 5;
		e.wd = wood / 5;
		e.jad = stone / 5;
		e.dak = jade / 5;
		e.winRpt = 10 + 2 * Math.max(0, e.level - mainLevel(r));
		e.failRpt = 5;
		r.enemy = e;
		Out o = c.out(65009);
		o.utf(e.sceneId);
		o.utf(e.roleId);
		o.utf(e.name);
		o.writeInt(e.level);
		o.writeInt(e.winRpt);
		o.writeInt(e.failRpt);
		o.writeInt(e.race);
		o.writeInt(e.smy);
		o.writeInt(e.wd);
		o.writeInt(e.jad);
		o.writeInt(e.dak);
		o.writeInt(0);
		o.writeInt(0);
		o.writeByte(defenders.size());
		for (Hero h : defenders) {
			o.utf(h.id);
			o.utf(h.buildId);
			o.writeInt(h.level);
			o.writeByte(h.star);
			o.utf("");
		}
		o.writeByte(builds.size());
		for (String[] b : builds) {
			o.utf(b[0]);
			o.utf(b[1]);
			o.writeInt(Integer.parseInt(b[2]));
			o.writeInt(Integer.parseInt(b[3]));
			o.writeInt(Integer.parseInt(b[4]));
			o.writeByte(Integer.parseInt(b[5]));
		}
		o.writeByte(camps.size());
		for (Build b : camps) {
			o.utf(b.id);
			stock(o, b);
		}
		c.send(o);
	}

	/** 5004: the loot and prestige of the opponent found by 5009 (the values the game echoes are not trusted). */
	private void pvpEnd(Conn c, Role r, byte result, long now) throws IOException {
		Enemy e = r.enemy;
		r.enemy = null;
		Out o = c.out(65004);
		if (e == null || !e.fired) {
			o.writeByte(1);
			o.utf("没有进行中的战斗");
			for (int i = 0; i < 11; i++) {
				o.writeInt(0);
			}
			c.send(o);
			return;
		}
		boolean win = result == 1;
		int[] loot = win ? new int[] { e.smy, e.wd, e.jad, e.dak } : new int[4];
		int[] types = { RoleBody.ATTRIBUTE_MONEY, RoleBody.ATTRIBUTE_MU, RoleBody.ATTRIBUTE_SHI, RoleBody.ATTRIBUTE_YU };
		int rpt = win ? e.winRpt : Math.min(e.failRpt, r.attr[RoleBody.ATTRIBUTE_SW]);
		int bonus = win ? 100 * Math.max(1, e.level) : 0;
		for (int i = 0; i < 4; i++) {
			if (e.role != null) {
				loot[i] = Math.min(loot[i], e.role.attr[types[i]]);
				e.role.attr[types[i]] -= loot[i];
			}
			r.attr[types[i]] += loot[i];
		}
		r.attr[RoleBody.ATTRIBUTE_MONEY] += bonus;
		r.attr[RoleBody.ATTRIBUTE_SW] += win ? rpt : -rpt;
		if (e.role != null) {
			e.role.events.add(r.name + (win ? "攻破了你的城池，掠走银币" + loot[0] + "、木材" + loot[1] + "、石材" + loot[2] : "进攻你的城池失败"));
			if (win) {
				e.role.shieldEnd = now + SHIELD_DEFEAT * 1000L;
			}
		}
		r.events.add((win ? "你攻破了" : "你进攻失败：") + e.name);
		o.writeByte(0);
		o.utf("");
		for (int v : loot) {
			o.writeInt(v);
		}
		o.writeInt(0);
		o.writeInt(0);
		o.writeInt(rpt);
		o.writeInt(bonus);
		o.writeInt(0);
		o.writeInt(0);
		o.writeInt(0);
		c.send(o);
	}

	// ---------------------------------------------------------------- PVE world map

	/**
	 * A new world map: the balls of PveMapDto with initType 1 hold a fight of their scene, those
	 * with initType 0 one by chance; camps taken go back to fights.
	 */
	private void refreshBalls(Role r, long now) {
		for (PveMapDto m : data.getAllPveMapDtoMap().values()) {
			try {
				Ball b = r.balls.computeIfAbsent(Integer.parseInt(m.getId()), k -> new Ball());
				b.sceneId = m.getSceneId();
				b.plotId = m.getPlotId();
				b.status = (byte) (pveScenes.containsKey(b.sceneId) && (m.getInitType() == 1 || random.nextBoolean()) ? 1 : 0);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		r.refreshAt = now + REFRESH_SECONDS * 1000L;
	}

	private static int ballAmount(Ball b, long now) {
		return b.status == 2 ? (int) (b.perHour * (now - b.since) / 3600000L) : 0;
	}

	/** 2003 (and the push after the first city entry): 1 the timer ran out, 2 refresh now for gold. */
	private void pveMap(Conn c, Role r, byte control, long now) throws IOException {
		String error = null;
		if (control == 2) {
			if (payGold(r, REFRESH_GOLD)) {
				refreshBalls(r, now);
			} else {
				error = "元宝不足";
			}
		} else if (now + TOLERANCE >= r.refreshAt) {
			refreshBalls(r, now);
		}
		Out o = c.out(62003);
		o.writeByte(error == null ? 0 : 1);
		o.utf(error);
		o.writeByte(control);
		o.writeInt((int) Math.max(1, (r.refreshAt - now) / 1000));
		o.writeInt(REFRESH_GOLD);
		o.writeByte(r.balls.size());
		for (Map.Entry<Integer, Ball> e : r.balls.entrySet()) {
			Ball b = e.getValue();
			o.writeByte(e.getKey());
			o.writeByte(b.status);
			o.utf(b.sceneId);
			o.utf(b.plotId);
			o.writeInt(b.resType);
			o.writeInt(ballAmount(b, now));
			o.writeInt(b.perHour);
			o.writeByte(b.plotId.equals(r.plotId) ? 1 : 0);
		}
		c.send(o);
	}

	private void pveCollect(Conn c, Role r, byte ballId, long now) throws IOException {
		Ball b = r.balls.get((int) ballId);
		boolean ok = b != null && b.status == 2 && b.resType > 0 && b.resType < r.attr.length;
		if (ok) {
			r.attr[b.resType] += ballAmount(b, now);
			b.since = now;
		}
		Out o = c.out(65008);
		o.writeByte(ok ? 0 : 1);
		o.utf(ok ? "" : "没有可收取的资源");
		o.writeByte(ballId);
		c.send(o);
	}

	// ---------------------------------------------------------------- science

	private void scienceUp(Conn c, Role r, String modelId, String buildId, long now) throws IOException {
		ScienceDto cur = data.getScienceDto(modelId);
		ScienceDto next = cur == null ? null : data.getScienceDto(cur.getNextId());
		Build b = r.builds.get(buildId);
		String error = null;
		if (cur == null || !modelId.equals(r.science.get((int) cur.getCode()))) {
			error = "科技不存在";
		} else if (next == null) {
			error = "已达最高等级";
		} else if (b == null || build(b).getCode() != CODE_SCIENCE || build(b).getLevel() < next.getLimitBuild()) {
			error = "研究所等级不足";
		} else if (!r.scienceEnd.isEmpty()) {
			error = "正在研究";
		} else if (!pay(r, cost(next.getNeedMoney(), next.getNeedMC(), next.getNeedSL(), next.getNeedST(), next.getNeedBP(), next.getNeedCY()), 1)) {
			error = "资源不足";
		} else {
			r.scienceEnd.put((int) cur.getCode(), now + next.getTimeLevelUp() * 1000L);
		}
		Out o = c.out(66001);
		o.writeByte(error == null ? 0 : 1);
		o.utf(error);
		o.utf(modelId);
		o.writeInt(next == null ? 0 : next.getTimeLevelUp());
		c.send(o);
	}

	private void finishScience(Role r, int code) {
		ScienceDto next = data.getScienceDto(data.getScienceDto(r.science.get(code)).getNextId());
		r.scienceEnd.remove(code);
		if (next != null) {
			r.science.put(code, next.getId());
		}
	}

	/** 6002: 0 the time is up, 1 (or 2) finish now for gold, 3 cancel (the cost comes back). */
	private void scienceFinish(Conn c, Role r, byte control, String code, long now) throws IOException {
		int k;
		try {
			k = Integer.parseInt(code.trim());
		} catch (NumberFormatException e) {
			k = -1;
		}
		Long end = r.scienceEnd.get(k);
		String error = null;
		if (!r.science.containsKey(k)) {
			error = "科技不存在";
		} else if (end == null) {
			error = control == 0 ? null : "没有进行中的研究";
		} else if (control == 0) {
			if (end > now + TOLERANCE) {
				error = "研究尚未完成";
			} else {
				finishScience(r, k);
			}
		} else if (control == 1 || control == 2) {
			if (payGold(r, gold(end - now, 0.003f, 2000000 * 10f))) {
				finishScience(r, k);
			} else {
				error = "元宝不足";
			}
		} else if (control == 3) {
			ScienceDto next = data.getScienceDto(data.getScienceDto(r.science.get(k)).getNextId());
			refund(r, cost(next.getNeedMoney(), next.getNeedMC(), next.getNeedSL(), next.getNeedST(), next.getNeedBP(), next.getNeedCY()), 1);
			r.scienceEnd.remove(k);
		} else {
			error = "未知操作";
		}
		Out o = c.out(66002);
		o.writeByte(error == null ? 0 : 1);
		o.utf(error);
		o.utf(code);
		o.utf(r.science.get(k));
		c.send(o);
	}

	private void scienceList(Conn c, Role r, long now) throws IOException {
		Out o = c.out(66003);
		o.writeByte(r.science.size());
		for (Map.Entry<Integer, String> e : r.science.entrySet()) {
			Long end = r.scienceEnd.get(e.getKey());
			o.utf(String.valueOf(e.getKey()));
			o.utf(e.getValue());
			o.writeInt(end == null ? 0 : (int) Math.max(1, (end - now) / 1000));
		}
		c.send(o);
	}

	// ---------------------------------------------------------------- tasks, boxes, sweeping

	private void taskSubmit(Conn c, Role r, String id) throws IOException {
		Task task = null;
		for (Task t : r.tasks) {
			if (t.id.equals(id)) {
				task = t;
			}
		}
		TaskDto dto = task == null ? null : data.getTaskDtoMap().get(task.taskId);
		String error = dto == null ? "任务不存在" : task.state != 1 ? "任务未完成" : null;
		if (error == null) {
			int[] a = r.attr;
			a[RoleBody.ATTRIBUTE_YB] += dto.getRewardGmy();
			a[RoleBody.ATTRIBUTE_MONEY] += dto.getRewardSmy();
			a[RoleBody.ATTRIBUTE_MU] += dto.getRewardWD();
			a[RoleBody.ATTRIBUTE_SHI] += dto.getRewardJAD();
			a[RoleBody.ATTRIBUTE_YU] += dto.getRewardDAK();
			a[RoleBody.ATTRIBUTE_BU] += dto.getRewardCTH();
			a[RoleBody.ATTRIBUTE_CAO] += dto.getRewardHerb();
			a[RoleBody.ATTRIBUTE_SW] += dto.getRewardRPT();
			a[RoleBody.ATTRIBUTE_EXPPOOL] += dto.getRewardEXP();
			heroCard(r, task.heroId);
			r.tasks.remove(task);
			addTask(r, dto.getRewardTaskID());
			if (dto.getType() == 1) {
				r.daily.add(dto.getId());
			}
		}
		Out o = c.out(67001);
		o.writeByte(error == null ? 0 : 1);
		o.utf(error);
		o.utf(id);
		c.send(o);
	}

	/** 7003: the online reward that is due (money, and gold from the third on), then the seconds to the next, or -1. */
	private void online(Conn c, Role r, long now) throws IOException {
		if (r.onlineAt > 0 && now + TOLERANCE >= r.onlineAt) {
			r.onlineStep++;
			r.attr[RoleBody.ATTRIBUTE_MONEY] += 200 * r.onlineStep;
			r.attr[RoleBody.ATTRIBUTE_YB] += r.onlineStep > 2 ? 5 : 0;
			r.onlineAt = r.onlineStep < ONLINE_STEPS.length ? now + ONLINE_STEPS[r.onlineStep] * 1000L : 0;
		}
		Out o = c.out(67003);
		o.writeInt(r.onlineAt == 0 ? -1 : (int) Math.max(1, (r.onlineAt - now) / 1000));
		c.send(o);
	}

	/** "min,max" of a box reward. */
	private int amount(String interval) {
		String[] p = interval.split(",");
		try {
			int min = Integer.parseInt(p[0].trim());
			int max = p.length > 1 ? Integer.parseInt(p[1].trim()) : min;
			return min + (max > min ? random.nextInt(max - min + 1) : 0);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * 7100: box 0 (gold) or 1 (silver); state 0 a free draw; kind 0 one draw, 1 ten. Each draw
	 * gives one of the six rewards, picked by their ratios (weights) with an amount out of their
	 * interval; ten draws, and each draw of the gold box, also give one hero card out of chanceHero.
	 */
	private void drawBox(Conn c, Role r, byte flag, byte state, byte kind) throws IOException {
		BoxDto box = data.getBoxDtoMap().get(String.valueOf(flag));
		int countAttr = flag == 0 ? RoleBody.ATTRIBUTE_YB_COUNT : RoleBody.ATTRIBUTE_MONEY_COUNT;
		int payAttr = flag == 0 ? RoleBody.ATTRIBUTE_YB : RoleBody.ATTRIBUTE_MONEY;
		String error = null;
		int[] got = new int[6];
		String hero = "";
		if (box == null) {
			error = "宝箱不存在";
		} else if (state == 0) {
			if (kind != 0 || r.attr[countAttr] <= 0) {
				error = "没有免费次数";
			} else {
				r.attr[countAttr]--;
			}
		} else {
			int price = kind == 0 ? box.getNeedCurrency() : box.getNeedMaxCurrency();
			if (r.attr[payAttr] < price) {
				error = flag == 0 ? "元宝不足" : "银币不足";
			} else {
				r.attr[payAttr] -= price;
			}
		}
		if (error == null) {
			int[] ratio = { box.getRewardGmyRadio(), box.getRewardSmyRadio(), box.getRewardWDRadio(), box.getRewardJADRadio(),
					box.getRewardRPTRadio(), box.getRewardEXPRadio() };
			String[] interval = { box.getRewardGmyInterval(), box.getRewardSmyInterval(), box.getRewardWDInterval(), box.getRewardJADInterval(),
					box.getRewardRPTInterval(), box.getRewardEXPInterval() };
			int sum = 0;
			for (int w : ratio) {
				sum += Math.max(0, w);
			}
			for (int i = kind == 0 ? 1 : 10; i > 0 && sum > 0; i--) {
				int roll = random.nextInt(sum);
				int k = 0;
				while (roll >= Math.max(0, ratio[k])) {
					roll -= Math.max(0, ratio[k++]);
				}
				got[k] += amount(interval[k]);
			}
			String[] heroes = box.getChanceHero().split(",");
			if ((kind == 1 || flag == 0) && !box.getChanceHero().equals("0")) {
				hero = heroes[random.nextInt(heroes.length)].trim();
			}
			int[] types = { RoleBody.ATTRIBUTE_YB, RoleBody.ATTRIBUTE_MONEY, RoleBody.ATTRIBUTE_MU, RoleBody.ATTRIBUTE_SHI, RoleBody.ATTRIBUTE_SW,
					RoleBody.ATTRIBUTE_EXPPOOL };
			for (int i = 0; i < 6; i++) {
				r.attr[types[i]] += got[i];
			}
			heroCard(r, hero);
		}
		Out o = c.out(67100);
		o.writeByte(error == null ? 0 : 1);
		o.utf(error);
		o.writeByte(flag);
		o.writeInt(r.attr[countAttr]);
		for (int v : got) {
			o.writeInt(v);
		}
		o.utf(hero);
		c.send(o);
	}

	/**
	 * 7200: sweeping the last stage won, once each SWEEP_SECONDS. State 1 reports the time away
	 * (since logout), state 0 what came in since the last report. A new day also gives back one
	 * free draw of each box.
	 */
	private void sweep(Conn c, Role r, byte state, long now) throws IOException {
		long from = state == 1 ? (r.leftAt > 0 ? r.leftAt : now) : (r.sweepAt > 0 ? r.sweepAt : now);
		int num = r.lastPlot == null ? 0 : (int) Math.min(SWEEP_MAX, (now - from) / (SWEEP_SECONDS * 1000L));
		int[] rw = plotReward(r, r.lastPlot);
		int gmyBox = 0, smyBox = 0;
		if (LocalDate.now().toEpochDay() > r.drawDay) {
			r.drawDay = LocalDate.now().toEpochDay();
			gmyBox = Math.max(0, 1 - r.attr[RoleBody.ATTRIBUTE_YB_COUNT]);
			smyBox = Math.max(0, 1 - r.attr[RoleBody.ATTRIBUTE_MONEY_COUNT]);
			r.attr[RoleBody.ATTRIBUTE_YB_COUNT] += gmyBox;
			r.attr[RoleBody.ATTRIBUTE_MONEY_COUNT] += smyBox;
		}
		r.attr[RoleBody.ATTRIBUTE_MONEY] += rw[0] * num;
		r.attr[RoleBody.ATTRIBUTE_MU] += rw[1] * num;
		r.attr[RoleBody.ATTRIBUTE_SHI] += rw[2] * num;
		r.attr[RoleBody.ATTRIBUTE_EXPPOOL] += rw[6] * num;
		r.attr[RoleBody.ATTRIBUTE_YB] += rw[7] * num;
		if (state == 1) {
			r.leftAt = 0;
			r.sweepAt = now;
		} else {
			r.sweepAt = from + num * SWEEP_SECONDS * 1000L;
		}
		boolean any = num > 0 || gmyBox > 0 || smyBox > 0;
		Out o = c.out(67200);
		o.writeByte(state == 1 && !any ? 1 : 0);
		o.writeByte(state);
		o.writeInt(num);
		o.writeInt((int) ((now - from) / 1000));
		o.writeInt(r.lastPlot == null ? -1 : (int) Math.max(1, (r.sweepAt + SWEEP_SECONDS * 1000L - now) / 1000));
		o.writeInt(gmyBox);
		o.writeInt(smyBox);
		o.writeInt(rw[6] * num);
		o.writeInt(rw[7] * num);
		o.writeInt(rw[0] * num);
		o.writeInt(rw[1] * num);
		o.writeInt(rw[2] * num);
		c.send(o);
	}

	// ---------------------------------------------------------------- market and orders

	private static Object[] goods(String id) {
		for (Object[] g : GOODS) {
			if (g[0].equals(id)) {
				return g;
			}
		}
		return null;
	}

	private static int secondsToMidnight() {
		return 24 * 3600 - LocalTime.now().toSecondOfDay();
	}

	private void storeView(Conn c, Role r, long now) throws IOException {
		Out o = c.out(68003);
		o.writeInt(secondsToMidnight());
		o.writeByte(BUY_MAX);
		o.writeByte(GOODS.length);
		for (Object[] g : GOODS) {
			o.utf((String) g[0]);
			o.utf((String) g[1]);
			o.writeInt((Integer) g[2]);
			o.writeInt((Integer) g[3]);
			o.writeInt((Integer) g[4]);
			o.writeByte((Integer) g[5]);
			o.writeByte((Integer) g[6]);
			o.writeInt((Integer) g[7]);
			o.utf((String) g[8]);
			o.writeByte((Integer) g[9]);
			o.writeByte((Integer) g[10]);
			o.writeByte((Integer) g[9] == 1 ? r.bought.getOrDefault(g[0], 0) : -1);
		}
		c.send(o);
	}

	/** Wood/stone of a good: 0 none, -1 up to the storage limit, else that percent of it. */
	private int fill(Role r, int type, int v) {
		int cap = storage(r, type);
		if (v == 0 || cap == Integer.MAX_VALUE) {
			return 0;
		}
		return v == -1 ? Math.max(0, cap - r.attr[type]) : cap * v / 100;
	}

	/** 8000: "S0001" is one more farmer for (farmers-3)^2 gold; the others are the market's goods paid in gold. */
	private void buy(Conn c, Role r, String id, int num, long now) throws IOException {
		String error = null;
		int count = 0;
		if ("S0001".equals(id)) {
			int total = r.attr[RoleBody.ATTRIBUTE_FARMERS];
			if (total >= farmerCap(r)) {
				error = "农民已达上限";
			} else if (!payGold(r, (total - 3) * (total - 3))) {
				error = "元宝不足";
			} else {
				r.attr[RoleBody.ATTRIBUTE_FARMERS]++;
				r.freeFarmers++;
				count = 1;
			}
		} else {
			Object[] g = goods(id);
			int bought = r.bought.getOrDefault(id, 0);
			if (g == null) {
				error = "商品不存在";
			} else if ((Integer) g[10] != 0) {
				error = "请通过充值购买";
			} else if ((Integer) g[9] == 1 && bought >= BUY_MAX) {
				error = "已无购买次数";
			} else if (!payGold(r, (Integer) g[7])) {
				error = "元宝不足";
			} else {
				r.attr[RoleBody.ATTRIBUTE_YB] += (Integer) g[2];
				r.attr[RoleBody.ATTRIBUTE_MONEY] += (Integer) g[3];
				r.attr[RoleBody.ATTRIBUTE_EXPPOOL] += (Integer) g[4];
				r.attr[RoleBody.ATTRIBUTE_MU] += fill(r, RoleBody.ATTRIBUTE_MU, (Integer) g[5]);
				r.attr[RoleBody.ATTRIBUTE_SHI] += fill(r, RoleBody.ATTRIBUTE_SHI, (Integer) g[6]);
				r.bought.put(id, bought + 1);
				count = 1;
			}
		}
		Out o = c.out(68000);
		o.writeByte(error == null ? 0 : 1);
		o.utf(error);
		o.utf(id);
		o.writeInt(count);
		c.send(o);
	}

	/** 8001: an order for a good paid in real money (or a top-up, id "-1"); it stays unpaid, so nothing is ever credited. */
	private void order(Conn c, Role r, String storeId, String channel) throws IOException {
		Object[] g = goods(storeId);
		String orderNo = r.id + "-" + nextOrder++;
		int money = g != null && (Integer) g[10] == 1 ? (Integer) g[7] : 0;
		r.orders.put(orderNo, new Object[] { storeId, channel, money });
		Out o = c.out(68001);
		o.writeByte(0);
		o.utf("");
		o.utf(storeId);
		o.utf(channel);
		o.utf(orderNo);
		o.writeInt(money);
		c.send(o);
	}
}
