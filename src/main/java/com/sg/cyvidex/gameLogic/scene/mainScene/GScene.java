/*
 * Static scene flags; only the pause flag is private, set by pauseGame and read by isGamePause.
 */
package com.sg.cyvidex.gameLogic.scene.mainScene;

/** The game scene's pause state. */
public class GScene {
	public static int runing;
	public static int intoPause;
	private static boolean paused;

	public static boolean isGamePause() {
		return paused;
	}

	public static void pauseGame(boolean pause) {
		paused = pause;
	}
}
