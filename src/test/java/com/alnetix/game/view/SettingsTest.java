package com.alnetix.game.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.AsyncPlayer;
import android.view.KeyEvent;

import com.alnetix.game.main.HunterMain;
import com.alnetix.game.module.game.guide.GuideInfo;
import com.alnetix.game.module.music.SoundData;
import com.alnetix.game.module.music.SoundManager;
import com.alnetix.game.module.role.RoleModel;
import com.alnetix.game.module.set.ModelSet;
import com.alnetix.game.view.viewlist.View_Game;
import com.alnetix.game.view.viewlist.View_Main;
import com.alnetix.host.City;
import com.alnetix.host.Device;
import com.alnetix.host.StandIns;
import com.alnetix.xxsj.main.MySDK;
import com.velvevo.anysdk.standard.beans.AnySdkResponse;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w540dp-h960dp-port-mdpi")
public class SettingsTest {
	@Rule
	public StandIns standIns = new StandIns();

	@Test
	public void theUserCentresLogoutTakesTheRoleBackToTheTitleScene() throws Exception {
		GuideInfo.isOpenGuide = false;
		Device d = City.enter();
		d.run(1000);
		// the platform's user centre reports its logout (AnySDK result 3)
		MySDK.getInstance().onResponse(new AnySdkResponse(), 3);
		d.run(1500);
		d.tap(270, 571); // 确定 on the logout notice
		assertTrue(d.runUntil(() -> AppView.getInstance().currentView instanceof View_Main, 5000));
		d.stop();
	}

	/** Music and sound, as the settings the game keeps for each user (ModelSet) turn them. */
	@Test
	public void musicAndSoundTurnedOffStopAtOnceAndStayOffForTheUser() throws Exception {
		GuideInfo.isOpenGuide = false;
		Device d = City.enter();
		// the race's city music, which the city starts anew every 19 to 26 seconds
		assertTrue(d.runUntil(() -> state("musicPlayer") == PLAY, 30000));
		ModelSet.dealMusic();
		assertEquals(STOP, state("musicPlayer"));
		SoundManager.getInstance().playerSoundBtn();
		assertEquals(PLAY, state(SoundData.TYPE_SOUND_BTN));
		ModelSet.dealSound();
		((AsyncPlayer) player(SoundData.TYPE_SOUND_BTN)).stop(); // its clip over
		SoundManager.getInstance().playerSoundBtn();
		assertEquals(STOP, state(SoundData.TYPE_SOUND_BTN));
		// a new start reads the user's settings back: the city's music doesn't start again
		ModelSet.music = ModelSet.sound = true;
		ModelSet.readSetDataAll();
		assertFalse(ModelSet.music || ModelSet.sound);
		RoleModel.getInstance().getRoleBody().resetMusic();
		assertEquals(STOP, state("musicPlayer"));
		d.stop();
	}

	/** AsyncPlayer's states. */
	private static final int PLAY = 1, STOP = 2;

	/** The state of the SoundData player in the field named, or of the sound player of the id. */
	private static int state(Object player) {
		Object p = player instanceof String ? ReflectionHelpers.getField(data(), (String) player) : player((Integer) player);
		return ReflectionHelpers.getField(p, "mState");
	}

	private static Object player(int id) {
		return ((Map<?, ?>) ReflectionHelpers.getField(data(), "playerList")).get(id);
	}

	private static Object data() {
		return ReflectionHelpers.getField(SoundManager.getInstance(), "soundData");
	}

	@Test
	public void theBackKeyAsksAndYesEndsTheGame() throws Exception {
		GuideInfo.isOpenGuide = false;
		Device d = City.enter();
		HunterMain main = (HunterMain) d.activity();
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		d.run(500);
		assertFalse(dialog.isShowing());
		assertTrue(AppView.getInstance().currentView instanceof View_Game);
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog yes = (AlertDialog) ShadowDialog.getLatestDialog();
		// the device's part: the process would end here; the test JVM must not
		int status = Device.exitStatus(() -> yes.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
		assertTrue(main.isFinishing());
		assertEquals(0, status);
		d.stop();
	}
}
