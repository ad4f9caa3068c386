/*
 * Switches the shared dialog back to the login view without changing the window size.
 */
package com.app.login;

import android.view.View;

class CancelForgetListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		LoginDialog.dialog.getWindow()
				.setContentView(LoginDialog.loginView);
	}
}
