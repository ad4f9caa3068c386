/*
 * Receives the result string of the LoginTask started by LoginDialog.login and updates the shared
 * login dialog. On "ok" it stores the user name and password in LoginDialog's static fields,
 * starts fetchAccountInfo with the same network choice and dismisses the dialog. On null,
 * "user_error", "pwd_error" or any other string it shows a toast, hides the progress bar and
 * re-enables the login controls that LoginClickListener disabled.
 */
package com.app.login;

import android.content.Context;
import android.view.View;

class LoginCallback implements com.app.net.task.LoginCallback {
	private final String username;
	private final String password;
	private final Context context;
	private final boolean internal;

	LoginCallback(String user, String pwd, Context context, boolean internal) {
		this.username = user;
		this.password = pwd;
		this.context = context;
		this.internal = internal;
	}

	@Override
	public void onLoginResult(String result) {
		System.out.println("\u63a5\u6536\u7684\u503c\u662f:" + result);
		if (result == null) {
			// A null result is reported with the dialog's own context rather than the context held
			// by this callback.
			Utils.showToast(LoginDialog.loginContext, "\u767b\u5f55\u5931\u8d25,\u8bf7\u68c0\u67e5\u7f51\u7edc\u4fe1\u53f7\u662f\u5426\u7545\u901a");
			LoginDialog.loginProgress.setVisibility(View.GONE);
			LoginDialog.setEnabledAll(LoginDialog.loginControls, true);
		} else if (result.equals("ok")) {
			LoginDialog.currentUser = username.toString();
			LoginDialog.currentPassword = password.toString();
			System.out.println("\u5f53\u524d\u767b\u5f55\u7528\u6237\u4e3a:+++++++++" + LoginDialog.currentUser);
			Utils.showToast(context, "\u767b\u5f55\u6210\u529f");
			LoginDialog.fetchAccountInfo(username, internal);
			LoginDialog.dialog.dismiss();
		} else if (result.equals("user_error")) {
			Utils.showToast(context, "\u7528\u6237\u540d\u4e0d\u5b58\u5728");
			LoginDialog.setEnabledAll(LoginDialog.loginControls, true);
			LoginDialog.loginProgress.setVisibility(View.GONE);
		} else if (result.equals("pwd_error")) {
			Utils.showToast(context, "\u5bc6\u7801\u9519\u8bef");
			LoginDialog.setEnabledAll(LoginDialog.loginControls, true);
			LoginDialog.loginProgress.setVisibility(View.GONE);
		} else {
			Utils.showToast(context, "\u767b\u5f55\u5931\u8d25");
			LoginDialog.setEnabledAll(LoginDialog.loginControls, true);
			LoginDialog.loginProgress.setVisibility(View.GONE);
		}
	}
}
