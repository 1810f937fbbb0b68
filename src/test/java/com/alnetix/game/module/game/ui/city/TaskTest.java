package com.alnetix.game.module.game.ui.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alnetix.game.app.AppContext;
import com.alnetix.game.message.body.TaskInfoBody;
import com.alnetix.game.module.game.GameInfo;
import com.alnetix.game.module.game.guide.GuideInfo;
import com.alnetix.game.module.role.RoleBody;
import com.alnetix.game.module.role.RoleModel;
import com.alnetix.game.module.role.SweepingBody;
import com.alnetix.game.module.role.TaskBody;
import com.alnetix.game.view.AppView;
import com.alnetix.game.view.viewlist.View_Main;
import com.alnetix.xxsj.main.MySDK;
import com.velvevo.anysdk.standard.beans.AnySdkResponse;
import com.alnetix.host.City;
import com.alnetix.host.Device;
import com.alnetix.host.StandIns;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.GameServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w540dp-h960dp-port-mdpi")
public class TaskTest {
	@Rule
	public StandIns standIns = new StandIns();

	@Test
	public void aFinishedTaskIsClaimedItsFollowerPushedAndTheOnlineRewardCountsDown() throws Exception {
		Device d = city();
		RoleBody role = RoleModel.getInstance().getRoleBody();
		d.tap(40, 320); // 任务
		d.run(500);
		assertNotNull(GameInfo.getInstance().getUI(CityTaskUI.class));
		assertEquals(List.of("1001", "2001"), tasks());
		assertTrue(TaskBody.getInstance().getTaskList().elementAt(0).isFinish());
		d.tap(395, 492); // 领取 on the finished one
		assertTrue(d.runUntil(() -> tasks().equals(List.of("2001", "1002")) && role.getYB() == 110, 5000));
		assertEquals(5500, role.getMoney());
		// its prestige finished today's task, which the server pushed to the top
		assertTrue(TaskBody.getInstance().getTaskList().elementAt(0).isFinish());
		d.tap(395, 492);
		assertTrue(d.runUntil(() -> tasks().equals(List.of("1002")) && role.getYB() == 115, 5000));
		assertEquals(150, role.getEXPPOOL());
		d.tap(395, 492); // 领取 on one not finished: nothing is sent
		d.run(1000);
		assertEquals(List.of("1002"), tasks());
		assertEquals(115, role.getYB());
		// the first online reward, as the server counts it from the role's entry
		long left = (Long) ReflectionHelpers.getField(TaskBody.getInstance(), "timeEnd") - AppContext.getTime();
		assertTrue(String.valueOf(left), left > 200000 && left <= 300000);
		d.stop();
	}

	@Test
	public void theNoticeButtonShowsTheServersNotices() throws Exception {
		Device d = city();
		assertNull(GameInfo.getInstance().getUI(CityNoticeUI.class));
		d.tap(487, 715); // News
		assertTrue(d.runUntil(() -> GameInfo.getInstance().getUI(CityNoticeUI.class) != null, 5000));
		d.tap(270, 771); // 知道了
		d.run(500);
		assertNull(GameInfo.getInstance().getUI(CityNoticeUI.class));
		d.stop();
	}

	@Test
	public void theLastStageWonIsSweptWhileThePlayerIsAwayAndReportedOnReturn() throws Exception {
		Device d = city();
		RoleBody role = RoleModel.getInstance().getRoleBody();
		// as if it had won the first main-line stage: the server sweeps the last stage won
		ReflectionHelpers.setField(((Map<?, ?>) ReflectionHelpers.getField(ReflectionHelpers.getStaticField(GameServer.class, "running"), "roles")).values().iterator().next(), "lastPlot", "L01");
		int money = role.getMoney();
		// the role logs out and comes back an hour later, in a new process
		MySDK.getInstance().onResponse(new AnySdkResponse(), 3);
		d.run(1000);
		d.tap(270, 571); // 确定 on the logout notice
		assertTrue(d.runUntil(() -> AppView.getInstance().currentView instanceof View_Main, 5000));
		GameServer.later = 3600000;
		try {
			ReflectionHelpers.setStaticField(SweepingBody.class, "instance", null);
			d.run(1000);
			d.tap(270, 868); // enter the game
			assertTrue(d.runUntil(() -> GameInfo.getInstance().getUI(CitySweepingLeaveUI.class) != null, 10000));
			// six sweeps of ten minutes, each the stage's 200 money
			assertTrue(d.runUntil(() -> RoleModel.getInstance().getRoleBody().getMoney() == money + 6 * 200, 5000));
		} finally {
			GameServer.later = 0;
		}
		d.stop();
	}

	/** A new guest in the city, past the notices that greet it. */
	private static Device city() throws Exception {
		GuideInfo.isOpenGuide = false;
		Device d = City.enter();
		assertTrue(d.runUntil(() -> GameInfo.getInstance().getUI(CityNoticeUI.class) != null, 5000));
		d.tap(270, 771); // 知道了
		d.run(500);
		return d;
	}
	private static List<String> tasks() {
		List<String> ids = new ArrayList<>();
		for (TaskInfoBody t : TaskBody.getInstance().getTaskList()) {
			ids.add(t.getTaskID());
		}
		return ids;
	}
}
