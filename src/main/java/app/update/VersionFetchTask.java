/*
 * AsyncTask that reads a version URL and joins the response lines without line breaks. It passes
 * the text, or null on failure, to a Handler in a message with what 1.
 */
package app.update;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

	public class VersionFetchTask extends AsyncTask {

		public Handler handler;
		/**
		 * Static; reset at each fetch and set only after a line is read, so a failed fetch returns null.
		 */
		public static String result;

		public VersionFetchTask(Handler handler) {
			this.handler = handler;
		}

		protected String download(String... params) { 
			String url = params[0];
			result = null;
			try{
				URL versionUrl = new URL(url);
				URLConnection urlConnection = versionUrl.openConnection();
				urlConnection.setDoInput(true);
				urlConnection.setDoOutput(true);
				//设置连接超时为5秒
				urlConnection.setConnectTimeout(5000);
				System.out.println("conn.getInputStream();="+urlConnection);
				// No read timeout is set, so a server that stops sending keeps this background
				// thread blocked in readLine.
				InputStream ins=urlConnection.getInputStream();
				InputStreamReader inr = new InputStreamReader(ins, "UTF-8");
				BufferedReader reader = new BufferedReader(inr);
				StringBuilder builder = new StringBuilder();
				String line;
				while ((line = reader.readLine()) != null) {
					builder.append(line);
					// readLine drops line breaks, so the lines {"a": and 1} give {"a":1}.
					result = builder.toString();
				}
			}catch(Exception e){
				System.out.println("下载书页内容时挂了");
				e.printStackTrace();
			}
			System.out.println("result5555====" + result);
			return result;
		} 

		protected void deliverResult(String result) {
			System.out.println("msg.obj===" + result);
			Message m = handler.obtainMessage();
			// A null result is still sent; VersionHandler ignores it.
			m.obj = result;
			m.what = 1;
			handler.sendMessage(m);
		}

		protected Object doInBackground(Object... params) {
			// requestVersion passes a String[], so the varargs array is that String[] and the cast
			// holds.
			return download((String[])params);
		}

		protected void onPostExecute(Object result) {
			deliverResult((String)result);
		}
	}
