/*
 * Loops on the volatile answerDone until it becomes 1, then posts message 1 to finishHandler.
 */
package com.example.exam;

// 等待答题的子线程
class WaitForAnswerRunnable implements Runnable {
	final exam_main activity;

	WaitForAnswerRunnable(exam_main mainPage) {
		activity = mainPage;
	}

	@Override
	public void run() {
		while (exam_main.answerDone != 1) {
		}
		activity.finishHandler.sendEmptyMessage(1);
	}
}
