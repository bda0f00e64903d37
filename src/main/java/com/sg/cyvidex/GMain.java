/*
 * Starts on OpenScreen and, after each frame of the current screen, draws any unexpired toast from
 * CommonUtils across the middle of the screen.
 */
package com.sg.cyvidex;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Align;
import com.sg.cyvidex.gameLogic.scene.OpenScreen;
import com.sg.cyvidex.gameLogic.scene.frame.CommonUtils;
import com.sg.cyvidex.gameLogic.scene.frame.CrossInterface;

/**
 * The game: opens on OpenScreen and draws the pending in-game toast over the current screen.
 */
public class GMain extends Game {
	public static GMain me;
	public static CrossInterface crossInterface;
	private SpriteBatch batch;
	private BitmapFont font;

	public GMain() {
		me = this;
	}

	@Override
	public void create() {
		setScreen(new OpenScreen());
	}

	@Override
	public void render() {
		// The screen is drawn first so the toast lands on top.
		super.render();
		String text = CommonUtils.toastText();
		if (text == null) {
			return;
		}
		// The batch and font are made on the first toast, so frames without one allocate nothing.
		if (batch == null) {
			batch = new SpriteBatch();
			font = new BitmapFont();
		}
		batch.begin();
		font.setColor(CommonUtils.toastColor);
		// The full screen width with wrap on breaks long text across lines, centred at half
		// height.
		font.draw(batch, text, 0, Gdx.graphics.getHeight() / 2f, Gdx.graphics.getWidth(), Align.center, true);
		batch.end();
	}
}
