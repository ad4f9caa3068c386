/*
 * A worker thread that delivers one feedback message as a UTF-8 URL-encoded form with a single
 * message field. Its run method builds the form and posts it to the URL fixed at construction. On
 * status 200 it consumes the reply body without using it.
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

class FeedbackThread extends Thread {
    private final String message;
    private final String url;
	
	/**
	 * Only the message and the url are kept; the submitter reference is not stored.
	 */
	FeedbackThread(FeedbackSubmitter feedbackSubmitter, String message, String url) {
		this.message=message;
		this.url=url;
	}
	
	public void run() {
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("message", message));
			
			/*HttpPost请求*/
            HttpClient httpClient = new DefaultHttpClient();
			System.out.println("网络开始解析---开始01");
			HttpPost post = new HttpPost(url);
			System.out.println("网络开始解析---开始02");
			HttpEntity entity = new UrlEncodedFormEntity(params, "UTF-8");
			System.out.println("网络开始解析---开始03");
			post.setEntity(entity);
			System.out.println("网络开始解析---开始04");			
			HttpResponse response = new DefaultHttpClient().execute(post);
			System.out.println("网络开始解析---开始05");
            
		  /*获取请求返回码*/
			if (response.getStatusLine().getStatusCode() == 200) {
				// Any status other than 200 is passed over without a log line, so the caller
				// cannot tell whether the feedback arrived.
				System.out.println("网络开始解析---开始07");
				EntityUtils.toString(response.getEntity(), "UTF-8");	
			}					
		} catch (Exception e) {			
			// Any exception ends the thread after this log line.
			System.out.println("李四挂了");
		}
	};			
}
