/*
 * Builds and holds the whole login UI in static state. One Dialog swaps its window between a login
 * view, a register view and a forget-password view, and lists of their controls are enabled,
 * disabled or shown as a group. showLoginDialog must run first, since the listener classes, login,
 * register, resetPassword and the callbacks all read the static fields it sets. It inflates the
 * three views, sizes text by fontScale and widgets by scale, pre-fills the stored account and
 * wires every listener. Requests start here through LoginTask, RegisterTask and UserInfoTask, and
 * their callbacks report back by updating these same fields.
 */
package com.app.login;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.net.task.LoginTask;
import com.app.net.task.RegisterTask;
import com.app.net.task.UserInfoTask;
import com.example.database.MoneyAddUpDao;
import com.example.database.UserDao;
import com.example.foxconniqdemo.R;
import com.example.newitem.Learndictionary;

import app.network.SyncClient;

import java.util.ArrayList;

public class LoginDialog {
	public static EditText registerConfirmPwdInput;
	/**
	 * Context from the last showLoginDialog call, used by callbacks for toasts about failed
	 * requests.
	 */
	static Context loginContext;
	/**
	 * The single dialog shared by all three views; each showLoginDialog call replaces it.
	 */
	static Dialog dialog;
	static View loginView;
	static View registerView;
	static View forgetView;
	/**
	 * Holds the login, register and forget buttons and both login inputs, which are disabled
	 * together while a login request runs.
	 */
	static ArrayList loginControls;
	static ArrayList forgetControls;
	/**
	 * Register inputs and both sex radio buttons; RegisterSubmitListener disables them, and
	 * register or RegisterCallback re-enables them.
	 */
	static ArrayList registerInputs;
	/**
	 * Optional register rows, toggled as a group by ShowMoreCheckListener.
	 */
	static ArrayList registerOptionalRows;
	private static CheckBox showMoreCheck;
	/**
	 * Its checked state selects an internal login and is passed on as the internal flag.
	 */
	static RadioButton rbInternal;
	private static RadioButton rbExternal;

	private static RadioButton rbMan;
	private static RadioButton rbWomen;

	/**
	 * Set by LoginCallback only after an "ok" login result.
	 */
	public static String currentUser;
	/**
	 * Multiplied into pixel sizes and truncated by the int casts; for scale 1.5 the login window
	 * is 696 by 573.
	 */
	public static float scale;

	/**
	 * Multiplier for text sizes; for fontScale 0.5 a size of 55 becomes 27.5.
	 */
	public static float fontScale;

	public static String currentPassword;



	public static UserDao loginStore;
	public static MoneyAddUpDao moneyAddUpDao;
	public static SyncClient syncClient;
	/**
	 * Spinner on the login view that is shown while a login request runs.
	 */
	static ProgressBar loginProgress = null;
	/**
	 * Network choice of the last login call, set as soon as the task is started.
	 */
	public static boolean internalLogin = false;

	public static TextView registerUserLabel, sexLabel, qqLabel, emailLabel,
			phoneLabel, idCardLabel, companyLabel, registerPwdLabel,
			confirmPwdLabel, nickNameLabel;

	public static EditText registerUserInput, qqInput, emailInput, phoneInput,
			companyInput, idCardInput, nickNameInput, registerPwdInput;

