/*
 * Switches the shared dialog to the forget-password view and keeps the current window size.
 */
package com.app.login;

import android.view.View;

class ShowForgetListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		LoginDialog.dialog.getWindow()
				.setContentView(LoginDialog.forgetView);
	}
}
