package com.sg.cyvidex.core.util;

import com.badlogic.gdx.graphics.Color;
import com.sg.cyvidex.gameLogic.game.GUserData;
import com.sg.cyvidex.gameLogic.scene.frame.CommonUtils;

/** The results of a payment, told to the game. */
public class GMessage {
	public static void sendSuccess() {
		GUserData.getUserData().setGoumaiguomeiyou(1);
		CommonUtils.toast("购买成功", Color.GREEN, 2);
	}

	public static void sendFail() {
		CommonUtils.toast("购买失败", Color.RED, 2);
	}
}
