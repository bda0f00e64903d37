/*
 * Hosts the libGDX game: onCreate publishes itself in the static me and installs
 * CrossInterfaceImpl as the game's cross interface. It then reads the SIM operator, sets the
 * networking statics, and creates and initialises the SGUnity SDK before starting GMain. Each
 * lifecycle callback shown forwards to unity before calling super. The back key leads to an exit
 * dialog whose outcome depends on the SDK name and operatorId, and handler opens TextActivity on
 * request.
 */
package com.sg.quaribex;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.sg.brironor.pay.UnityExitCallback;
import com.sg.brironor.pay.UnityInitCallback;
import com.sg.brironor.unity.SGUnity;
import com.sg.net.NetUtil;
import com.sg.net.kbzGroup;
import com.sg.cyvidex.GMain;
import com.sg.cyvidex.gameLogic.game.Teach;
import com.sg.cyvidex.gameLogic.scene.OpenScreen;
import com.sg.cyvidex.gameLogic.scene.mainScene.GScene;

public class MainActivity extends AndroidApplication {
	public static MainActivity me;
	SGUnity unity;
	private String name;
	public static int free = 0;
	public static int operatorId = 0;
	public static boolean useJIDI = false;
	public static boolean isTestPay = false;
	/**
	 * Set by onDestroy and read by the next onCreate; being static, it outlives the destroyed
	 * instance within the same process.
	 */
	static boolean finished = false;

	public String getName() {
		return name;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// A create that follows a destroy in the same process clears the flag and ends the process
		// with System.exit instead of initialising a second game.
		if (finished) {
			finished = false;
			System.exit(0);
			Intent i = getBaseContext().getPackageManager()
					.getLaunchIntentForPackage(getBaseContext().getPackageName());
			startActivity(i);

		} else {
			super.onCreate(savedInstanceState);

			// me is assigned first because getOperatorId reads the telephony service through me.
			// CrossInterfaceImpl and TextActivity also reach the SDK through
			// MainActivity.me.unity.
			me = this;
			GMain.crossInterface = new CrossInterfaceImpl(me);
			operatorId = getOperatorId();
			name = getPackageName();
			AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
			kbzGroup.isMiui = false;
			NetUtil.urlConfig = "203.0.113.10:25852";
			NetUtil.baseVersionCode = 7000;
			unity = new SGUnity(this, new UnityInitCallback() {

				@Override
				public void success() {
					System.out.println("success");
				}

				@Override
				public void fail(String arg0) {
					System.out.println("fail");
				}
			});
			// The SDK is created, given onCreate and initialised before initialize starts GMain,
			// so the unity field is set before game code runs. The init callback only prints its
			// result.
			unity.onCreate();
			unity.init();
			initialize(new GMain(), cfg);
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean b = true;
		switch (keyCode) {
		// The back key is always consumed because b stays true. The dialog opens only after login
		// has set canExit, outside the tutorial, while the game is not paused and runing is 0.
		case KeyEvent.KEYCODE_BACK:
			if (!Teach.isTeach() && OpenScreen.canExit != 0
					&& !GScene.isGamePause() && GScene.runing == 0) {
				dialog();
			}
			break;
		default:
			b = super.onKeyDown(keyCode, event);
			break;
		}
		return b;
	}

	/**
	 * Returns the index of the first prefix group that the subscriber ID starts with. It returns
	 * -1 when the SIM is not ready, the ID is null or nothing matches; for example, an ID
	 * beginning with "46003" gives 1.
	 */
	public int getOperatorId() {
		int operator_type = -1;
		TelephonyManager telManager = (TelephonyManager) me
				.getSystemService(Context.TELEPHONY_SERVICE);
		if (telManager.getSimState() != TelephonyManager.SIM_STATE_READY) {
			return operator_type;
		}
		String operator = telManager.getSubscriberId();
		if (operator != null) {
			String[][] operatorPrefixes = new String[][] {
					{ "46000", "46002", "46007", "898600" },
					{ "46003", "46005" }, { "46001", "46006", "46009" } };
			for (int i = 0; i < operatorPrefixes.length; i++)
				for (int j = 0; j < operatorPrefixes[i].length; j++) {
					if (operator.startsWith(operatorPrefixes[i][j])) {
						operator_type = i;
						return operator_type;
					}
				}
		}
		return operator_type;
	}

	public String getMetaDataString(String key) {
		// Bundle.getString gives null for an absent key, so callers can receive null, the value,
		// or the fixed failure text when the package lookup fails.
		String dataValue = "";

		try {
			ApplicationInfo appInfo = getPackageManager()
					.getApplicationInfo(getPackageName(),
							PackageManager.GET_META_DATA);
			dataValue = appInfo.metaData.getString(key);

		} catch (PackageManager.NameNotFoundException e) {
			dataValue = "meta-data获取失败";
			e.printStackTrace();
		}

		return dataValue;
	}

	public void dialog() {
		// When the SDK name is "cmcc", the SDK's own exit flow replaces the dialog, and the game
		// exits only if the SDK calls back exit.
		if ("cmcc".equals(unity.getName())) {
			unity.exitGame(new UnityExitCallback() {

				@Override
				public void exit() {
					Gdx.app.exit();
				}

				@Override
				public void cancel() {

				}
			});
			return;
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("是否退出游戏?");
		builder.setTitle("提示");
		builder.setCancelable(false);
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// Operator ids 1, 2 and -1 exit through libGDX directly. Any other id, such as 0,
				// goes through the SDK exit flow, which ends the whole process when the SDK name
				// is the one CrossInterfaceImpl.isQihu tests.
				if (operatorId == 1 || operatorId == 2 || operatorId == -1) {

					Gdx.app.exit();
				} else {
					unity.exitGame(new UnityExitCallback() {

						@Override
						public void exit() {
							if ("qihu".equals(unity.getName())) {
								System.exit(0);
							} else {
								Gdx.app.exit();
							}
						}

						@Override
						public void cancel() {
						}
					});
				}
			}
		});

		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (GScene.intoPause == 0) {
					GScene.pauseGame(false);
				}
				dialog.dismiss();

			}
		});
		builder.create().show();
	}

	@Override
	protected void onStart() {
		unity.onStart();
		super.onStart();

	}

	@Override
	protected void onRestart() {
		unity.onRestart();
		super.onRestart();

	}

	/**
	 * Left empty so default back handling never finishes the activity; onKeyDown decides what the
	 * back key does.
	 */
	@Override
	public void onBackPressed() {

	}

	@Override
	protected void onStop() {
		unity.onStop();
		super.onStop();

	}

	@Override
	protected void onDestroy() {
		// Set before the SDK and super tear down, so a later onCreate in this process takes the
		// exit branch.
		finished = true;
		unity.onDestroy();

		super.onDestroy();

	}

	@Override
	protected void onNewIntent(Intent intent) {
		unity.onNewIntent(intent);
		super.onNewIntent(intent);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		unity.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Handles any message, whatever its what, by starting TextActivity.
	 * CrossInterfaceImpl.toTextActivity posts here so the start happens on this handler's thread.
	 */
	public Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			Intent it = new Intent();
			it.setClass(MainActivity.this, TextActivity.class);
			startActivity(it);
		}
	};

}
