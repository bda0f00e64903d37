package com.sg.brironor.unity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.sg.brironor.pay.UnityExitCallback;
import com.sg.brironor.pay.UnityInitCallback;
import com.sg.brironor.pay.UnityPayCallback;

/**
 * Stand-in for the billing and sign-in SDK, with the members the game calls. Its name and
 * settings are the application's meta-data. A payment is refused (payFail) unless a test has
 * called setPays(true); the exit flow confirms at once.
 */
public class SGUnity {
	private static boolean pays;
	private final Activity activity;
	private final UnityInitCallback initCallback;

	public SGUnity(Activity activity, UnityInitCallback initCallback) {
		this.activity = activity;
		this.initCallback = initCallback;
	}

	/** For tests only: whether the next payments go through. */
	public static void setPays(boolean value) {
		pays = value;
	}

	public void init() {
		initCallback.success();
	}

	public String getName() {
		return getConfig("name");
	}

	public String getConfig(String key) {
		try {
			Bundle metaData = activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			Object value = metaData == null ? null : metaData.get(key);
			return value == null ? null : String.valueOf(value);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public void prePay(int id, int[] args) {
	}

	public void pay(int price, int id, UnityPayCallback callback) {
		if (pays) {
			callback.paySuccess(id);
		} else {
			callback.payFail(id, "unpaid");
		}
	}

	public void resetPay() {
	}

	public void exitGame(UnityExitCallback callback) {
		callback.exit();
	}

	public void moreGame() {
	}

	public void pause() {
	}

	public void onCreate() {
	}

	public void onStart() {
	}

	public void onRestart() {
	}

	public void onStop() {
	}

	public void onDestroy() {
	}

	public void onNewIntent(Intent intent) {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
