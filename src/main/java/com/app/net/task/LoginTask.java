/*
 * Sends the login string as the form field "login" in a UTF-8 POST to the URL given as the first
 * execute argument, on a background thread. The reply body is kept only for HTTP 200. On the UI
 * thread the result goes first to the callback, then to the Handler taken from a fresh
 * Learndictionary as message 1. The static lastResult is shared by every LoginTask and keeps the
 * latest non-null reply.
 */
package com.app.net.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.example.newitem.Learndictionary;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class LoginTask extends AsyncTask<String, Void, String> {
	private LoginCallback callback;
	private String login;
	/**
	 * Static, so all instances share it. It starts as "fail" and is overwritten only by a non-null
	 * reply.
	 */
	private static String lastResult = "fail";
	/**
	 * Stays null unless the server answered with status 200.
	 */
	private String response;
	private Learndictionary learndictionary = new Learndictionary();
	private Handler handler;

	public LoginTask(String login, LoginCallback callback) {
		this.login = login;
		this.callback = callback;
		this.handler = handler;
	}

	protected String sendLoginRequest(String... params) {
		// The handler is fetched here on the background thread. deliverResult dereferences it
		// later, so it depends on this line having run first.
		handler = learndictionary.getHandler();
		try {
			HttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(params[0]);

			List nameValuePairsList = new ArrayList();
			System.out.println("开始连接2");
			nameValuePairsList
					.add(new BasicNameValuePair("login", this.login));

			UrlEncodedFormEntity urlEncodedFormEntity = new UrlEncodedFormEntity(
					nameValuePairsList, "UTF-8");
			System.out.println("开始连接3");
			httpPost.setEntity(urlEncodedFormEntity);

			// the form value is left out of the log line
			StringBuffer sb = new StringBuffer();
			sb.append(params[0]);
			
			System.out.println("当前传送的数据为:" + sb.toString());
			
			// Apache socket timeout in milliseconds, so a silent server fails the read after 6
			// seconds.
			httpClient.getParams().setParameter("http.socket.timeout", 6000);
			System.out.println("开始连接4");
			HttpResponse httpResponse = httpClient
					.execute(httpPost);
			// Any other status leaves response null, and the callback then receives null.
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				response = EntityUtils.toString(httpResponse.getEntity(),
						HTTP.UTF_8);

			}
		} catch (Exception e) {
			// Every exception is printed and swallowed, so failures surface only as a null result.
			System.out.println("下载书页内容时挂了");
			e.printStackTrace();
		}
		
		System.out.println("我的诗狂剑是诗"+response);
		
		if (response!=null)
			LoginTask.lastResult =response;
		return response;
	}

	/**
	 * Runs on the UI thread. The callback fires before the handler message, and both receive the
	 * same string or null.
	 */
	protected void deliverResult(String result) {
		callback.onLoginResult(result);
		Message msg = handler.obtainMessage();
		msg.what = 1;
		msg.obj = result;
		handler.sendMessage(msg);
	}

	@Override
	protected String doInBackground(String... params) {
		return sendLoginRequest(params);
	}

	@Override
	protected void onPostExecute(String result) {
		deliverResult(result);
	}

	
}
