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
		if(SyncManager.word == null){
			SyncManager.word = Learndictionary.userId;
		}
		// level 0 or a null tag suppresses sending even when state is 1.
		if(SyncManager.state == 1 && SyncManager.word != null && SyncManager.level != 0 && SyncManager.tag !=null) {
			// Sent as comma-joined word, level, tag, extra and score; a null extra appears as
			// "null".
			manager.resultSender.send("" + SyncManager.word + "," + SyncManager.level + "," + SyncManager.tag + "," + SyncManager.extra + "," + SyncManager.score);
		}
		else if(SyncManager.state == 2) {
			manager.timer.cancel();
			Log.e("a==2",SyncManager.state+"");
			SyncManager.running = 0;
			
		}
		
	}

	
	
}
