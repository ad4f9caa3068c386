/*
 * AsyncTask that POSTs the form field send=ready to a ranking URL and passes the response body to
 * a Handler in a message with what 1. doInBackground runs download off the UI thread, and
 * onPostExecute then calls deliverResult on the UI thread.
 */
package app.ranking;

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

	public class RankingFetchTask extends AsyncTask {

		public Handler handler;
		/**
		 * Static, so it holds the body of the latest successful fetch in the process. It is not
		 * cleared before a fetch, so a failed or non-200 fetch returns the earlier body, or null
		 * if there is none.
		 */
		public static String result;

		public RankingFetchTask(Handler handler) {
			this.handler = handler;
		}

		protected String download(String... params) { 
			String url = params[0];
			try {
				 DefaultHttpClient httpClient = new DefaultHttpClient(); 
				 HttpPost httppost = new HttpPost(url);
				 
				List formParams = new ArrayList();
				BasicNameValuePair p = new BasicNameValuePair("send", "ready");
				formParams.add(p);
				  
				
				UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(formParams, "UTF-8");
				httppost.setEntity(formEntity);
				HttpResponse response = new DefaultHttpClient().execute(httppost);
				// Only status 200 stores a body; any other status leaves result unchanged.
				if (response.getStatusLine().getStatusCode() == 200) {
					
					HttpEntity entity = response.getEntity();
					result = EntityUtils.toString(entity, "UTF-8");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}  

		protected void deliverResult(String result) { 
			Message m = handler.obtainMessage();
			// Sends the static field rather than the parameter; both hold the same value because
			// download returns that field.
			m.obj = RankingFetchTask.result;
			m.what = 1;
			handler.sendMessage(m);
		}

		/**
		 * requestRanking calls execute with a String[], so the varargs array is that String[] and
		 * the cast holds.
		 */
		protected Object doInBackground(Object... params) {
			return download((String[])params);
		}

		protected void onPostExecute(Object result) {
			deliverResult((String)result);
		}
	}
