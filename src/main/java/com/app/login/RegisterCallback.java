/*
 * Handles the string a RegisterTask returns. "sucess" clears the form and switches back to the
 * login view, and "exist" clears the form. Null or any other value only shows a failure toast.
 * Every branch re-enables the register inputs that were disabled on submit.
 */
package com.app.login;

class RegisterCallback implements com.app.net.task.RegisterCallback {
	@Override
	public void onRegisterResult(String result) {
		if (result == null) {
			LoginDialog.setEnabledAll(LoginDialog.registerInputs, true);
			Utils.showToast(LoginDialog.loginContext, "\u6ce8\u518c\u5931\u8d25,\u8bf7\u68c0\u67e5\u7f51\u7edc\u4fe1\u53f7\u662f\u5426\u7545\u901a");
		} else if (result.equals("sucess")) {
			Utils.showToast(LoginDialog.loginContext, "\u6ce8\u518c\u6210\u529f");
			LoginDialog.clearRegisterFields();
			LoginDialog.dialog.getWindow().setContentView(LoginDialog.loginView);
			LoginDialog.setEnabledAll(LoginDialog.registerInputs, true);
		} else if (result.equals("exist")) {
			LoginDialog.clearRegisterFields();
			LoginDialog.setEnabledAll(LoginDialog.registerInputs, true);
			Utils.showToast(LoginDialog.loginContext, "\u8be5\u7528\u6237\u5df2\u5b58\u5728");
		} else {

			LoginDialog.setEnabledAll(LoginDialog.registerInputs, true);
			Utils.showToast(LoginDialog.loginContext, "\u6ce8\u518c\u5931\u8d25");
		}
	}
}
