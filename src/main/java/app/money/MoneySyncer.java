/*
 * Pulls a user's money data from a server and writes it into two local stores. fetch runs the
 * MoneyPostTask built in the constructor, and its reply comes back through MoneyHandler, which
 * stores it in the static jsonResponse and calls syncAll. syncAll parses that JSON twice: first
 * the nested moneyadd entries, which become progress rows in bookDb, then the user records, which
 * become money records in userDb. It ends by sending what=3 to uiHandler.
 */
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

public class MoneySyncer {
	private static String currentUrl;
	/**
	 * Static and shared by every instance; MoneyHandler writes it and syncAll reads it.
	 */
	static String jsonResponse = null;
	private Context context;
	Handler uiHandler;
	private ServerConfig config = new ServerConfig();	
	/**
	 * Made together with the object, so replies are handled on the Looper of the thread that
	 * constructs MoneySyncer.
	 */
	private Handler handler = new MoneyHandler(this);
	MoneyPostTask task;
	static int pageSize = 100;
	int counter = 0;	
	UserMoneyDao userDb;
	MoneyAddDao bookDb;
    String user;
	public MoneySyncer(Context context, Handler uiHandler,String user) {
		System.out.println("----------------------------------------------------------------------------------------------------------------++++22");
		this.context = context;
		this.uiHandler = uiHandler;
		this.user=user;
		task = new MoneyPostTask(handler,user);
		userDb = new UserMoneyDao(context);
		bookDb = new MoneyAddDao(context);
	}

	// flag 2 yields the nested "moneyadd" entries of the first record, flag 1 the user records; other flags yield null
	@SuppressWarnings("unchecked")
	private static ArrayList parseRecords(String jsonStr,int flag) throws JSONException{
		System.out.println("jsonStr333"+jsonStr);
		System.out.println("出错是在那1");
		ArrayList records = new ArrayList();
		
		// The whole reply must be a JSON array; anything else throws JSONException to the caller.
		JSONArray array = new JSONArray(jsonStr);
		System.out.println("出错是在那2");

		for (int i = 0; i < array.length(); i++){
			System.out.println("出错是在那3");

			JSONObject obj = array.getJSONObject(i);

			Map record = new HashMap();
			
			// Each element needs user, star and gold, read as strings; a missing key throws.
			record.put("user", obj.getString("user"));
			record.put("star", obj.getString("star"));
			System.out.println("出错是在那5");
			
			record.put("gold", obj.getString("gold"));
			System.out.println("出错是在那4");
			
			
		    System.out.println("1244");
		    System.out.println("moneyadd="+obj.optString("moneyadd"));
		    // getString throws rather than returning null, so a record without "moneyadd" aborts
		    // the parse under flag 2.
		    if(flag==2&&obj.getString("moneyadd")!=null){
		    	String moneyAddText=obj.getString("moneyadd");
		    	JSONObject moneyAddObject = new JSONObject(moneyAddText);

		    	// Under flag 2 the list is replaced and returned in the first pass, so only the
		    	// first element is read. Its moneyadd is itself object text whose own moneyadd
		    	// holds an array. For example,
		    	// {"moneyadd":[{"bookid":"3","attack":"1","down":"0","learn":"1"}]} yields one map
		    	// with bookid 3 and the outer user.
		    	records = new ArrayList();
		    	String moneyAddArrayText=moneyAddObject.getString("moneyadd");
		    	JSONArray moneyAddArray = new JSONArray(moneyAddArrayText);
		     for (int j = 0; j < moneyAddArray.length(); j++){

		    	JSONObject moneyAddItem = moneyAddArray.getJSONObject(j);

		    	Map moneyAdd = new HashMap();

		    	// The nested items carry only bookid, attack, down and learn, so each takes the
		    	// outer element's user.
		    	moneyAdd.put("user", obj.getString("user"));
				moneyAdd.put("bookid", moneyAddItem.getString("bookid"));
				moneyAdd.put("attack", moneyAddItem.getString("attack"));
				moneyAdd.put("down", moneyAddItem.getString("down"));
				moneyAdd.put("learn", moneyAddItem.getString("learn"));

		    	records.add(moneyAdd);
		     }
		     return records; 
		    } else {
			System.out.println("出错是在那6");
			
			records.add(record);
		
		    System.out.println("出错是在那7");
		  }
		}if(flag==1){
			return records;	
		}
		else {
			return null;
		}
	}
	
