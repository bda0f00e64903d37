package com.sg.quaribex;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.badlogic.gdx.backends.android.ShadowAndroidGraphics;
import com.badlogic.gdx.graphics.Color;
import com.sg.brironor.unity.SGUnity;
import com.sg.brironor.unity.StartActivity;
import com.sg.cyvidex.gameLogic.game.Teach;
import com.sg.cyvidex.gameLogic.scene.OpenScreen;
import com.sg.cyvidex.gameLogic.scene.frame.CommonUtils;
import com.sg.cyvidex.gameLogic.scene.mainScene.GScene;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the app from its launcher as a phone would, up to the game's first frame. */
class GameLaunch {
	static MainActivity launch() {
		// One JVM runs every test: the game's static state starts anew, as in a new process.
		MainActivity.finished = false;
		OpenScreen.canExit = 0;
		GScene.runing = 0;
		GScene.intoPause = 0;
		GScene.pauseGame(false);
		Teach.teaching = false;
		SGUnity.setPays(false);
		CommonUtils.toast("", Color.WHITE, 0);
		Application app = RuntimeEnvironment.getApplication();
		// READ_PHONE_STATE is granted at install time for this target SDK.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Intent billing = next(Robolectric.buildActivity(StartActivity.class, launcher).setup().get());
		Intent game = next(Robolectric.buildActivity(
				classOf(app, billing), billing).setup().get());
		if (!MainActivity.class.equals(classOf(app, game))) {
			throw new AssertionError("the billing SDK opened " + game);
		}
		MainActivity main = Robolectric.buildActivity(MainActivity.class, game).setup().get();
		ShadowAndroidGraphics.firstFrame(main);
		return main;
	}

	/** Runs what waits on the main thread. */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Intent next(Activity activity) {
		if (!activity.isFinishing()) {
			throw new AssertionError(activity + " did not finish");
		}
		return shadowOf(activity).getNextStartedActivity();
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> classOf(Application app, Intent intent) {
		try {
			return (Class<? extends Activity>) Class.forName(
					app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}
}
