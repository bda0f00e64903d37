package com.sg.net;

/** Whether the device runs MIUI. */
public class kbzGroup {
	public static boolean isMiui;
}
