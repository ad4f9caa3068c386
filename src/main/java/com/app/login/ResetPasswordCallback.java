package com.app.login;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.app.model.UserInfo;
import com.app.net.task.UserInfoCallback;

class ResetPasswordCallback implements UserInfoCallback {
	private final Context context;
	private final View view;
	private final TextView resultLabel;

	ResetPasswordCallback(Context context, View view, TextView resultLabel) {
		this.context = context;
		this.view = view;
		this.resultLabel = resultLabel;
	}

	@Override
	public void onUserInfoLoaded(UserInfo currentUserInfo) {
		if (currentUserInfo == null) {
			Utils.showToast(LoginDialog.loginContext, "\u91cd\u7f6e\u5bc6\u7801\u5931\u8d25,\u8bf7\u68c0\u67e5\u7f51\u7edc\u4fe1\u53f7\u662f\u5426\u7545\u901a");
			LoginDialog.setEnabledAll(LoginDialog.forgetControls, true);
		} else {
			String[] tmp = Utils.splitResult(currentUserInfo.getResult());
			if (tmp[0].equals("ModifyPasswordSuccess")) {
				Utils.showToast(context, tmp[1]);
				if (view != null)
					LoginDialog.dialog.getWindow().setContentView(view);
			} else {
				Utils.showToast(context, tmp[1]);
			}
			resultLabel.setText("");
			LoginDialog.setEnabledAll(LoginDialog.forgetControls, true);
		}
	}
}
