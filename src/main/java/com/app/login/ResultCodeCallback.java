package com.app.login;

import com.app.model.UserInfo;
import com.app.net.task.UserInfoCallback;

class ResultCodeCallback implements UserInfoCallback {
	private final boolean isVisible;

	ResultCodeCallback(boolean exMax) {
		this.isVisible = exMax;
	}

	@Override
	public void onUserInfoLoaded(UserInfo currentUserInfo) {
		if (currentUserInfo != null)
			if (isVisible)
				currentUserInfo.setUserType(1000);
			else
				currentUserInfo.setUserType(1001);
	}
}
