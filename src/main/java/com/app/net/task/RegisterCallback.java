package com.app.net.task;

/**
 * Gets the raw register reply body, or null on failure.
 */
public interface RegisterCallback {
	void onRegisterResult(String result);
}
