package app.money;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import course.timing.CourseProgress;
import course.timing.ProgressInfo;

import com.example.database.MoneyAddDao;
import com.example.database.UserMoneyDao;

import dictionary.app.ServerConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the money response twice: first nested "moneyadd" flags into bookDb, then per-user gold
 * and star totals into userDb.
 */
public class MoneySyncer {
	private static String currentUrl;
	static String jsonResponse = null;
	private Context context;
	Handler uiHandler;
	private ServerConfig config = new ServerConfig();	
	private Handler handler = new MoneyHandler(this);
	MoneyPostTask task;
	static int pageSize = 100;
	int counter = 0;	
	UserMoneyDao userDb;
	MoneyAddDao bookDb;
    String user;
	public MoneySyncer(Context context, Handler uiHandler,String Money) {
		System.out.println("----------------------------------------------------------------------------------------------------------------++++22");
		this.context = context;
		this.uiHandler = uiHandler;
		user=Money;
		task = new MoneyPostTask(handler,Money);
		userDb = new UserMoneyDao(context);
		bookDb = new MoneyAddDao(context);
	}

	// flag 2 yields the nested "moneyadd" entries of the first record, flag 1 the user records; other flags yield null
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
			
			course.put("user", obj.getString("user"));
			course.put("star", obj.getString("star"));
			System.out.println("出错是在那5");
			
			course.put("gold", obj.getString("gold"));
			System.out.println("出错是在那4");
			
			
		    System.out.println("1244");
		    System.out.println("moneyadd="+obj.optString("moneyadd"));
		    // getString throws rather than returning null, so a record without "moneyadd" aborts
		    // the parse under flag 2.
		    if(flag==2&&obj.getString("moneyadd")!=null){
		    	String jie=obj.getString("moneyadd");
		    	JSONObject obj2 = new JSONObject(jie);

		    	// Flag 2 returns inside the first record, so only the first record's nested
		    	// entries are used.
		    	courses = new ArrayList();
		    	String jie2=obj2.getString("moneyadd");
		    	JSONArray array2 = new JSONArray(jie2);
		     for (int i2 = 0; i2 < array2.length(); i2++){

		    	JSONObject obj3 = array2.getJSONObject(i2);

		    	Map course2 = new HashMap();

		    	course2.put("user", obj.getString("user"));
				course2.put("bookid", obj3.getString("bookid"));
				course2.put("attack", obj3.getString("attack"));
				course2.put("down", obj3.getString("down"));
				course2.put("learn", obj3.getString("learn"));

		    	courses.add(course2);
		     }
		     return courses; 
		    } else {
			System.out.println("出错是在那6");
			
			courses.add(course);
		
		    System.out.println("出错是在那7");
		  }
		}if(flag==1){
			return courses;	
		}
		else {
			return null;
		}
	}
	
	@SuppressWarnings("unchecked")
	public void syncAll(){
		List lists = null;
		List lists2=null;
		Map pageInfo = new HashMap();
		List coursesList = new ArrayList();
		
		System.out.println("开始了进入这里了这是第一步");
		try{
			 lists2 = parseRecords(jsonResponse,2); //解析jsonResponse	
		}catch(JSONException e){
			System.out.println("解析出错了1");
			e.printStackTrace();
		}
		System.out.println("lists2=="+lists2);
		try{
			if(lists2!=null){

		 for (Map commentinfo : (List<Map>)lists2){	
				System.out.println("开始了进入这里了这是第二步");

				ProgressInfo level2 = new ProgressInfo();
				
				// One ProgressInfo is reused: down, learn and attack set values 1, 2 and 3 in
				// turn, and each addIfAbsent sees the same object with a new index.
				level2.setCourseId(Integer.parseInt(commentinfo.get("bookid").toString()));
				level2.setUser(commentinfo.get("user").toString());

				if(Integer.parseInt(commentinfo.get("down").toString())==1){
					level2.setPageIndex(1);
					bookDb.addIfAbsent(level2);
				}
				if(Integer.parseInt(commentinfo.get("learn").toString())==1){
					level2.setPageIndex(2);
					bookDb.addIfAbsent(level2);
				}
				if(Integer.parseInt(commentinfo.get("attack").toString())==1){
					level2.setPageIndex(3);
					bookDb.addIfAbsent(level2);
				}
				
				}
			}
	    }
		catch(Exception e){
		    
		}
		
		try{
			 lists = parseRecords(jsonResponse,1); //解析jsonResponse	
		}catch(Exception e){
			System.out.println("解析出错了2");
		}
		System.out.println("lists=="+lists);
		
		if(lists!=null){

		for (Map bookInfo : (List<Map>)lists){	
			
			System.out.println("开始了进入这里了这是第三步");
			Map coursePageInfo = new HashMap();		
			
			
			
			System.out.println("news.get1="+bookInfo.get("user").toString());
			System.out.println("news.get2="+Integer.parseInt(bookInfo.get("gold").toString()));
			System.out.println("news.get3="+Integer.parseInt(bookInfo.get("star").toString()));


			
			CourseProgress store2 = new CourseProgress();
            store2.setUser(bookInfo.get("user").toString());
            store2.setGold(Integer.parseInt(bookInfo.get("gold").toString()));
            store2.setStar(Integer.parseInt(bookInfo.get("star").toString()));
            // Stored records from the server are marked "n"; only the "ng" fallback marks "y".
            store2.setCurrent("n");
            userDb.saveUserMoney(store2);

		}
	    }
		// A null jsonResponse throws here; the response "ng" is not valid JSON, so both parses
		// fail and a default of 500 gold with flag "y" is stored instead.
		if(jsonResponse.equals("ng")){
		CourseProgress store2 = new CourseProgress();
        store2.setUser(user);
        store2.setGold(500);
        store2.setStar(0);
        store2.setCurrent("y");
        userDb.saveUserMoney(store2);

		}
		System.out.println("好的少年们.现在开始----------------------------------------");
		Message msg = uiHandler.obtainMessage();
		msg.what = 3;
		uiHandler.sendMessage(msg);
		
	}
	
	public void fetch(String url){	
		MoneySyncer.currentUrl = url;
		task.execute(new String[] { url });
	}


}
