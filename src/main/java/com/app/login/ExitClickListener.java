/*
 * Closes the login dialog from the register view's exit icon; dismissDialog skips a dialog that is
 * not showing.
 */
package com.app.login;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		LoginDialog.dismissDialog(false);
	}
}
