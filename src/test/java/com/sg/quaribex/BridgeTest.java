/*
 * Drives the bridge behind GMain.crossInterface through a launched app and checks what the game
 * sees: toasts, saved user data, started activities, dialogs and values from the build's
 * meta-data. Each test starts with GameLaunch.launch(), which resets the game's static state.
 * After a bridge call it runs idle() so that work posted to the main looper has run before
 * asserting.
 */
package com.sg.quaribex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.sg.quaribex.GameLaunch.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.widget.EditText;

import com.badlogic.gdx.utils.Array;
import com.sg.brironor.unity.SGUnity;
import com.sg.cyvidex.GMain;
import com.sg.cyvidex.gameLogic.game.GUserData;
import com.sg.cyvidex.gameLogic.game.Teach;
import com.sg.cyvidex.gameLogic.scene.OpenScreen;
import com.sg.cyvidex.gameLogic.scene.frame.CommonUtils;
import com.sg.cyvidex.gameLogic.scene.frame.CrossInterface;
import com.sg.cyvidex.gameLogic.scene.group.FriendGroup;
import com.sg.cyvidex.gameLogic.scene.mainScene.GScene;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest {

	@Test
	public void payIsRefusedUntilTheSdkPaysAndThenMakesAPayingPlayer() {
		GameLaunch.launch();
		// launch calls setPays(false), so this first payment is refused.
		GMain.crossInterface.pay(3);
		idle();
		assertEquals("购买失败", CommonUtils.toastText());
		// A refused payment leaves the saved flag at its default 0.
		assertEquals(0, GUserData.getUserData().getGoumaiguomeiyou());
		SGUnity.setPays(true);
		GMain.crossInterface.pay(3);
		idle();
		// This matches what GMessage.sendSuccess writes: the flag 1 and the success toast.
		assertEquals("购买成功", CommonUtils.toastText());
		assertEquals(1, GUserData.getUserData().getGoumaiguomeiyou());
	}

	@Test
	public void friendSearchTakesOnlyAWholeNumber() {
		MainActivity main = GameLaunch.launch();
		final List<String> calls = new ArrayList<>();
		FriendGroup.FriendSearch search = new FriendGroup.FriendSearch() {
			@Override
			public void setSearchName(String name) {
				calls.add(name);
			}

			@Override
			public void updateUI() {
				calls.add("updateUI");
			}
		};
		// "1024" is a whole number, so the name is handed over and then updateUI is called, in
		// that order.
		search(main, search, "1024");
		assertEquals(Arrays.asList("1024", "updateUI"), calls);
		// "10x" is refused: nothing more reaches search (size stays 2) and an error toast shows
		// instead.
		search(main, search, "10x");
		assertEquals(2, calls.size());
		assertEquals("请输入正确的id(数字)", CommonUtils.toastText());
	}

	@Test
	public void bridgeAnswersFromTheBuildAndItsSettings() {
		// Set before launch so that OpenScreen.show reads 3 from abCases()[0].
		metaData().putInt("ab", 3);
		MainActivity main = GameLaunch.launch();
		CrossInterface bridge = GMain.crossInterface;
		assertEquals(3, OpenScreen.isCaseA);
		assertArrayEquals(new int[] { 3, 0 }, bridge.abCases());
		assertEquals("3.2.0", bridge.versionNameString());
		// These values come from the build itself; this test does not set them.
		assertTrue(bridge.isQihu());
		assertEquals("qihu360", main.getMetaDataString("channel"));
		// A missing key gives null, not an exception.
		assertNull(main.getMetaDataString("absent"));
		bridge.toNet();
		idle();
		// toNet starts a web page with ACTION_VIEW; idle() let the posted start run.
		Intent web = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://openbox.mobilem.360.cn/index/d/sid/3086254", web.getDataString());
		bridge.toTextActivity();
		idle();
		assertEquals(TextActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void operatorIdComesFromTheSubscriberIdPrefix() {
		MainActivity main = GameLaunch.launch();
		ShadowTelephonyManager sim = shadowOf(main.getSystemService(TelephonyManager.class));
		sim.setSimState(TelephonyManager.SIM_STATE_READY);
		// Each id pairs with the expected entry at the same index: prefix 46000 gives 0, 46003
		// gives 1, 46001 gives 2, and another prefix or a null id gives -1.
		String[] ids = { "460001234567890", "460031234567890", "460011234567890", "310260000000000", null };
		int[] expected = { 0, 1, 2, -1, -1 };
		for (int i = 0; i < ids.length; i++) {
			sim.setSubscriberId(ids[i]);
			assertEquals(ids[i], expected[i], main.getOperatorId());
		}
		sim.setSubscriberId(ids[0]);
		// With the SIM absent, -1 comes back even for an id with a known prefix.
		sim.setSimState(TelephonyManager.SIM_STATE_ABSENT);
		assertEquals(-1, main.getOperatorId());
	}

	@Test
	public void backKeyAsksBeforeExitingOnlyWhenTheGameAllowsIt() {
		MainActivity main = GameLaunch.launch();
		// A baseline, since start-up may already have shown dialogs.
		int shown = ShadowDialog.getShownDialogs().size();
		// Each of the next four states alone stops the exit dialog: canExit 0, tutorial on, game
		// paused, or runing 1.
		OpenScreen.canExit = 0;
		back(main);
		OpenScreen.canExit = 1;
		Teach.teaching = true;
		back(main);
		Teach.teaching = false;
		GScene.pauseGame(true);
		back(main);
		GScene.pauseGame(false);
		GScene.runing = 1;
		back(main);
		GScene.runing = 0;
		assertEquals(shown, ShadowDialog.getShownDialogs().size());

		// With every flag clear, back shows the exit dialog.
		back(main);
		GScene.pauseGame(true);
		GScene.intoPause = 1;
		// Cancel with intoPause 1 leaves the game paused.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertTrue(GScene.isGamePause());
		back(main);
		GScene.intoPause = 0;
		// Cancel with intoPause 0 clears the pause, and the activity keeps running.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(GScene.isGamePause());
		assertFalse(main.isFinishing());

		back(main);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The static operatorId holds -1 in this launch.
		assertEquals(-1, MainActivity.operatorId);
		// Confirming the dialog finishes the activity.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(main.isFinishing());
	}

	@Test
	public void cmccSdkTakesTheBackKeyToItsOwnExit() {
		// With the SDK name cmcc, back goes to SGUnity.exitGame, which confirms at once, so the
		// activity finishes with no new dialog.
		metaData().putString("name", "cmcc");
		MainActivity main = GameLaunch.launch();
		int shown = ShadowDialog.getShownDialogs().size();
		back(main);
		idle();
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
		assertTrue(main.isFinishing());
	}

	/**
	 * The app's meta-data Bundle, edited in place; SGUnity.getConfig reads from it.
	 */
	private static Bundle metaData() {
		return shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
				.applicationInfo.metaData;
	}

	private static void back(MainActivity main) {
		// onKeyDown must report back as handled in every case, whether or not a dialog appears.
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
	}

	private static void search(MainActivity main, FriendGroup.FriendSearch search, String text) {
		// The search opens an input dialog through the main looper; idle() shows it before the
		// dialog is looked up.
		GMain.crossInterface.getSearchName(search);
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(text);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// The render thread runs what the game posted.
		Array<Runnable> posted;
		// The queue is shared with the render thread, so it is copied and cleared under its lock.
		// The copies run outside the lock, so a runnable that posts again does not change the list
		// being iterated.
		synchronized (main.getRunnables()) {
			posted = new Array<>(main.getRunnables());
			main.getRunnables().clear();
		}
		for (Runnable runnable : posted) {
			runnable.run();
		}
	}
}
