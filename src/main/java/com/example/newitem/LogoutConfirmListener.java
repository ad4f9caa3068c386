package com.example.newitem;

import android.view.View;

/**
 * Confirms logout: marks the stored user as "n", clears scores and state, and closes the dialog.
 */
class LogoutConfirmListener implements View.OnClickListener {
	final MenuClickListener menuListener;

	LogoutConfirmListener(MenuClickListener menuListener) {
		this.menuListener = menuListener;
	}

	public void onClick(View v) {
		
		// userStore.get("y") is used as a key, so the value found under "y" is rewritten to "n".
		if (menuListener.activity.userStore.get("y") != null) {
			menuListener.activity.userStore.put(menuListener.activity.userStore.get("y"), "n");
		}
		System.out.println("就这样退出登录了");
		Learndictionary.logout(menuListener.activity);
		Learndictionary.scoreText1.setText("0");
		Learndictionary.scoreText2.setText("0");
		Learndictionary.score1 = 0;
		Learndictionary.score2 = 0;
		Learndictionary.loginFlag = 1;
		Learndictionary.userId = null;
		// Progress arrays are replaced only when answers[0] is nonzero; otherwise older arrays are
		// kept.
		if (Learndictionary.answers[0] != 0) {
			Learndictionary.answers[0] = 0;
			Learndictionary.answers = new int[200];
			Learndictionary.scores = new int[100];
			Learndictionary.itemStates = new int[200];
			Learndictionary.resetFlag = false;
			// The adapter gets the new itemStates array so it does not keep drawing the old one.
			menuListener.activity.progressAdapter.setItemStates(Learndictionary.itemStates);
			menuListener.activity.resetProgress(0);
		}
		menuListener.activity.exitDialog.dismiss();
		
	}
}
