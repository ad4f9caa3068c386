/*
 * Enlarges the dialog to 464 by 616 scaled pixels, taller than the login view, and shows the
 * register view.
 */
package com.app.login;

import android.view.View;

class ShowRegisterListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		LoginDialog.dialog.getWindow().setLayout((int) (464 * LoginDialog.scale),
				(int) (616 * LoginDialog.scale));
		LoginDialog.dialog.getWindow()
				.setContentView(LoginDialog.registerView);
	}
}
