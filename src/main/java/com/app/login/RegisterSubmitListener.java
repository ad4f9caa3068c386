/*
 * Handles the register submit button. It disables the register inputs and passes every field to
 * LoginDialog.register, with the user name upper-cased. It then restores the login-sized window
 * showing the login view straight after register returns, whether or not a request was started.
 */
package com.app.login;

import android.view.View;

class RegisterSubmitListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		LoginDialog.setEnabledAll(LoginDialog.registerInputs, false);
		LoginDialog.register(LoginDialog.registerUserInput.getText()
				.toString().toUpperCase(), LoginDialog.registerPwdInput
				.getText().toString(), LoginDialog.registerConfirmPwdInput
				.getText().toString(), LoginDialog.nickNameInput.getText()
				.toString(), LoginDialog.companyInput.getText().toString(),
				LoginDialog.idCardInput.getText().toString(),LoginDialog.phoneInput.getText().toString(),
				LoginDialog.emailInput.getText().toString(), LoginDialog.qqInput.getText()
						.toString());
		LoginDialog.dialog.getWindow().setLayout((int) (464 * LoginDialog.scale),
				(int) (382 * LoginDialog.scale));
		LoginDialog.dialog.getWindow().setContentView(LoginDialog.loginView);
	}
}
