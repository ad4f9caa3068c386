/*
 * Builds and shows a fixed-size confirmation dialog whose OK and Cancel buttons get listeners
 * holding this controller, and exposes the collaborators those listeners use. The constructor
 * creates the dialogs, the sync client, the DAOs and the collectors from one Context. showDialog
 * must run before either button can be clicked.
 */
package dictionary.app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.widget.ImageButton;

import app.network.DataCollector;
import app.network.SyncClient;
import com.example.database.MoneyAddUpDao;
import com.example.foxconniqdemo.R;
import course.timing.CourseTimer;

public class DictionaryDialogController {
	
	Handler handler;
	private float scale;
	Context context;
	Dialog dialog;
	Dialog tipDialog;
	SyncClient syncClient;

	MoneyAddUpDao moneyAddUpDao;
	CourseTimer courseTimer;
	DataCollector dataCollector;
	
	/**
	 * scale multiplies the dialog's pixel size; handler receives message codes 7 and 8.
	 */
	public DictionaryDialogController (Context context, float scale,Handler handler) {
		this.context = context;
		syncClient = new SyncClient(context);
		moneyAddUpDao = new MoneyAddUpDao(context);
		dialog = new AlertDialog.Builder(context).create();
		tipDialog = new AlertDialog.Builder(context).create();
		this.scale = scale;
		this.handler = handler;
		dataCollector = new DataCollector(context);
		courseTimer = new CourseTimer(context);
	}
	
	public void showDialog () {
		dialog.show();
		dialog.setCancelable(false);
		Window wmDialog = dialog.getWindow();
		
		// Width and height are base pixel sizes multiplied by scale and truncated; with scale 1.5
		// the window is 775 by 321.
		wmDialog.setLayout((int)(517*scale), (int)(214*scale));
		wmDialog.setContentView(R.layout.dialog16);
		((ImageButton)wmDialog.findViewById(R.id.btn_ok16)).setOnClickListener(
				new OkClickListener(this));
		((ImageButton)wmDialog.findViewById(R.id.btn_cancel16)).setOnClickListener(new CancelClickListener(this));
	}
	public void notifyHandler () {
		Message message = handler.obtainMessage();
		// Code 8 is the only message this controller posts itself; code 7 is posted from the OK
		// listener.
		message.what = 8;
		handler.sendMessage(message);
	}

}
