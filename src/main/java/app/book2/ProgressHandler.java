/*
 * Turns progress events into a percentage for BookDownloader and forwards it. what=100 adds one
 * step and what=101 adds five, and every message, whatever its code, is followed by a what=100 to
 * the caller's handler with the percentage in arg1.
 */
package app.book2;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {

	final BookDownloader bookDownloader;

	ProgressHandler(BookDownloader bookDownloader) {
		this.bookDownloader = bookDownloader; // 更新下载进度
	}

	@Override
	public void handleMessage(Message msg) {

		if (msg.what == 100) {

			bookDownloader.progress += 1;
			// Example: 30 steps against a maxProgress of 120 give (30/120)*100 = 25.
			bookDownloader.percent = (int) (((float) bookDownloader.progress / BookDownloader.maxProgress) * 100);

			System.out.println("当前下载进度为" + bookDownloader.percent + "%");

		}
		if (msg.what == 101) {

			bookDownloader.progress += 5;
			bookDownloader.percent = (int) (((float) bookDownloader.progress / BookDownloader.maxProgress) * 100);

			System.out.println("当前下载进度为" + bookDownloader.percent + "%");

		}
		Message msgNoti = bookDownloader.progressHandler.obtainMessage();
		msgNoti.what = 100;// 传递100给前端
		msgNoti.arg1 = bookDownloader.percent;// 传递进度给前端
		bookDownloader.progressHandler.sendMessage(msgNoti);

		// Reaching 100 restarts the count, so the next step starts again from 1.
		if (bookDownloader.percent >= 100) {

			bookDownloader.progress = 0;// 进度达到100时重置计数

		}

	}
}
