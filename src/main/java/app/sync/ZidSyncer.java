package app.sync;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import course.timing.CourseItem;
import course.timing.SessionInfo;

import com.example.database.MessageDao;
import com.example.database.MessageDao2;

import dictionary.app.ServerConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Downloads a JSON array of records for one course id and rebuilds two local stores from it, then
 * posts what=3 to the UI handler.
 */
public class ZidSyncer {
	private static String url;
	static String jsonResponse = null;
	private Context context;
	Handler uiHandler;
	private ServerConfig config = new ServerConfig();	
	private Handler handler = new ResultHandler(this);
	HttpPostTask task;
	static int pageSize = 100;
	int counter = 0;	
	MessageDao2 noteStore;
	MessageDao bookStore;
	private int courseId;

	private String user;
	public ZidSyncer(Context context, Handler uiHandler,int courseId,String userName) {
		System.out.println("----------------------------------------------------------------------------------------------------------------++++22");
		if(userName!=null&&true){
			this.user=userName;
		}
		this.context = context;
		this.uiHandler = uiHandler;
		this.courseId = courseId;
		task = new HttpPostTask(handler,courseId);
		noteStore = new MessageDao2(context);
		bookStore = new MessageDao(context);
	}

	@SuppressWarnings("unchecked")
	private static ArrayList parseRecords(String jsonStr,int flag) throws JSONException{
		System.out.println("jsonStr333"+jsonStr);
		System.out.println("出错是在那1");
		ArrayList courses = new ArrayList();
		
		JSONArray array = new JSONArray(jsonStr);
		System.out.println("出错是在那2");

		for (int i = 0; i < array.length(); i++){
			System.out.println("出错是在那3");

			JSONObject obj = array.getJSONObject(i);

			Map course = new HashMap();
			
			course.put("ZID", obj.getString("T_id"));
			course.put("kechengid", obj.getString("bookid"));
			course.put("user", obj.getString("users"));
			System.out.println("出错是在那5");
			
			course.put("message", obj.getString("message"));
			course.put("messagetime", obj.getString("datetimer"));
			
			courses.add(course);
		
		}
		
		return courses;
	}
	
	@SuppressWarnings("unchecked")
	public void syncAll(){
		List lists = null;
		Map pageInfo = new HashMap();
		List coursesList = new ArrayList();
		
		System.out.println("开始了进入这里了这是第一步");
		try{
			 lists = parseRecords(jsonResponse,1); //解析jsonResponse	
		}catch(Exception e){
			System.out.println("解析出错了2");
			// A reply that does not parse leaves both stores as they are and is reported as what=4,
			// like a null body.
			uiHandler.sendEmptyMessage(4);
			return;
		}
		System.out.println("lists=="+lists);
		
		// Both stores are cleared before the null check, so an empty reply leaves them empty.
		noteStore.clear();
		bookStore.clearMessages();

		if(lists!=null){

		for (Map bookInfo : (List<Map>)lists){	
			System.out.println("开始了进入这里了这是第三步");
			Map coursePageInfo = new HashMap();		
			SessionInfo info = new SessionInfo();
			// Only records whose "user" matches the constructor's userName go into noteStore; with
			// a null userName none do, while bookStore gets every record.
			if(user!=null&&user.equals((bookInfo.get("user").toString()))){
				
            info.setUser(bookInfo.get("user").toString());
		    // "kechengid" and, below, "ZID" must be integer strings; a NumberFormatException here
		    // escapes syncAll and the what=3 message is never sent.
		    info.setCourseId(Integer.parseInt(bookInfo.get("kechengid").toString()));
		    info.setMessage(bookInfo.get("message").toString());	
		    info.setMessageTime(bookInfo.get("messagetime").toString());
		    noteStore.insertMessage(info);

			}
		    
			CourseItem store = new CourseItem();
            store.setZid(Integer.parseInt(bookInfo.get("ZID").toString()));
            store.setUser(bookInfo.get("user").toString());
            store.setCourseId(Integer.parseInt(bookInfo.get("kechengid").toString()));
            store.setMessage(bookInfo.get("message").toString());
            store.setMessageTime(bookInfo.get("messagetime").toString());
            bookStore.addMessage(store);
           


		}
		}
		System.out.println("好的少年们.现在开始----------------------------------------");
		Message msg = uiHandler.obtainMessage();
		msg.what = 3;
		uiHandler.sendMessage(msg);
		
	}
	
	public void fetch(String url){	
		// url is static, so it is shared by every instance.
		ZidSyncer.url = url;
		// An AsyncTask runs only once, so a second fetch on the same instance throws
		// IllegalStateException.
		task.execute(new String[] { url });
	}


}