	/**
	 * Called by RegisterCallback on success and when the user already exists; setText(null) leaves
	 * each field empty, and the sex radio buttons keep their checked state.
	 */
	public static void clearRegisterFields() {
		registerUserInput.setText(null);
		registerPwdInput.setText(null);
		registerConfirmPwdInput.setText(null);
		nickNameInput.setText(null);
		companyInput.setText(null);
		idCardInput.setText(null);
		phoneInput.setText(null);
		emailInput.setText(null);
		qqInput.setText(null);

	}
	
	
	
	
	/**
	 * Builds the login, register and forget-password views and shows the
	 * dialog with the login view.
	 * @param context
	 */
	public static void showLoginDialog(Context context) {
		// Both objects are created before any listener exists, because LoginClickListener reads
		// them on every click.
		moneyAddUpDao = new MoneyAddUpDao(context);
		syncClient = new SyncClient(context);
		// The scale factors are copied from Learndictionary on each call, so later changes there
		// do not reach these fields.
		scale = Learndictionary.scale;
		fontScale = Learndictionary.fontScale;
		loginContext = context;
		dialog = new Dialog(context, R.style.MyDialog);
		dialog.show();
		dialog.getWindow().setLayout((int) (464 * scale), (int) (382 * scale));
		// Back presses cannot close the dialog, so it closes through the exit icons or a
		// successful login.
		dialog.setCancelable(false);
		// Each view is inflated once and then reused, so text typed into one view survives a
		// switch to another view and back.
		loginView = View.inflate(context, R.layout.dialog_login, null);
		registerView = View.inflate(context, R.layout.dialog_register, null);
		forgetView = View.inflate(context, R.layout.dialog_forget, null);
		dialog.getWindow().setContentView(loginView);

		loginProgress = (ProgressBar) loginView
				.findViewById(R.id.pb_dialog_login_logining);
		// login view: network choice
		rbInternal = (RadioButton) loginView
				.findViewById(R.id.rb_dialog_login_rbInternal);
		rbInternal.setTextSize(35 * fontScale);

		rbExternal = (RadioButton) loginView
				.findViewById(R.id.rb_dialog_login_rbExternal);
		rbExternal.setTextSize(35 * fontScale);

		ImageView exit = (ImageView) loginView
				.findViewById(R.id.iv_dialogLogin_exit);
		RadioGroup radioGroup = (RadioGroup) loginView
				.findViewById(R.id.rg_dialog_login_radioGroup);
		// login view: labels
		TextView dialogLoginAccount = (TextView) loginView
				.findViewById(R.id.dialogLogin_account);
		dialogLoginAccount.setTextSize(60 * fontScale);
		
		TextView dialogLoginPassword = (TextView) loginView
				.findViewById(R.id.dialogLogin_password);
		loginStore = new UserDao(context);

		dialogLoginPassword.setTextSize(60 * fontScale);

		// login view: buttons and inputs, sized by the screen scale
		Button login = (Button) loginView
				.findViewById(R.id.btn_dialogLogin_login);
		// Button sizes are design pixels times scale; at scale 2 the login button is 188 by 80.
		login.setLayoutParams(new LinearLayout.LayoutParams(
				(int) (94 * scale), (int) (40 * scale)));
		Button register = (Button) loginView
				.findViewById(R.id.btn_dialogLogin_register);
		register.setLayoutParams(new LinearLayout.LayoutParams(
				(int) (94 * scale), (int) (40 * scale)));
		Button forgetPwd = (Button) loginView
				.findViewById(R.id.btn_dialogLogin_forgetPwd);
		forgetPwd.setLayoutParams(new LinearLayout.LayoutParams(
				(int) (137 * scale), (int) (42 * scale)));

		EditText etUser = (EditText) loginView.findViewById(R.id.et_dialogLogin_user);
		etUser.setTextSize(55 * fontScale);
		final EditText etPwd = (EditText) loginView.findViewById(R.id.et_dialogLogin_pwd);
		etPwd.setTextSize(55 * fontScale);

		// prefill the stored account
		if (loginStore.getUser() != null) {
			etUser.setText(loginStore.getUser());
			etPwd.setText(loginStore.getPassword());
		}

		// Order in these lists does not matter, because setEnabledAll and setVisibilityAll treat
		// each element the same way.
		loginControls = new ArrayList();
		loginControls.add(login);
		loginControls.add(register);
		loginControls.add(forgetPwd);
		loginControls.add(etUser);
		loginControls.add(etPwd);
		// register view: buttons
		Button submitButton = (Button) registerView
				.findViewById(R.id.btn_dialogRegister_register);
		submitButton.setLayoutParams(new LinearLayout.LayoutParams(
				(int) (94 * scale), (int) (40 * scale)));
		Button cancelButton = (Button) registerView
				.findViewById(R.id.btn_dialogRegister_cancel);
		cancelButton.setLayoutParams(new LinearLayout.LayoutParams(
				(int) (94 * scale), (int) (40 * scale)));
		ImageView registerExit = (ImageView) registerView
				.findViewById(R.id.iv_dialogRegister_exit);

		// register view: optional rows shown by the "show more" check box
		showMoreCheck = (CheckBox) registerView
				.findViewById(R.id.cb_dialog_register_showMore);
		LinearLayout llSex = (LinearLayout) registerView
				.findViewById(R.id.layout_dialog_register_sex);
		LinearLayout llIdCard = (LinearLayout) registerView
				.findViewById(R.id.layout_dialog_register_idCard);
		LinearLayout llMobile = (LinearLayout) registerView
				.findViewById(R.id.layout_dialog_register_mobile);
		LinearLayout llEmail = (LinearLayout) registerView
				.findViewById(R.id.layout_dialog_register_email);
		LinearLayout llQq = (LinearLayout) registerView
				.findViewById(R.id.layout_dialog_register_qq);

		registerOptionalRows = new ArrayList();
		registerOptionalRows.add(llSex);
		registerOptionalRows.add(llIdCard);
		registerOptionalRows.add(llMobile);
		registerOptionalRows.add(llEmail);
		registerOptionalRows.add(llQq);

		registerUserLabel = (TextView) registerView
				.findViewById(R.id.et_dialogregister_userText);
		registerUserLabel.setTextSize(55 * fontScale);
		registerUserInput = (EditText) registerView
				.findViewById(R.id.et_dialogRegister_user);
		registerUserInput.setTextSize(55 * fontScale);

		registerPwdLabel = (TextView) registerView
				.findViewById(R.id.et_dialogRegister_pwdText);
		registerPwdLabel.setTextSize(55 * fontScale);
		registerPwdInput = (EditText) registerView
				.findViewById(R.id.et_dialogRegister_pwd);
		registerPwdInput.setTextSize(55 * fontScale);

		confirmPwdLabel = (TextView) registerView
				.findViewById(R.id.et_dialogRegister_confirmPwdText);
		confirmPwdLabel.setTextSize(55 * fontScale);
		registerConfirmPwdInput = (EditText) registerView
				.findViewById(R.id.et_dialogRegister_confirmPwd);
		registerConfirmPwdInput.setTextSize(55 * fontScale);

		nickNameLabel = (TextView) registerView
				.findViewById(R.id.et_dialogRegister_nickNameText);
		nickNameLabel.setTextSize(55 * fontScale);
		nickNameInput = (EditText) registerView
				.findViewById(R.id.et_dialogRegister_nickName);
		nickNameInput.setTextSize(55 * fontScale);

		companyLabel = (TextView) registerView.findViewById(R.id.qiye_tx);
		companyLabel.setTextSize(55 * fontScale);
		companyInput = (EditText) registerView.findViewById(R.id.qiye);
		companyInput.setTextSize(55 * fontScale);

		idCardLabel = (TextView) registerView
				.findViewById(R.id.et_dialogRegister_IdCardText);
		idCardLabel.setTextSize(55 * fontScale);
		idCardInput = (EditText) registerView
				.findViewById(R.id.et_dialogRegister_IdCard);
		idCardInput.setTextSize(55 * fontScale);

		phoneLabel = (TextView) registerView
				.findViewById(R.id.et_dialogRegister_phoneNumberText);
		phoneLabel.setTextSize(55 * fontScale);
		phoneInput = (EditText) registerView
				.findViewById(R.id.et_dialogRegister_phoneNumber);
		phoneInput.setTextSize(55 * fontScale);

		emailLabel = (TextView) registerView
				.findViewById(R.id.et_dialogRegister_emailText);
		emailLabel.setTextSize(55 * fontScale);
		emailInput = (EditText) registerView
				.findViewById(R.id.et_dialogRegister_email);
		emailInput.setTextSize(55 * fontScale);

		qqLabel = (TextView) registerView
				.findViewById(R.id.et_dialogRegister_qqText);
		qqLabel.setTextSize(55 * fontScale);
		qqInput = (EditText) registerView.findViewById(R.id.et_dialogRegister_qq);
		qqInput.setTextSize(55 * fontScale);

		sexLabel = (TextView) registerView
				.findViewById(R.id.et_dialogregister_sexText);
		sexLabel.setTextSize(55 * fontScale);

		rbMan = (RadioButton) registerView
				.findViewById(R.id.rb_dialog_register_isMan);
		rbMan.setTextSize(55 * fontScale);

		rbWomen = (RadioButton) registerView
				.findViewById(R.id.rb_dialog_register_isWomen);
		rbWomen.setTextSize(55 * fontScale);

		// Lists the controls that RegisterSubmitListener disables during a request, including both
		// sex radio buttons.
		registerInputs = new ArrayList();
		registerInputs.add(registerUserInput);
		registerInputs.add(registerPwdInput);
		registerInputs.add(registerConfirmPwdInput);
		registerInputs.add(nickNameInput);
		registerInputs.add(rbMan);
		registerInputs.add(rbWomen);
		registerInputs.add(idCardInput);
		registerInputs.add(phoneInput);
		registerInputs.add(emailInput);
		registerInputs.add(qqInput);

		// forget-password view
		TextView forgetUserLabel = (TextView) forgetView
				.findViewById(R.id.et_dialogForget_userText);
		forgetUserLabel.setTextSize(60 * fontScale);

		final EditText forgetUserInput = (EditText) forgetView
				.findViewById(R.id.et_dialogForget_user);
		forgetUserInput.setTextSize(55 * fontScale);

		TextView dateLabel = (TextView) forgetView
				.findViewById(R.id.et_dialogForget_dateText);
		dateLabel.setTextSize(60 * fontScale);

		final EditText dateInput = (EditText) forgetView
				.findViewById(R.id.et_dialogForget_date);
		dateInput.setTextSize(55 * fontScale);

		TextView exampleText = (TextView) forgetView
				.findViewById(R.id.exampleText);
		exampleText.setTextSize(40 * fontScale);
		// forget-password view: buttons
		Button okayButton = (Button) forgetView
				.findViewById(R.id.btn_dialogForget_Okay);
		okayButton.setLayoutParams(new LinearLayout.LayoutParams(
				(int) (94 * scale), (int) (40 * scale)));
		Button cancelForgetButton = (Button) forgetView
				.findViewById(R.id.btn_dialogForget_Cancel);
		cancelForgetButton.setLayoutParams(new LinearLayout.LayoutParams(
				(int) (94 * scale), (int) (40 * scale)));
		ImageView forgetExit = (ImageView) forgetView
				.findViewById(R.id.iv_dialogForget_exit);

		// Disabled by ForgetPasswordListener while a reset request runs and re-enabled by
		// ResetPasswordCallback.
		forgetControls = new ArrayList();
		forgetControls.add(dateInput);
		forgetControls.add(forgetUserInput);
		forgetControls.add(okayButton);
		forgetControls.add(cancelForgetButton);

		// Listeners are attached last, after every static field they read has been assigned.
		login.setOnClickListener(new LoginClickListener(etUser, etPwd,
				context));

		register.setOnClickListener(new ShowRegisterListener());

		forgetPwd.setOnClickListener(new ShowForgetListener());

		submitButton.setOnClickListener(new RegisterSubmitListener());

		cancelButton.setOnClickListener(new BackToLoginListener());

		showMoreCheck.setOnCheckedChangeListener(new ShowMoreCheckListener());

		// Gets the forget view's inputs passed in, since those two are local variables here rather
		// than static fields.
		okayButton.setOnClickListener(new ForgetPasswordListener(dateInput,
				context, forgetUserInput));

		cancelForgetButton.setOnClickListener(new CancelForgetListener());
		registerExit.setOnClickListener(new ExitClickListener());
		exit.setOnClickListener(new DismissClickListener());
		forgetExit.setOnClickListener(new CloseClickListener());

	}

