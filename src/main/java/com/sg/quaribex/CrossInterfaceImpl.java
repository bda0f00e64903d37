/*
 * Adapts the game's CrossInterface calls to the Android host: text input for the friend search,
 * the screen switch on login, payments through the SGUnity object held by MainActivity, and
 * config, channel, operator and version queries. A payment starts in pay and passes through
 * handler onto the thread that built this object. payInfo then runs the SDK's pre-pay and pay
 * steps and turns the result into a GMessage success or failure. Several interface methods have
 * empty bodies.
 */
package com.sg.quaribex;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.sg.brironor.pay.UnityPayCallback;
import com.sg.cyvidex.GMain;
import com.sg.cyvidex.core.util.GMessage;
import com.sg.cyvidex.gameLogic.scene.LoadingScreen;
import com.sg.cyvidex.gameLogic.scene.OpenScreen;
import com.sg.cyvidex.gameLogic.scene.frame.CommonUtils;
import com.sg.cyvidex.gameLogic.scene.frame.CrossInterface;
import com.sg.cyvidex.gameLogic.scene.group.FriendGroup;

public class CrossInterfaceImpl implements CrossInterface {

	private final MainActivity me;

	String[] payIndex = { "003", "004", "005", "001", "001", "001", "002",
			"008", "006", "007", "009", "001", "010", "001" };

	public CrossInterfaceImpl(MainActivity mainActivity) {
		this.me = mainActivity;
	}

	@Override
	public void getSearchName(final FriendGroup.FriendSearch fr) {
		// Only text that Integer.parseInt accepts is kept. For example, "12a", or "3000000000"
		// (beyond int range), throws and shows the toast instead of updating the search.
		Gdx.input.getTextInput(new Input.TextInputListener() {
			@Override
			public void input(String text) {
				try {
					Integer.parseInt(text);
					fr.setSearchName(text);
					fr.updateUI();
				} catch (Exception e) {
					CommonUtils.toast("请输入正确的id(数字)", Color.WHITE, 1);
				}
			}

			@Override
			public void canceled() {
			}
		}, "输入", "", "hint");
	}

	@Override
	public void initSDK() {

	}

	@Override
	public void exit() {
		System.err.println("exit");
	}

	@Override
	public void login(boolean isLogin) {
		// Setting canExit to 1 is what lets MainActivity.onKeyDown open the exit dialog on the
		// back key.
		GMain.me.setScreen(new LoadingScreen());
		OpenScreen.canExit = 1;
	}

	@Override
	public void uploadEndlessAccount(int stage, String score) {
	}

	@Override
	public void logOut() {
	}

	@Override
	public void setUserInfo(String str) {
	}

	@Override
	public void toNet() {
		Gdx.net.openURI("http://openbox.mobilem.360.cn/index/d/sid/3086254");
	}

	@Override
	public void closeOrOpenTalking() {

	}

	/**
	 * Built with the no-argument constructor, so it runs messages on the thread that created this
	 * object, which is MainActivity.onCreate's thread. pay uses it to move payInfo there, with the
	 * payment id carried as msg.what.
	 */
	public Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			int what = msg.what;
			payInfo(what);
		}
	};
	String isFail = "";

	public void payInfo(int id) {

		// When isCaseA is 3, prePay gets no extra array; otherwise the fixed two-value array is
		// passed.
		if (OpenScreen.isCaseA == 3) {

			MainActivity.me.unity.prePay(id, null);
		} else {
			MainActivity.me.unity.prePay(id, new int[] { 12, 8 });
		}

		// Every outcome calls resetPay so the SDK is ready for the next purchase, and a cancel is
		// reported to the game the same way as a failure.
		MainActivity.me.unity.pay(99, id, new UnityPayCallback() {

			@Override
			public void paySuccess(int id) {
				GMessage.sendSuccess();
				MainActivity.me.unity.resetPay();
			}

			@Override
			public void payFail(int payCode, String command) {
				GMessage.sendFail();
				MainActivity.me.unity.resetPay();

			}

			@Override
			public void payCancel(int arg0) {
				GMessage.sendFail();
				MainActivity.me.unity.resetPay();

			}
		});
		if (isFail != null && !isFail.equals("")
				&& Integer.valueOf(isFail).intValue() == 1) {
			GMessage.sendFail();
		}
	}

	@Override
	public void pay(int id) {
		handler.sendEmptyMessage(id);

	}

	@Override
	public void initPay(String storageNo, String appid, String sessionid,
			String versionName) {
	}

	@Override
	public void moreGame() {
		MainActivity.me.unity.moreGame();

	}

	@Override
	public void test() {
		MainActivity.me.unity.pause();
	}

	@Override
	public int[] abCases() {
		int[] cases = { 0, 0 };
		// Only the first slot is filled, from the "ab" config. A missing value gives 0, and a
		// non-numeric one makes parseInt throw NumberFormatException. The second slot stays 0.
		String str = me.unity.getConfig("ab");
		if (str == null) {
			cases[0] = 0;
		} else {
			cases[0] = Integer.parseInt(str);
		}
		return cases;
	}

	@Override
	public boolean useJIDI() {
		// True exactly when MainActivity.free is 0, the same value qudaoId returns.
		return MainActivity.free == 0;
	}

	@Override
	public int qudaoId() {
		return MainActivity.free;
	}

	@Override
	public int operatorId() {
		return MainActivity.operatorId;
	}

	@Override
	public void onPause() {

	}

	@Override
	public void onResume() {

	}

	@Override
	public String versionNameString() {
		PackageManager pm = this.me.getPackageManager();
		PackageInfo pi;
		String versionName = null;
		try {
			// me.getName() is the package name stored in MainActivity.onCreate. If that package is
			// not found or has no version name, an empty string is returned rather than null.
			pi = pm.getPackageInfo(me.getName(), 0);
			versionName = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if (TextUtils.isEmpty(versionName)) {
			versionName = "";
		}

		return versionName;
	}

	@Override
	public void toTextActivity() {
		// Any message on MainActivity's handler opens TextActivity, so the 0 carries no meaning
		// there.
		me.handler.sendEmptyMessage(0);
	}

	@Override
	public boolean isLetv() {
		return false;
	}

	@Override
	public void addAd() {
	}

	@Override
	public boolean isQihu() {
		return MainActivity.me.unity.getName().equals("qihu");
	}

}
