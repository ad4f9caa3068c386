/*
 * Schedules a SyncTask every 8 seconds that sends the pending study record stored in static
 * fields. setPendingSync fills those fields and sets state to 1 to mark work as waiting.
 */
package dictionary.app;

import android.content.Context;
import android.util.Log;

import app.db.BookDao;
import app.network.ResultSender;
import com.example.database.UserDao;

import java.util.Timer;
import java.util.TimerTask;

public class SyncManager {
	
	public UserDao userDao ;
	
	public BookDao bookDao;
	
	
	public Runnable idleTask = new IdleRunnable(this);
	
	
	public  ResultSender resultSender = new ResultSender();
	
	
	public Timer timer = new Timer();
	
	
	public TimerTask timerTask = new SyncTask(this);
	
	
	
	public static int running = 0;
	
	public static int state = 0;//标记你是刚塞入操作，还是现在只需要轮训一下
	
	
	//属性
	public static String user = null;
	public static int screen = 0;
	public static String bookId = null;
	public static String bookName = null;
	public static int xuanke = 0;
	
	
	public SyncManager(Context context) {
		userDao = new UserDao(context);
		launchCount++;
		Log.e("到底新那家了几次啊",launchCount+"");
		bookDao = new BookDao(context);
		// Scheduling is skipped once a SyncTask has run and set the static running flag to 1, so a
		// later manager does not start another timer.
		if(running == 0){
			Log.e("新那家", 1+"");
			timer.schedule(timerTask, 0, 8000);
		}
	}
	
	/**
	 * The fields are static, so each call overwrites the previous pending record.
	 */
	public static void setPendingSync (String user,int screen, String bookId, String bookName, int xuanke) {
		state = 1;
		SyncManager.screen = screen;
		SyncManager.bookId = bookId;
		SyncManager.bookName = bookName;
		SyncManager.user = user;
		SyncManager.xuanke = xuanke;
	}
	
	int launchCount = 0;
}
