/*
 * Reacts to the reply that resetPassword requested. A null reply shows a network failure toast and
 * re-enables the controls. Otherwise the result is split by Utils.splitResult and its second part
 * is shown as a toast. The dialog returns to the login view when the first part is
 * ModifyPasswordSuccess. The date input is then cleared and the forget-password controls
 * re-enabled.
 */
package com.app.login;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.app.model.UserInfo;
import com.app.net.task.UserInfoCallback;

class ResetPasswordCallback implements UserInfoCallback {
	private final Context context;
	private final View loginView;
	private final TextView dateInput;

	ResetPasswordCallback(Context context, View loginView, TextView dateInput) {
		this.context = context;
		this.loginView = loginView;
		this.dateInput = dateInput;
	}

	@Override
	public void onUserInfoLoaded(UserInfo currentUserInfo) {
		if (currentUserInfo == null) {
			Utils.showToast(LoginDialog.loginContext, "\u91cd\u7f6e\u5bc6\u7801\u5931\u8d25,\u8bf7\u68c0\u67e5\u7f51\u7edc\u4fe1\u53f7\u662f\u5426\u7545\u901a");
			LoginDialog.setEnabledAll(LoginDialog.forgetControls, true);
		} else {
			String[] parts = Utils.splitResult(currentUserInfo.getResult());
			if (parts[0].equals("ModifyPasswordSuccess")) {
				Utils.showToast(context, parts[1]);
				if (loginView != null)
					LoginDialog.dialog.getWindow().setContentView(loginView);
			} else {
				Utils.showToast(context, parts[1]);
			}
			dateInput.setText("");
			LoginDialog.setEnabledAll(LoginDialog.forgetControls, true);
		}
	}
}
