package com.example.newitem;

import android.view.View;

/**
 * Closes the logout dialog and shows the overlay again.
 */
class LogoutCancelListener implements View.OnClickListener {
	final MenuClickListener menuListener;

	LogoutCancelListener(MenuClickListener menuListener) {
		this.menuListener = menuListener;
	}

	public void onClick(View v) {
		try {
			// Any failure from dismiss is ignored so the overlay is still restored.
			menuListener.activity.exitDialog.dismiss();
		} catch (Exception ee) {

		}
		menuListener.activity.overlayView.setVisibility(View.VISIBLE);
	}
}
