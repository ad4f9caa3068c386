/*
 * Posts a gold amount to the money-operation servlet and, after a successful reply, may clear the
 * local money totals. It keeps the SyncClient so it can reach that client's moneyDao from this
 * background thread. The what code picked by the caller decides whether the totals are cleared.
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

class MoneySyncThread extends Thread {
    final SyncClient syncClient;
    private final String gold;
    private final String url;
    /**
     * A mode code passed in from SyncClient.sync. Only 2 leads to clearing; any other value just
     * posts.
     */
    private final int what;
	
	MoneySyncThread(SyncClient syncClient, String gold, String url, int what) {
		this.syncClient=syncClient;
		this.gold=gold;
		this.url=url;
		this.what=what;
	}
	
	public void run() {
		
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
            
			// Joining with an empty string sends the text null when gold is null, instead of
			// throwing.
			params.add(new BasicNameValuePair("gold", "" + gold));			
			System.out.println("click=="+gold);
			System.out.println("当前网址为------------"+url+"?"+(new BasicNameValuePair("gold", "" + gold)));
			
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
				System.out.println("网络开始解析---开始07");
				String resultFromServlet = EntityUtils.toString(response.getEntity(), "UTF-8");	
				
				System.out.println("发送成功2"+resultFromServlet+"当前的what==="+what);				
				System.out.println("tashikani,oziyounmashitta-----------------------------------------------");
				// what == 2: the local totals were synced, clear them
				if(what==2){
					System.out.println("我的诗狂剑是诗3");
					// Clearing happens only after a 200 reply, so a failed post leaves the local
					// totals untouched.
					syncClient.moneyDao.clear();
				}
				// Logs the summary after the check, whether or not anything was cleared.
				System.out.println("删除过后的find===:"+syncClient.moneyDao.getMoneyAddUpSummary());
			}					
		} catch (Exception e) {			
			// Any exception, including one thrown while clearing, is only logged here.
			System.out.println("就这样挂了,怎么办---------------------");
		}
	};			
}
