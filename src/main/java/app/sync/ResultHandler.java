package app.sync;

import android.os.Handler;
import android.os.Message;

/**
 * Receives the HTTP result on the thread that created BookMessageSyncer and forwards it to syncAll.
 */
class ResultHandler extends Handler{
	final BookMessageSyncer owner;
	ResultHandler(BookMessageSyncer owner){
		this.owner = owner;
	}
	@Override
	public void handleMessage(Message msg){
		if (msg.what == 1){
			System.out.println("我的诗狂剑是诗");
			if (msg.obj != null){
				System.out.println("诗1");
				owner.jsonResponse = msg.obj.toString();
		
				owner.syncAll();
			}
			else if (msg.obj == null){
				// A null body (failed request or non-200) is reported to the UI as what=4, and the
				// stores are left untouched.
				Message message = owner.uiHandler.obtainMessage();
				message.what = 4;
				owner.uiHandler.sendMessage(message);
				System.out.println("hdl已发送成功");
			}					
		}
	}
}
