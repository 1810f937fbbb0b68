package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alnetix.frame.config.AppConfig;
import com.alnetix.frame.message.Message;
import com.alnetix.game.account.message.response.GuestRespMsg;
import com.alnetix.game.account.message.response.ServerRespMsg;
import com.alnetix.game.account.message.response.loop.ServerRespLoop;
import com.alnetix.game.account.sdk.log.ScreenLogger;
import com.alnetix.game.account.sdk.service.Result;
import com.alnetix.game.account.sdk.service.Service;
import com.alnetix.game.message.body.BuildListBody;
import com.alnetix.game.message.request.RoleCreateReq;
import com.alnetix.game.message.request.RoleEnterReq;
import com.alnetix.game.message.request.RoleListReq;
import com.alnetix.game.message.request.SceneEnterReq;
import com.alnetix.game.message.response.RoleEnterResp;
import com.alnetix.game.message.response.RoleListResp;
import com.alnetix.game.message.response.SceneEnterResp;
import com.alnetix.game.module.game.model.ModelManager;
import com.alnetix.game.module.game.model.dto.DataManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.Socket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * A new guest, as the game takes it: GUEST and SERVER through the account Service, then over the
 * game socket 1001 (no roles), 1003 (role created), 1002 and 2001, until the city's scene arrives.
 */
public class GuestPathTest {
	private Socket socket;

	@Before
	public void start() throws Exception {
		AccountServer.start();
		GameServer.start();
	}

	@After
	public void stop() throws Exception {
		if (socket != null) {
			socket.close();
		}
		GameServer.stop();
		AccountServer.stop();
	}

	@Test
	public void guestReachesCity() throws Exception {
		AppConfig config = AppConfig.getInstance();
		Service.init(config.getCpId(), config.getProductId(), config.getSecretKey(), config.getRequestUrl(), new ScreenLogger());
		Result guest = Service.guest("N1003", "1", "1.0", "", "");
		assertEquals(100, guest.getState().getCode());
		GuestRespMsg user = (GuestRespMsg) guest.getMessage();
		assertNotNull(user.getLoginCode());

		ServerRespLoop server = ((ServerRespMsg) Service.server(user.getUserId()).getMessage()).getServers().get(0);
		assertEquals(0, server.getRoleCount());
		String[] url = server.getUrl().split(":");
		socket = new Socket(url[0], Integer.parseInt(url[1]));
		socket.setSoTimeout(10000);

		RoleListReq list = new RoleListReq();
		list.setUserID(user.getUserId());
		list.setUserName(user.getUserName());
		list.setLoginCode(user.getLoginCode());
		RoleListResp roles = (RoleListResp) send(list, 61001, new RoleListResp());
		assertEquals("", roles.getInfo());
		assertEquals(0, roles.getRoleNum());

		RoleCreateReq create = new RoleCreateReq();
		create.setUserID(user.getUserId());
		create.setUserName(user.getUserName());
		create.setRoleRace((byte) 0);
		create.setRoleName("守城人");
		RoleListResp created = (RoleListResp) send(create, 61001, new RoleListResp());
		assertEquals("", created.getInfo());
		assertEquals(1, created.getState());
		assertEquals("守城人", created.getRoleListBody()[0].getRoleName());

		RoleEnterReq enter = new RoleEnterReq();
		enter.setRoleID(created.getRoleListBody()[0].getRoleId());
		enter.setLoginCode(user.getLoginCode());
		RoleEnterResp role = (RoleEnterResp) send(enter, 61002, new RoleEnterResp());
		assertEquals(enter.getRoleID(), role.getRoleId());

		SceneEnterReq scene = new SceneEnterReq();
		scene.setRoleID(role.getRoleId());
		scene.setScenceID(role.getMapId());
		SceneEnterResp city = (SceneEnterResp) send(scene, 62001, new SceneEnterResp());
		assertEquals(role.getMapId(), city.getSceneId());
		DataManager data = new DataManager();
		data.init(ModelManager.path);
		boolean mainHall = false;
		for (BuildListBody b : city.getBuildListBody()) {
			mainHall |= data.getBuildDto(b.getBuildModelId()).getCode() == 1;
		}
		assertTrue(mainHall);
		assertEquals(1, ((ServerRespMsg) Service.server(user.getUserId()).getMessage()).getServers().get(0).getRoleCount());
	}

	/** Writes the request as SocketConnection does and decodes the first frame with the given id. */
	private Message send(Message req, int replyId, Message reply) throws Exception {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		req.encode(new DataOutputStream(body));
		DataOutputStream out = new DataOutputStream(socket.getOutputStream());
		out.writeInt(body.size());
		out.write(body.toByteArray());
		out.flush();
		DataInputStream in = new DataInputStream(socket.getInputStream());
		while (true) {
			byte[] frame = new byte[in.readInt()];
			in.readFully(frame);
			DataInputStream d = new DataInputStream(new ByteArrayInputStream(frame));
			if (d.readInt() == replyId) {
				reply.decode(d);
				return reply;
			}
		}
	}
}
