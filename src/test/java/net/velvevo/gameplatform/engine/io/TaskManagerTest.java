package net.velvevo.gameplatform.engine.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.velvevo.gameplatform.bean.DataManager2;
import net.velvevo.gameplatform.engine.base.IEventHandler;
import net.velvevo.gameplatform.engine.base.NetTask;
import net.velvevo.gameplatform.util.SessionManager;
import net.velvevo.gameplatform.util.VelvevoConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TaskManagerTest {
	private HttpServer server;
	/**
	 * States are added on TaskManager's thread and polled on the test thread, so the queue must be
	 * thread-safe.
	 */
	private final BlockingQueue<Integer> states = new LinkedBlockingQueue<Integer>();
	private final IEventHandler handler = (type, task, state) -> states.add(state);

	@Before
	public void serve() throws Exception {
		// Port 0 lets the system choose a free port, which is read back below for the base URL;
		// backlog 0 uses the default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			if (!ex.getRequestURI().getPath().equals("/sys/net/")) {
				// A length of -1 sends the status with no body.
				ex.sendResponseHeaders(500, -1);
				ex.close();
				return;
			}
			byte[] out;
			try {
				// the platform's replies: AES/ECB of the JSON under the empty key, in Base64
				Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
				cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(new byte[16], "AES"));
				out = Base64.getEncoder().encode(cipher.doFinal(
						"{\"info\":{\"result\":\"0\",\"errorinfo\":\"\"},\"data\":{\"ip\":\"10.1.2.3\"}}"
								.getBytes(StandardCharsets.UTF_8)));
			} catch (Exception e) {
				// An HttpHandler may only throw IOException, so the cipher's checked exceptions
				// are wrapped.
				throw new java.io.IOException(e);
			}
			// The declared length is the count of the Base64 bytes, so the client reads exactly
			// this reply.
			ex.sendResponseHeaders(200, out.length);
			ex.getResponseBody().write(out);
			ex.close();
		});
		server.start();
		VelvevoConfig.setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort());
	}

	@After
	public void stop() {
		server.stop(0);
	}

	@Test
	public void aRequestGoesOverHttpAndItsReplyIsParsed() throws Exception {
		NetTask task = new NetTask(null, VelvevoConfig.URL_GET_IP, null, "IP", handler);
		task.setPostData(SessionManager.getInstance(RuntimeEnvironment.getApplication())
				.buildParams(null).getBytes());
		assertTrue(TaskManager.getInstance().addTask(task));
		// The state reported for a completed request is its HTTP status.
		assertEquals(Integer.valueOf(200), states.poll(10, TimeUnit.SECONDS));
		assertFalse(task.isFailed());
		// The task keeps the raw reply bytes as its result; parsing them here must yield the ip in
		// the server's JSON.
		assertEquals("10.1.2.3", DataManager2.getInstance()
				.parseResponse(new String((byte[]) task.getResult()), 817));
	}

	@Test
	public void aFailedRequestEndsWithoutResult() throws Exception {
		NetTask refused = new NetTask(null, VelvevoConfig.baseUrl + "/nope", null, "x", handler);
		TaskManager.getInstance().addTask(refused);
		// A 500 from the server still reaches the handler as a state, yet the task is marked
		// failed and keeps no result.
		assertEquals(Integer.valueOf(500), states.poll(10, TimeUnit.SECONDS));
		assertTrue(refused.isFailed());
		assertNull(refused.getResult());
		NetTask down = new NetTask(null, "http://127.0.0.1:1/x", null, "x", handler);
		TaskManager.getInstance().addTask(down);
		// Nothing listens on port 1, so the connection fails and the handler gets -1 instead of an
		// HTTP status.
		assertEquals(Integer.valueOf(-1), states.poll(10, TimeUnit.SECONDS));
		assertTrue(down.isFailed());
	}
}
