package com.sg.quaribex;

import com.sg.cyvidex.GMain;
import com.sg.cyvidex.gameLogic.scene.OpenScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the app as a phone would and prints what it reached: mvn -q test -Dtest=AppStart */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void start() {
		MainActivity main = GameLaunch.launch();
		System.out.println("activity: " + main.getClass().getName());
		System.out.println("screen: " + GMain.me.getScreen().getClass().getSimpleName());
		System.out.println("OpenScreen.canExit: " + OpenScreen.canExit);
		System.out.println("SDK: " + main.unity.getName());
		System.out.println("operator id: " + MainActivity.operatorId);
	}
}
