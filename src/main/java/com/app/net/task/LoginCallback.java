/*
 * Receives the raw login reply text, or null when no reply body arrived.
 */
package com.app.net.task;

public interface LoginCallback {
	void onLoginResult(String result);
}
