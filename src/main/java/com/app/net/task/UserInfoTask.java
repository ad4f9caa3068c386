/*
 * Loads a UserInfo in the background. It sends formParams to the URL in the first execute argument
 * through HttpUtil, then parses the reply with UserInfoParser using the action name Utils derives
 * from that URL. On the UI thread the result goes to the callback and then, as message 1, to the
 * Handler taken from Learndictionary.
 */
package com.app.net.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.app.login.HttpUtil;
import com.app.login.Utils;
import com.app.model.UserInfo;
import com.example.newitem.Learndictionary;

import java.io.InputStream;
import java.util.List;

public class UserInfoTask extends AsyncTask<String, Void, UserInfo> {
	private UserInfoCallback callback;
	private List formParams;
	private Learndictionary learndictionary = new Learndictionary();
	private Handler handler;
	public UserInfoTask(List formParams, UserInfoCallback callback) {
		this.formParams = formParams;
		this.callback = callback;
		this.handler = handler;

	}

	protected UserInfo loadUserInfo(String... params) {
		// The handler is assigned here, so deliverResult can send only after this background step
		// has run.
		handler = learndictionary.getHandler();
		UserInfo info = null;
		try {
			// Any failure in the request, parsing or closing is caught below. The task then
			// delivers null.
			InputStream inputStream = HttpUtil.toInputStream(HttpUtil.executeRequest(params[0], formParams, 2));
			
			UserInfoParser parser = new UserInfoParser();
			info = parser.parse(inputStream, Utils.getActionName(params[0]));
			inputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return info;
	}

	/**
	 * The callback sees the record first. The same object, or null, is then posted to the handler.
	 */
	protected void deliverResult(UserInfo info) {
		callback.onUserInfoLoaded(info);
		Message msg = handler.obtainMessage();
		msg.what = 1;
		msg.obj = info;
		handler.sendMessage(msg);
	}

	@Override
	protected UserInfo doInBackground(String... params) {
		return loadUserInfo(params);
	}
	
	@Override
	protected void onPostExecute(UserInfo info) {
		deliverResult(info);
	}

	
}
