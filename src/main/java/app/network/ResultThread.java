/*
 * On its own thread, posts one record as the bookUser form field to a count servlet whose host
 * comes from a system property.
 */
package app.network;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

class ResultThread extends Thread {
    private final String record;
	
	ResultThread(ResultSender resultSender, String record) {
		this.record=record;
	}
	
	public void run() {
		// Any exception in this block is caught and dropped without logging, so a failed post
		// leaves no trace.
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// A null record is sent as the text null.
			params.add(new BasicNameValuePair("bookUser", "" + record));
			
			/*HttpPost请求*/
            HttpClient httpClient = new DefaultHttpClient();
			// The count.host system property, holding host and port, overrides the built-in
			// default. Unlike the other senders, this does not use ServerConfig.
			HttpPost post = new HttpPost("http://" + System.getProperty("count.host", "10.191.24.194:8080") + "/learnManager/servlet/BookUserCount");
			HttpEntity entity = new UrlEncodedFormEntity(params, "UTF-8");
			post.setEntity(entity);
						
			HttpResponse response = new DefaultHttpClient().execute(post);
            
		  /*获取请求返回码*/
			if (response.getStatusLine().getStatusCode() == 200) {
				EntityUtils.toString(response.getEntity(), "UTF-8");	
			}					
		} catch (Exception e) {			
			
		}
	};			
}
