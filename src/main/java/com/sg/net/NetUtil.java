package com.sg.net;

/** The game server's settings. */
public class NetUtil {
	public static String urlConfig;
	public static int baseVersionCode;
}
