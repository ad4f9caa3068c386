/*
 * Sends one form POST off the main thread and returns the response body through a Handler. The
 * single field send carries the id given to the constructor, and only params[0] of execute is
 * used, as the URL. doInBackground calls postRequest, and onPostExecute passes its result to
 * sendResult. sendResult posts what=1 with the body in obj. On a non-200 status or any exception
 * that body is null.
 */
package app.sync;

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

public class HttpPostTask extends AsyncTask {

	
	/**
	 * lastResult is static; each request resets it, so a failed request returns null.
	 */
	public static String lastResult; 
	public Handler handler;
	/**
	 * Static, so a later constructor call changes the id that every task not yet run will send.
	 */
	public static int sendId;
	public HttpPostTask(Handler h,int id){
		handler = h;
		sendId=id;
	}

	protected String postRequest(String... params) {
		
		String url = params[0];
		lastResult = null;
		try {
			    System.out.println("开始连接1");

				DefaultHttpClient client = new DefaultHttpClient();
				HttpPost request = new HttpPost(url);
				List postParams = new ArrayList();
				System.out.println("开始连接2");

				System.out.println("当前为网址为:"+url+""+new BasicNameValuePair("send",sendId+""));
				postParams.add(new BasicNameValuePair("send",sendId+""));
				UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(postParams,HTTP.UTF_8);
				System.out.println("开始连接3");
				request.setEntity(formEntity);
				System.out.println("开始连接4");
				
				
				HttpResponse httpResponse = new DefaultHttpClient().execute(request);
				// Only status 200 yields a body; a redirect or an error status leaves lastResult
				// null.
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
		// A what=1 message with a null obj is how ResultHandler learns the request failed, and it
		// then reports what=4.
		msg.what = 1;
		handler.sendMessage(msg);
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		// The cast needs execute to receive a String[], as BookMessageSyncer.fetch passes.
		return postRequest((String[])params);
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void onPostExecute(Object result){
		sendResult((String)result);
	}

}
