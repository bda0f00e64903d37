package com.sg.cyvidex.gameLogic.scene;

import com.badlogic.gdx.ScreenAdapter;
import com.sg.cyvidex.GMain;

/**
 * The game's first screen: reads the build's case from the platform, then logs in on its first
 * frame (login moves on to LoadingScreen).
 */
public class OpenScreen extends ScreenAdapter {
	public static int canExit;
	public static int isCaseA;

	@Override
	public void show() {
		isCaseA = GMain.crossInterface.abCases()[0];
	}

	@Override
	public void render(float delta) {
		GMain.crossInterface.login(true);
	}
}
