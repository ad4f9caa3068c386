package dictionary.app;

import android.os.Message;
import android.view.View;

import com.example.newitem.Learndictionary;

class OkClickListener implements View.OnClickListener {

	final DictionaryDialogController controller;

	OkClickListener(DictionaryDialogController controller) {
		super();
		this.controller = controller;
	}

	public void onClick(View v) {
		// state 2 makes the sync timer cancel itself
		SyncManager.state = 2;
		// The summary is fetched twice, once to test for null and once to upload.
		if(controller.moneyAddUpDao.getMoneyAddUpSummary()!=null){
			controller.syncClient.sync(controller.moneyAddUpDao.getMoneyAddUpSummary(), 2);	
		}
		
		android.os.Message message1 = controller.handler.obtainMessage();
		message1.what = 7;
		controller.handler.sendMessage(message1);
		// The course session is submitted only while a user is logged in, and userId is cleared last
		// so the check above still sees it.
		controller.dialog.dismiss();
		if(Learndictionary.userId!=null){
			controller.courseTimer.submitCourseSession();
		}
		controller.dataCollector.upload();
		Learndictionary.userId = null;
	}
}
