package com.sg.cyvidex.gameLogic.scene.group;

/** The friend panel; it hands a FriendSearch to the platform's id search. */
public class FriendGroup {
	public interface FriendSearch {
		void setSearchName(String name);

		void updateUI();
	}
}
