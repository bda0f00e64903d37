package cn.cmgame.billing.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the billing SDK's opening activity: it opens the game's activity, the one whose
 * intent filter takes the action "package name + .GAME", then finishes.
 */
public class GameOpenActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivity(new Intent(getPackageName() + ".GAME").setPackage(getPackageName()));
		finish();
	}
}
