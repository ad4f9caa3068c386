/*
 * Posts one form field to a URL off the main thread, then passes the response body to a handler as
 * a what 1 message from onPostExecute on the main thread. The body travels through the static
 * responseText, which notifyResult sends in place of its own argument.
 */
package app.book;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class ServerRequestTask extends AsyncTask {
	public Handler handler;
	public Context context;

	public ServerRequestTask(Handler handler, Context context) {
		this.handler = handler;
		this.context = context;
	}

	protected String postRequest(String... params) {
		// 获得传递的参数
		String urlString = params[0];
		try {
			// 请求参数封装成键值对列表
			HttpPost post = new HttpPost(urlString);
			List formFields = new ArrayList();
			formFields.add(new BasicNameValuePair("bookup", "ready"));
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(
					formFields, "UTF-8");
			post.setEntity(entity);
			HttpResponse response = new DefaultHttpClient()
					.execute(post);

			// On a non-200 status, responseText keeps its previous value, which is null before any
			// successful request.
			if (response.getStatusLine().getStatusCode() == 200) {
				HttpEntity responseEntity = response.getEntity();
				responseText = EntityUtils.toString(responseEntity, "UTF-8");

			} else {
				System.out.println("HttpPost方式请求失败");
			}

		} catch (Exception e) {
			System.out.println("HttpPost方式请求失败");
			// "-1" is the failure marker that LoadResultHandler checks for.
			responseText = "-1";

			e.printStackTrace();
		}

		return responseText;
	}

	protected void notifyResult(String result) {
		Message message = handler.obtainMessage();
		message.obj = responseText;
		message.what = 1;
		handler.sendMessage(message);

	}

	public static String responseText;

	@Override
	protected Object doInBackground(Object... params) {
		// The cast works because BookListLoader passes a String[], which becomes the varargs array
		// itself.
		return postRequest((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		notifyResult((String) result);
	}

}