	/**
	 * Requests account details for the upper-cased user from the account web service, whose host
	 * comes from the account.host system property or a built-in default. ResultCodeCallback then
	 * sets the loaded user type to 1000 for internal or 1001 for external.
	 */
	public static void fetchAccountInfo(String user, boolean internal) {
		new UserInfoTask(Utils.buildAccountParams(user.toUpperCase()),
				new ResultCodeCallback(internal))
				.execute(new String[] { "http://" + System.getProperty("account.host", "203.0.113.10") + "/webservice/account.asmx/GetAccountInfo" });
	}

	/**
	 * Applies one visibility value to every element; each element must be a View, or the cast
	 * throws ClassCastException.
	 */
	public static void setVisibilityAll(ArrayList controls, int visibility) {
		for (int i = 0; i < controls.size(); i++) {
			View v = (View) controls.get(i);
			v.setVisibility(visibility);
		}
	}

	/**
	 * Enables or disables each View in the list, which locks a form while its request runs.
	 */
	public static void setEnabledAll(ArrayList controls, boolean enabled) {
		for (int i = 0; i < controls.size(); i++) {
			View v = (View) controls.get(i);
			v.setEnabled(enabled);
		}
	}

	/**
	 * Dismisses the dialog only when it exists and is showing, so repeat calls, or calls before
	 * showLoginDialog, do nothing.
	 */
	public static void dismissDialog(boolean status) {
		if ((dialog != null) && (dialog.isShowing()))
			dialog.dismiss();
	}

