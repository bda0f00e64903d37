/*
 * Holds one static tutorial flag, read through isTeach.
 */
package com.sg.cyvidex.gameLogic.game;

/** The tutorial's state. */
public class Teach {
	public static boolean teaching;

	public static boolean isTeach() {
		return teaching;
	}
}
