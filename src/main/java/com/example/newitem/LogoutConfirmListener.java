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
		
		// getUserByCurrent("y") is used as a key, so the value found under "y" is rewritten to "n".
		if (menuListener.activity.userMoneyDao.getUserByCurrent("y") != null) {
			menuListener.activity.userMoneyDao.updateCurrent(menuListener.activity.userMoneyDao.getUserByCurrent("y"), "n");
		}
		System.out.println("就这样退出登录了");
		Learndictionary.sendLogoutBroadcast(menuListener.activity);
		Learndictionary.leftCountView.setText("0");
		Learndictionary.rightCountView.setText("0");
		Learndictionary.score = 0;
		Learndictionary.coins = 0;
		Learndictionary.loginMode = 1;
		Learndictionary.userId = null;
		// Progress arrays are replaced only when progressIds[0] is nonzero; otherwise older arrays are
		// kept.
		if (Learndictionary.progressIds[0] != 0) {
			Learndictionary.progressIds[0] = 0;
			Learndictionary.progressIds = new int[200];
			Learndictionary.slotFlags = new int[100];
			Learndictionary.itemStates = new int[200];
			Learndictionary.downloading = false;
			Learndictionary.queueSize = 0;
			// The adapter gets the new itemStates array so it does not keep drawing the old one.
			menuListener.activity.bookGallery.setItemStates(Learndictionary.itemStates);
			menuListener.activity.refreshAll(0);
		}
		menuListener.activity.exitDialog.dismiss();
		
	}
}
