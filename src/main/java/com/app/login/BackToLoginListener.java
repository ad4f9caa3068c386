/*
 * Returns the shared dialog to the login view and restores the login view's scaled 464 by 382
 * window size.
 */
package com.app.login;

import android.view.View;

class BackToLoginListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		LoginDialog.dialog.getWindow().setLayout((int) (464 * LoginDialog.scale),
				(int) (382 * LoginDialog.scale));
		LoginDialog.dialog.getWindow().setContentView(LoginDialog.loginView);
	}
}
