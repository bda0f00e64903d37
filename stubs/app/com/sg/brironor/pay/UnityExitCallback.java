package com.sg.brironor.pay;

/** Stand-in for the SDK's callback of its exit flow. */
public interface UnityExitCallback {
	void exit();

	void cancel();
}
