/*
 * Forwards a tap on the back image button to dictionaryController.notifyHandler, the same call the
 * hardware back key makes.
 */
package com.example.exam;

import android.view.View;

// 返回按钮的监听器
class BackClickListener implements View.OnClickListener {

	final exam_main activity;

	BackClickListener(exam_main activity){
        this.activity = activity;
    }
	@Override
	public void onClick(View view) {
		activity.dictionaryController.notifyHandler();
	}
}