	public static String getCurrentUser() {
		return currentUser;
	}

	/**
	 * Sends the user name and hire date to the reset-password web service; ResetPasswordCallback
	 * reports the answer and, on success, switches the dialog to the given login view.
	 */
	static void resetPassword(Context context, View loginView,
			TextView dateInput, String user, String hireDate) {
		new UserInfoTask(Utils.buildResetPasswordParams(user, hireDate),
				new ResetPasswordCallback(context, loginView, dateInput))
				.execute(new String[] { "http://" + System.getProperty("account.host", "203.0.113.10") + "/webservice/account.asmx/ResetPassword" });
	}

	/**
	 * Starts an asynchronous LoginTask against the account servlet, with a LoginCallback that
	 * holds the same user, password and network choice.
	 */
	static void login(Context context, String user, String password,
			boolean internal) {
		new LoginTask(Utils.buildLoginParams(user, password, internal),
				new LoginCallback(user, password, context, internal))
				.execute(new String[] { ServerUrls.accountServletUrl });
		// Set right after the task starts and before its result arrives, so it reflects the last
		// attempt rather than the last successful login.
		internalLogin = internal;
	}

	/**
	 * Validates the registration form and sends it to the register servlet.
	 * 
	 * @param user
	 * @param password1
	 * @param password2
	 * @param nickName
	 * @param company
	 * @param idCardCode
	 * @param mobileNumber
	 * @param emailAddress
	 * @param QQNumber
	 */
	static void register(String user, String password1, String password2,
			String nickName, String company, String idCardCode,
			String mobileNumber, String emailAddress, String QQNumber) {
		// Stays empty unless a sex radio button is checked, and is then sent as an empty value.
		String sex = "";
		// Checks run in order and stop at the first failure, which shows a toast and re-enables
		// the inputs: a user name of 8 to 20 characters, matching passwords of 6 to 20 characters
		// without spaces, then a non-empty name and company. For example, the user ABCDEFG has 7
		// characters and fails the length check.
		if (Utils.isEmpty(user)) {
			Utils.showToast(loginContext, "\u7528\u6237\u540d\u4e0d\u80fd\u4e3a\u7a7a");
			setEnabledAll(registerInputs, true);
		} else if (user.length() > 20 || user.length() < 8) {
			Utils.showToast(loginContext, "\u7528\u6237\u540d\u957f\u5ea6\u57288-20");
			setEnabledAll(registerInputs, true);
		} else {
			if (!password1.equals(password2)) {
				Utils.showToast(loginContext, "\u8f93\u5165\u4e24\u6b21\u5bc6\u7801\u4e0d\u4e00\u81f4");
				setEnabledAll(registerInputs, true);
			} else {
				if ((password1.length() > 20) || (password1.length() < 6)
						|| (password1.contains(" "))) {
					Utils.showToast(loginContext, "\u5bc6\u7801\u957f\u5ea6\u57286-20\u4e14\u4e0d\u80fd\u4e3a\u7a7a");
					setEnabledAll(registerInputs, true);
				} else if ((Utils.isEmpty(nickName))) {
					Utils.showToast(loginContext, "\u8bf7\u8f93\u5165\u540d\u5b57");
					setEnabledAll(registerInputs, true);
				} else if ((Utils.isEmpty(company))) {
					Utils.showToast(loginContext, "\u8bf7\u8f93\u5165\u6240\u5728\u4f01\u4e1a");
					setEnabledAll(registerInputs, true);
				} else {
					if (rbMan.isChecked())
						sex="M";
					else if (rbWomen.isChecked())
						sex="F";
				// Reached only when every check passes; the inputs stay disabled until
				// RegisterCallback re-enables them.
				new RegisterTask(Utils.buildRegisterParams(user, password1,
						password2, nickName, company, sex,idCardCode,
						mobileNumber, emailAddress, QQNumber),
						new RegisterCallback())
						.execute(new String[] { ServerUrls.registerServletUrl });
				}
			}
		}
	}

	/**
	 * Reports the network choice of the most recent login call.
	 */
	public static boolean isInternalLogin() {
		return internalLogin;
	}

	public String getCurrentPassword() {
		return currentPassword;
	}
}
