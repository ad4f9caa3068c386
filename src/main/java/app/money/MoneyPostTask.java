/*
 * Sends one form POST off the main thread and returns the response body through a Handler. The
 * single field moneyman carries the user given to the constructor, and execute's first argument is
 * the URL. doInBackground calls postRequest, and onPostExecute passes its result to sendResult.
 * sendResult posts message what=1 with the body in obj. postRequest returns lastResult, which is
 * assigned only on status 200.
 */
package app.money;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class MoneyPostTask extends AsyncTask {

	
	/**
	 * Static, so every instance shares it; postRequest returns whatever it holds once the request
	 * ends.
	 */
	public static String lastResult; 
	public Handler handler;
	/**
	 * Also static, so building another task changes the field that a task not yet run will send.
	 */
	public static String moneyMan;
	public MoneyPostTask(Handler h,String user){
		handler = h;
		moneyMan=user;
	}

	protected String postRequest(String... params) {
		
		String url = params[0];
		
		try {
			    System.out.println("开始连接1");

				DefaultHttpClient client = new DefaultHttpClient();
				HttpPost request = new HttpPost(url);
				List postParams = new ArrayList();
				System.out.println("开始连接2");

				System.out.println("当前为网址为:"+url+""+new BasicNameValuePair("moneyman",moneyMan));
				postParams.add(new BasicNameValuePair("moneyman",moneyMan));
				UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(postParams,HTTP.UTF_8);
				System.out.println("开始连接3");
				request.setEntity(formEntity);
				System.out.println("开始连接4");
				
				
				// The request carries the UTF-8 url-encoded form entity set above and is sent
				// through a new DefaultHttpClient.
				HttpResponse httpResponse = new DefaultHttpClient().execute(request);
				if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
					lastResult = EntityUtils.toString(httpResponse.getEntity(), HTTP.UTF_8);
					System.out.println("开始连接5");

				}
				else{
					System.out.println("连接挂了");
				}

		} catch (Exception e) {
			
			System.out.println("下载书页内容时挂了");
			e.printStackTrace();
		}
		System.out.println("result5555===="+lastResult);
		return lastResult;
	}
	
	@SuppressWarnings("unchecked")
	protected void sendResult(String result){
		System.out.println("msg.obj==="+result);
		Message msg = handler.obtainMessage();
		msg.obj = result;
		msg.what = 1;
		handler.sendMessage(msg);
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		// The varargs array is cast to String[], so callers must pass a String[], as
		// MoneySyncer.fetch does.
		return postRequest((String[])params);
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void onPostExecute(Object result){
		sendResult((String)result);
	}

}
