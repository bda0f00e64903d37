package com.sg.cyvidex.gameLogic.scene;

import com.badlogic.gdx.ScreenAdapter;

/** The screen the game shows after login. */
public class LoadingScreen extends ScreenAdapter {
}
