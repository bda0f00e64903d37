package com.sg.brironor.pay;

/** Stand-in for the SDK's callback of its start-up. */
public interface UnityInitCallback {
	void success();

	void fail(String message);
}
