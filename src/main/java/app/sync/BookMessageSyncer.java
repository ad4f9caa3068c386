/*
 * Downloads the message list of one course and rebuilds two local message stores from it. fetch
 * runs an HttpPostTask that posts the course id. ResultHandler stores the reply in the static
 * jsonResponse and calls syncAll, or sends what=4 to uiHandler when the reply is null. syncAll
 * parses the array into maps, clears both stores, and adds every message to allMessageDao and the
 * user's own ones to myMessageDao. It then sends what=3.
 */
package app.sync;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import course.timing.CourseItem;
import course.timing.SessionInfo;

import com.example.database.MessageDao;
import com.example.database.MyMessageDao;

import dictionary.app.ServerConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookMessageSyncer {
	private static String url;
	static String jsonResponse = null;
	private Context context;
	Handler uiHandler;
	private ServerConfig config = new ServerConfig();	
	/**
	 * Made together with the object, so the reply is handled on the Looper of the constructing
	 * thread.
	 */
	private Handler handler = new ResultHandler(this);
	HttpPostTask task;
	static int pageSize = 100;
	int counter = 0;	
	MyMessageDao myMessageDao;
	MessageDao allMessageDao;
	private int courseId;

	private String user;
	public BookMessageSyncer(Context context, Handler uiHandler,int courseId,String userName) {
		System.out.println("----------------------------------------------------------------------------------------------------------------++++22");
		if(userName!=null){
			this.user=userName;
		}
		this.context = context;
		this.uiHandler = uiHandler;
		this.courseId = courseId;
		// The course id becomes the send form field of every request this task makes.
		task = new HttpPostTask(handler,courseId);
		myMessageDao = new MyMessageDao(context);
		allMessageDao = new MessageDao(context);
	}

	@SuppressWarnings("unchecked")
	private static ArrayList parseRecords(String jsonStr,int flag) throws JSONException{
		System.out.println("jsonStr333"+jsonStr);
		System.out.println("出错是在那1");
		ArrayList messages = new ArrayList();
		
		JSONArray array = new JSONArray(jsonStr);
		System.out.println("出错是在那2");

		for (int i = 0; i < array.length(); i++){
			System.out.println("出错是在那3");

			JSONObject obj = array.getJSONObject(i);

			Map message = new HashMap();
			
			// Server keys are renamed on the way in: T_id to ZID, bookid to kechengid, users to
			// user and datetimer to messagetime; a missing key throws JSONException.
			message.put("ZID", obj.getString("T_id"));
			message.put("kechengid", obj.getString("bookid"));
			message.put("user", obj.getString("users"));
			System.out.println("出错是在那5");
			
			message.put("message", obj.getString("message"));
			message.put("messagetime", obj.getString("datetimer"));
			
			messages.add(message);
		
		}
		
		// An empty array gives an empty list rather than null.
		return messages;
	}
	
	@SuppressWarnings("unchecked")
	public void syncAll(){
		List records = null;
		
		System.out.println("开始了进入这里了这是第一步");
		try{
			 records = parseRecords(jsonResponse,1); //解析jsonResponse	
		}catch(Exception e){
			System.out.println("解析出错了2");
			// A reply that does not parse leaves both stores as they are and is reported as what=4,
			// like a null body.
			uiHandler.sendEmptyMessage(4);
			return;
		}
		System.out.println("lists=="+records);
		
		// Both stores are cleared before the null check, so an empty reply leaves them empty.
		myMessageDao.clear();
		allMessageDao.clearMessages();

		if(records!=null){

		for (Map record : (List<Map>)records){	
			System.out.println("开始了进入这里了这是第三步");
			SessionInfo myMessage = new SessionInfo();
			// Only records whose "user" matches the constructor's userName go into myMessageDao; with
			// a null userName none do, while allMessageDao gets every record.
			if(user!=null&&user.equals((record.get("user").toString()))){
				
            myMessage.setUser(record.get("user").toString());
		    // parseInt throws on a non-integer kechengid or ZID, and syncAll does not catch it
		    // there, so the stores keep only the records added before that point.
		    myMessage.setCourseId(Integer.parseInt(record.get("kechengid").toString()));
		    myMessage.setMessage(record.get("message").toString());	
		    myMessage.setMessageTime(record.get("messagetime").toString());
		    myMessageDao.insertMessage(myMessage);

			}
		    
			// Every record, the user's own included, also becomes a CourseItem that keeps the
			// server id ZID as zid.
			CourseItem message = new CourseItem();
            message.setZid(Integer.parseInt(record.get("ZID").toString()));
            message.setUser(record.get("user").toString());
            message.setCourseId(Integer.parseInt(record.get("kechengid").toString()));
            message.setMessage(record.get("message").toString());
            message.setMessageTime(record.get("messagetime").toString());
            allMessageDao.addMessage(message);
           


		}
		}
		System.out.println("好的少年们.现在开始----------------------------------------");
		Message msg = uiHandler.obtainMessage();
		// what=3 marks a finished sync, even when the list was empty.
		msg.what = 3;
		uiHandler.sendMessage(msg);
		
	}
	
	public void fetch(String url){	
		BookMessageSyncer.url = url;
		// The task was built once in the constructor, and AsyncTask rejects a second execute, so
		// each instance fetches once.
		task.execute(new String[] { url });
	}


}
