/*
 * Handles login results that arrive as messages with what equal to 1. When the reply contains
 * "ok", it stores the current user, saves the password and starts a course session. For any
 * non-null reply it then sets and broadcasts the login type. Whenever a user id is set afterward,
 * it switches to login mode 1 and starts the money sync.
 */
package com.example.newitem;

import android.os.Handler;
import android.os.Message;

import com.app.login.LoginDialog;

class LoginResultHandler extends Handler {

	final Learndictionary activity;

	LoginResultHandler(Learndictionary activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		System.out.println("进到了handler里面来了");
		if (msg.what == 1) {
			System.out.println("进入了这里面的了啊.++++++++++++++++++++++++++++++++++++++++++");
			if (msg.obj != null){
				if (msg.obj.toString().contains("ok")) {
					Learndictionary.userId = LoginDialog.getCurrentUser();
					activity.userDao.insertUser(Learndictionary.userId, activity.loginDialog.getCurrentPassword());
					activity.courseTimer.startUserSession(Learndictionary.userId);
					System.out.println("登陆成功");
				}
				
				// The type is set and broadcast even for a reply without "ok": 1000 for an
				// internal login, 1001 otherwise.
				if(LoginDialog.isInternalLogin()){
					Learndictionary.loginType = 1000;
				}else {
					Learndictionary.loginType = 1001;
				}
				Learndictionary.sendLoginBroadcast(activity, Learndictionary.userId, Learndictionary.loginType);
			}
			System.out.println("user====:"+Learndictionary.userId);
			// This test also passes when userId was left from an earlier login and the current
			// reply failed or was null.
			if (Learndictionary.userId != null) {
				Learndictionary.loginMode = 1;
				activity.startMoneySync();
			}
		}
	}

}
