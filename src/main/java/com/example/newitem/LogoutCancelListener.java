package com.example.newitem;

import android.view.View;

/**
 * Closes the logout dialog and shows the account button again.
 */
class LogoutCancelListener implements View.OnClickListener {
	final MenuClickListener menuListener;

	LogoutCancelListener(MenuClickListener menuListener) {
		this.menuListener = menuListener;
	}

	public void onClick(View v) {
		try {
			// Any failure from dismiss is ignored so the account button is still shown again.
			menuListener.activity.exitDialog.dismiss();
		} catch (Exception ee) {

		}
		menuListener.activity.accountButton.setVisibility(View.VISIBLE);
	}
}
