/*
 * Checks start-up from the launcher: the application class, MainActivity kept as the static me,
 * the bridge implementation, and that OpenScreen's first frame logged in and moved on to
 * LoadingScreen.
 */
package com.sg.quaribex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sg.brironor.unity.MainApplication;
import com.sg.cyvidex.GMain;
import com.sg.cyvidex.gameLogic.scene.LoadingScreen;
import com.sg.cyvidex.gameLogic.scene.OpenScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void launcherOpensTheGameWhichLogsInOnItsFirstFrame() {
		MainActivity main = GameLaunch.launch();
		assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
		assertSame(main, MainActivity.me);
		assertTrue(GMain.crossInterface instanceof CrossInterfaceImpl);
		assertTrue(GMain.me.getScreen() instanceof LoadingScreen);
		// launch reset canExit to 0, so start-up itself set it to 1.
		assertEquals(1, OpenScreen.canExit);
	}
}
