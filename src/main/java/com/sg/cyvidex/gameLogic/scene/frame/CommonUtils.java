package com.sg.cyvidex.gameLogic.scene.frame;

import com.badlogic.gdx.graphics.Color;

/**
 * In-game toast: the message waits here and GMain draws it until its time is up.
 */
public class CommonUtils {
	private static volatile String toastText;
	public static volatile Color toastColor = Color.WHITE;
	private static volatile long toastUntil;

	public static void toast(String text, Color color, int seconds) {
		toastColor = color;
		toastUntil = System.currentTimeMillis() + seconds * 1000L;
		toastText = text;
	}

	/** The toast to draw now, or null when there is none. */
	public static String toastText() {
		return System.currentTimeMillis() < toastUntil ? toastText : null;
	}
}
