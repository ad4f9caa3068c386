/*
 * Receives the what 1 reply from ServerRequestTask. Text other than "-1" is stored as
 * BookListLoader's response and parsed by loadBooks. Null or "-1" reports failure and shows a
 * toast asking for a network connection on first login.
 */
package app.book;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class LoadResultHandler extends Handler {
	LoadResultHandler(BookListLoader booklistLoader) {
		super();
	    this.owner = booklistLoader;
	}
	
	@Override
	  public void handleMessage(Message msg)
	    
	  {
	   if(msg.what==1){

		if ((msg.obj != null)&&!msg.obj.equals("-1")) {
			
		  
		      owner.response = msg.obj.toString();
		      
		      owner.loadBooks();
		      

		    } else {
		      owner.showError();
		      // The context here is the one passed to ServerRequestTask.
		      Toast.makeText(owner.context, "用户你好，第一次登录时请连接网络!!", Toast.LENGTH_LONG).show();

		    }

	   }
	}
	
	final BookListLoader owner;
}
