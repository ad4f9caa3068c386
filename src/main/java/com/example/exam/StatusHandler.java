/*
 * Stores the what code of every message it receives in the static exam_main.lastMessageWhat and
 * does nothing else.
 */
package com.example.exam;

import android.os.Handler;
import android.os.Message;

// 状态处理器，用于记录最新的消息
class StatusHandler extends Handler {
	final exam_main activity;

	StatusHandler(exam_main mainPage) {
		activity = mainPage;
	}

	@Override
	public void handleMessage(Message msg) {
		exam_main.lastMessageWhat = msg.what;
	}
}
