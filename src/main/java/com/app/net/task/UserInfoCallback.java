package com.app.net.task;

import com.app.model.UserInfo;

/**
 * Receives the parsed record; null when the request or parse failed or the action is not
 * recognised.
 */
public interface UserInfoCallback {
	void onUserInfoLoaded(UserInfo info);
}
