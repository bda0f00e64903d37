package com.sg.brironor.pay;

/** Stand-in for the SDK's callback of a payment. */
public interface UnityPayCallback {
	void paySuccess(int id);

	void payFail(int payCode, String command);

	void payCancel(int id);
}
