/*
 * Sets the user type of the account info fetched after login to 1000 for internal or 1001 for
 * external logins; null results are ignored.
 */
package com.app.login;

import com.app.model.UserInfo;
import com.app.net.task.UserInfoCallback;

class ResultCodeCallback implements UserInfoCallback {
	private final boolean internal;

	ResultCodeCallback(boolean internal) {
		this.internal = internal;
	}

	@Override
	public void onUserInfoLoaded(UserInfo currentUserInfo) {
		if (currentUserInfo != null)
			if (internal)
				currentUserInfo.setUserType(1000);
			else
				currentUserInfo.setUserType(1001);
	}
}
