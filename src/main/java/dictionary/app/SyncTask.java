package dictionary.app;

import android.util.Log;

import com.example.newitem.Learndictionary;

import java.util.TimerTask;

class SyncTask extends TimerTask {

	final SyncManager manager;

	SyncTask(SyncManager manager) {
		super();
		this.manager = manager;
	}

	/**
	 * Each run resends the pending values while state stays 1; state 2 stops the timer for good.
	 */
	public void run() {
		SyncManager.running = 1;
		Log.e("a==1",SyncManager.state+"");
		if(SyncManager.user == null){
			SyncManager.user = Learndictionary.userId;
		}
		// screen 0 or a null bookId suppresses sending even when state is 1.
		if(SyncManager.state == 1 && SyncManager.user != null && SyncManager.screen != 0 && SyncManager.bookId !=null) {
			// Sent as comma-joined user, screen, bookId, bookName and xuanke; a null bookName appears as
			// "null".
			manager.resultSender.send("" + SyncManager.user + "," + SyncManager.screen + "," + SyncManager.bookId + "," + SyncManager.bookName + "," + SyncManager.xuanke);
		}
		else if(SyncManager.state == 2) {
			manager.timer.cancel();
			Log.e("a==2",SyncManager.state+"");
			SyncManager.running = 0;
			
		}
		
	}

	
	
}
