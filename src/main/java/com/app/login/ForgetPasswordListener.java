/*
 * Handles the forget-password confirm button. It checks that the typed date has exactly eight
 * characters, then asks LoginDialog to reset the password for the upper-cased user name with the
 * formatted date. It also disables the forget-password controls until ResetPasswordCallback
 * re-enables them.
 */
package com.app.login;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

class ForgetPasswordListener implements View.OnClickListener {
	private final EditText dateInput;
	private final Context mContext;
	private final EditText userInput;

	ForgetPasswordListener(EditText dateInput, Context mContext,
			EditText userInput) {
		this.dateInput = dateInput;
		this.mContext = mContext;
		this.userInput = userInput;
	}

	@Override
	public void onClick(View v) {
		String date = dateInput.getText().toString();
		// the date has to be entered as eight characters
		if (date.length() != 8)
			Utils.showToast(mContext, "\u8f93\u5165\u5165\u5382\u65e5\u671f\u683c\u5f0f\u4e0d\u6b63\u786e");
		else {
			LoginDialog.resetPassword(mContext, LoginDialog.loginView, dateInput,
					userInput.getText().toString().toUpperCase(),
					Utils.formatDate(date));

			LoginDialog.setEnabledAll(LoginDialog.forgetControls, false);
		}
	}
}
