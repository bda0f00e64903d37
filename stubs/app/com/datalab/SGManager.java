package com.datalab;

import android.content.Context;

/** Stand-in for the datalab SDK: starting its service does nothing here. */
public class SGManager {
	public static void initService(Context context) {
	}
}
