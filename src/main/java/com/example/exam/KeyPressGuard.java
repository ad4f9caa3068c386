/*
 * Runs on its own thread, waits 200 ms, then posts message 111 so TimeUpHandler moves to the next
 * question.
 */
package com.example.exam;

// 防止在答题时连续按键
class KeyPressGuard implements Runnable {
	final exam_main activity;

	KeyPressGuard(exam_main mainPage) {
		activity = mainPage;
	}

	@Override
	public void run() {
		try {
			System.out.println(" 防止在答题时连续按键.===========");
			Thread.sleep(200);
			activity.timeUpHandler.sendEmptyMessage(111);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
