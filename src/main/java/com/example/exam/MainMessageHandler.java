/*
 * Handles three message codes. Code 1 resumes the quiz after the wrong-answer dialog closes. Code
 * 7 closes the page. Code 8 ends the course session and leaves according to returnMode.
 */
package com.example.exam;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.example.newitem.Select;

// 主页面消息处理器，负责结束页面以及跳转页面
class MainMessageHandler extends Handler {
	final exam_main activity;

	MainMessageHandler(exam_main mainPage) {
		activity = mainPage;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			activity.startKeyGuard();
			activity.answerThread.interrupt();
			// Reset so that the next WaitForAnswerRunnable waits again until the dialog is closed.
			exam_main.answerDone = 0;
		}
		if (msg.what == 7) {
			activity.finish();
		}
		if (msg.what == 8) {
			activity.recordManager.finishCourseSession();
			if (exam_main.returnMode == 0) {
				activity.startActivity(new Intent(activity, Select.class));
				activity.finish();
			} else if (exam_main.returnMode == 1) {
				// With returnMode 1 the page finishes either way. Select opens only when the start
				// intent had no "book" extra, and returnMode is then reset to 0.
				if (activity.getIntent().getStringExtra("book") != null) {
					activity.finish();
				} else {
					activity.startActivity(new Intent(activity, Select.class));
				}
				activity.finish();
				exam_main.returnMode = 0;
			}
		}
	}
}
