/*
 * Checks whether the server has a newer book data version and tells the UI through a Handler.
 * requestVersion runs VersionFetchTask, whose body reaches VersionHandler; the handler stores it
 * in the static jsonResponse and calls checkVersion. checkVersion reads book_version and
 * apk_version and compares book_version with the version held by VersionDao. It then sends the UI
 * handler a message with what 5: arg1 1 and arg2 the server version when the server is newer, and
 * arg1 2 otherwise.
 */
package app.update;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.example.database.VersionDao;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import dictionary.app.ServerConfig;

	public class VersionChecker { 
		/**
		 * Set by VersionHandler just before it calls checkVersion, which reads its input only from
		 * here.
		 */
		static String jsonResponse = null;
		static int defaultVersion=100;
		VersionDao localVersion; 
		private ServerConfig config = new ServerConfig();
		private Context context;
		private int appVersion;
		private Handler uiHandler;
		int retryCount = 0;
		VersionFetchTask downloadTask;
		private static String url;
		private Handler handler = new VersionHandler(this);
		
		
		
	    public VersionChecker(Context context,Handler uiHandler,int appVersion){ 
	    	System.out.println("----------------------------------------------------------------------------------------------------------------++++22");
			this.context=context;
			this.uiHandler=uiHandler;
			this.appVersion=appVersion; 
			downloadTask = new VersionFetchTask(handler);
			
			localVersion=new VersionDao(context);
	    }

	    
	    /**
	     * Expects an object such as {"book_version":"12","apk_version":"3.1"}; if either key is
	     * missing, JSONException is thrown and checkVersion returns without telling the UI.
	     */
	    private static HashMap parseVersion(String jsonStr, int mode) throws JSONException {
			System.out.println("jsonStr333"+jsonStr);
				JSONObject jsonObject = new JSONObject(jsonStr);
				System.out.println("出错是在那1");
				System.out.println("出错是在那2");
				System.out.println("出错是在那3");
			HashMap item = new HashMap();
				item.put("version", jsonObject.getString("book_version"));
				item.put("versionname", jsonObject.getString("apk_version"));
			return item;
	}
	    
	    public void checkVersion() {
			
			HashMap map = new HashMap();
			System.out.println("开始了进入这里了这是第一步");
			try{
				map=parseVersion(jsonResponse,1);
			}catch(Exception e){ 
				System.out.println("解析出错了2");
				// A reply that does not parse is ignored, like a null body.
				return;
			}
			
			
			// Both keys are present at this point because parseVersion throws rather than leave
			// one out.
			System.out.println("version=="+map.get("version").toString());
			System.out.println("vsd.findversion()=="+localVersion.getVersion()); 
			System.out.println("versionname=="+map.get("versionname").toString());
			System.out.println("vsd.versionname()=="+appVersion); 
			
			
			if (map != null) {	
				// Only a strictly higher server version counts as an update: local 11 against
				// server 12 sends arg1 1 with arg2 12, while local 12 against server 12 sends arg1
				// 2. book_version must be an integer string for parseInt.
				if(localVersion.getVersion()<Integer.parseInt(map.get("version").toString())){
				System.out.println("hdl1已发送成功11111");
				Message msg = uiHandler.obtainMessage(); 
				System.out.println("hdl1已发送成功222");
				msg.what = 5;
				msg.arg1 = 1; 
				msg.arg2 = Integer.parseInt(map.get("version").toString());
				uiHandler.sendMessage(msg);
				System.out.println("hdl1已发送成功333");
				System.out.println("hdl1已发送成功");
				}else{
				Message msg = uiHandler.obtainMessage();
				msg.what = 5;
				msg.arg1 = 2;
				uiHandler.sendMessage(msg);
				System.out.println("hdl4已发送成功"); 
				}  
			     System.out.println("好的少年们.现在开始----------------------------------------");
			}
		}
		 
		
		public void requestVersion(String url) {
			VersionChecker.url = url;
			// downloadTask is created once per checker and AsyncTask runs an instance only once,
			// so a second call throws IllegalStateException.
			downloadTask.execute(new String[] { url });
		}
	}
