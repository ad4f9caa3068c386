/*
 * Mirrors the login task for registration. It posts the register string as the UTF-8 form field
 * "register" to the URL in the first execute argument, with a 6-second socket timeout. The body of
 * a 200 reply, or null, goes to the callback and then, as message 1, to the Handler taken from
 * Learndictionary. A static lastResult shared by all RegisterTask instances keeps the latest
 * non-null reply.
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

public class RegisterTask extends AsyncTask<String, Void, String> {
	private RegisterCallback callback;
	private String register;
	/**
	 * Static and shared across instances. It starts as "fail" and is replaced only by non-null
	 * replies.
	 */
	private static String lastResult = "fail";
	private String response;
	private Learndictionary learndictionary = new Learndictionary();
	private Handler handler;

	
	public RegisterTask(String register, RegisterCallback callback) {
		this.register = register;
		this.callback = callback;
		this.handler = handler;
	}

	protected String sendRegisterRequest(String... params) {
		// deliverResult relies on this assignment. The handler is set only once the background
		// step has started.
		handler = learndictionary.getHandler();
		try {
			HttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(params[0]);

			List nameValuePairsList = new ArrayList();
			System.out.println("开始连接2");
			nameValuePairsList.add(new BasicNameValuePair("register",
					this.register));

			UrlEncodedFormEntity urlEncodedFormEntity = new UrlEncodedFormEntity(
					nameValuePairsList, "UTF-8");
			System.out.println("开始连接3");
			httpPost.setEntity(urlEncodedFormEntity);

			// the form value is left out of the log line
			StringBuffer sb = new StringBuffer();
			sb.append(params[0]);

			System.out.println("当前传送的数据为:" + sb.toString());

			httpClient.getParams().setParameter("http.socket.timeout", 6000);
			System.out.println("开始连接4");
			HttpResponse httpResponse = httpClient
					.execute(httpPost);
			// Only a 200 reply is read, as UTF-8. Other statuses and any caught exception leave
			// response null.
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				response = EntityUtils.toString(httpResponse.getEntity(),
						HTTP.UTF_8);

			}
		} catch (Exception e) {
			System.out.println("下载书页内容时挂了");
			e.printStackTrace();
		}

		System.out.println("我的诗狂剑是诗" + response);

		if (response != null)
			this.lastResult = response;
		return response;
	}

	/**
	 * The callback is called before the message is sent. A null callback would throw before the
	 * handler is reached.
	 */
	protected void deliverResult(String result) {
		callback.onRegisterResult(result);
		Message msg = handler.obtainMessage();
		msg.what = 1;
		msg.obj = result;
		handler.sendMessage(msg);
	}

	@Override
	protected String doInBackground(String... params) {
		return sendRegisterRequest(params);
	}

	@Override
	protected void onPostExecute(String result) {
		deliverResult(result);
	}
}