	@SuppressWarnings("unchecked")
	public void syncAll(){
		List userRecords = null;
		List moneyAddRecords=null;
		
		System.out.println("开始了进入这里了这是第一步");
		try{
			 // If this parse throws, moneyAddRecords stays null, so no progress rows are added,
			 // but the user records are still read.
			 moneyAddRecords = parseRecords(jsonResponse,2); //解析jsonResponse	
		}catch(JSONException e){
			System.out.println("解析出错了1");
			e.printStackTrace();
		}
		System.out.println("lists2=="+moneyAddRecords);
		try{
			if(moneyAddRecords!=null){

		 // The progress object is reused, and each of the three flags that equals 1 adds a row
		 // with its own page index: down 1, learn 2, attack 3. For example, down=1, learn=0 and
		 // attack=1 add rows with indexes 1 and 3.
		 for (Map moneyAdd : (List<Map>)moneyAddRecords){	
				System.out.println("开始了进入这里了这是第二步");

				ProgressInfo progress = new ProgressInfo();
				
				// A non-integer value throws NumberFormatException, which the catch below takes,
				// ending the loop so later entries are skipped.
				progress.setCourseId(Integer.parseInt(moneyAdd.get("bookid").toString()));
				progress.setUser(moneyAdd.get("user").toString());

				if(Integer.parseInt(moneyAdd.get("down").toString())==1){
					progress.setPageIndex(1);
					bookDb.addIfAbsent(progress);
				}
				if(Integer.parseInt(moneyAdd.get("learn").toString())==1){
					progress.setPageIndex(2);
					bookDb.addIfAbsent(progress);
				}
				if(Integer.parseInt(moneyAdd.get("attack").toString())==1){
					progress.setPageIndex(3);
					bookDb.addIfAbsent(progress);
				}
				
				}
			}
	    }
		catch(Exception e){
		    
		}
		
		try{
			 // The reply is parsed again from the start, and each array element becomes one money
			 // record for its own user.
			 userRecords = parseRecords(jsonResponse,1); //解析jsonResponse	
		}catch(Exception e){
			System.out.println("解析出错了2");
		}
		System.out.println("lists=="+userRecords);
		
		if(userRecords!=null){

		for (Map userRecord : (List<Map>)userRecords){	
			
			System.out.println("开始了进入这里了这是第三步");
			
			
			
			System.out.println("news.get1="+userRecord.get("user").toString());
			System.out.println("news.get2="+Integer.parseInt(userRecord.get("gold").toString()));
			System.out.println("news.get3="+Integer.parseInt(userRecord.get("star").toString()));


			
			CourseProgress userMoney = new CourseProgress();
            userMoney.setUser(userRecord.get("user").toString());
            // gold and star must be integer strings; parseInt throws otherwise, and syncAll does
            // not catch that here.
            userMoney.setGold(Integer.parseInt(userRecord.get("gold").toString()));
            userMoney.setStar(Integer.parseInt(userRecord.get("star").toString()));
            userMoney.setCurrent("n");
            userDb.saveUserMoney(userMoney);

		}
	    }
		// The text "ng" is not a JSON array, so both parses above fail and only this default
		// record is saved. It is for the syncer's own user, with 500 gold, 0 stars and current
		// "y".
		if(jsonResponse.equals("ng")){
		CourseProgress userMoney = new CourseProgress();
        userMoney.setUser(user);
        userMoney.setGold(500);
        userMoney.setStar(0);
        userMoney.setCurrent("y");
        userDb.saveUserMoney(userMoney);

		}
		System.out.println("好的少年们.现在开始----------------------------------------");
		// what=3 is sent after every sync that reaches this point, including one where both parses
		// failed.
		Message msg = uiHandler.obtainMessage();
		msg.what = 3;
		uiHandler.sendMessage(msg);
		
	}
	
	public void fetch(String url){	
		MoneySyncer.currentUrl = url;
		// An AsyncTask can be executed only once, so a second fetch on the same instance throws
		// IllegalStateException.
		task.execute(new String[] { url });
	}


}
