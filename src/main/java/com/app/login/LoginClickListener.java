/*
 * Handles the login button. It first hands any stored money summary to the sync client. It then
 * checks that the user name and password are non-empty and starts LoginDialog.login with the
 * upper-cased name and the internal radio choice. While the request runs it shows the progress bar
 * and disables the login controls; LoginCallback undoes both.
 */
package com.app.login;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

class LoginClickListener implements View.OnClickListener {
	private final EditText username;
	private final EditText password;
	private final Context context;

	LoginClickListener(EditText username, EditText password, Context context) {
		this.username = username;
		this.password = password;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		if (LoginDialog.moneyAddUpDao.getMoneyAddUpSummary()!=null){
			LoginDialog.syncClient.sync((LoginDialog.moneyAddUpDao.getMoneyAddUpSummary()), 2);
		}

		// User names are upper-cased before sending, so "abc" and "ABC" are both sent as "ABC".
		String user = username.getText().toString().toUpperCase();
		String pwd = password.getText().toString();
		if (Utils.isEmpty(user))
			Utils.showToast(context, "\u8bf7\u8f93\u5165\u7528\u6237\u540d");
		else if (Utils.isEmpty(pwd)) {
			Utils.showToast(context, "\u8bf7\u8f93\u5165\u5bc6\u7801");
		} else {
			System.out.println("rb_Internal.getTag().toString()=  "
					+ LoginDialog.rbInternal.getTag().toString());
			System.out.println("rb_Internal.getTag().toString()=  "
					+ LoginDialog.rbInternal.getTag().toString());
			System.out.println("rb_Internal.getTag().toString()=  "
					+ LoginDialog.rbInternal.getTag().toString());
			LoginDialog.login(context, user, pwd, LoginDialog.rbInternal.isChecked());
			LoginDialog.loginProgress.setVisibility(View.VISIBLE);
			LoginDialog.loginProgress.bringToFront();
			LoginDialog.setEnabledAll(LoginDialog.loginControls, false);
		}
	}
}
