package com.sg.cyvidex.gameLogic.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/** The player's data, kept in the game's Preferences so that it outlives a restart. */
public class GUserData {
	private static final String GOUMAIGUOMEIYOU = "goumaiguomeiyou";
	private static GUserData userData;

	public static synchronized GUserData getUserData() {
		if (userData == null) {
			userData = new GUserData();
		}
		return userData;
	}

	private Preferences preferences() {
		return Gdx.app.getPreferences("GUserData");
	}

	/** 1 once the player has paid. */
	public int getGoumaiguomeiyou() {
		return preferences().getInteger(GOUMAIGUOMEIYOU, 0);
	}

	public void setGoumaiguomeiyou(int value) {
		preferences().putInteger(GOUMAIGUOMEIYOU, value).flush();
	}
}
