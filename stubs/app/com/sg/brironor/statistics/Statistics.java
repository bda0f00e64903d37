package com.sg.brironor.statistics;

import android.app.Application;

/** Stand-in for the statistics SDK: it records nothing. */
public class Statistics {
	public static void applicationOnCreate(Application application) {
	}
}
