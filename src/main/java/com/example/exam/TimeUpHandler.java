/*
 * On message 111 from KeyPressGuard, clears the result images and calls nextOrFinish; other codes
 * are ignored.
 */
package com.example.exam;

import android.os.Handler;
import android.os.Message;

class TimeUpHandler extends Handler{

    final exam_main activity;

    TimeUpHandler(exam_main activity){
        this.activity = activity;
    }

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if(msg.what==111){
			
			 activity.clearResultImages();
			 activity.nextOrFinish();
		}
			
	};
	
}
