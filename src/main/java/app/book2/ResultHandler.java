/*
 * Takes the PostTask reply for BookDownloader and decides whether to download.
 */
package app.book2;

import android.os.Handler;
import android.os.Message;

class ResultHandler extends Handler {
	final BookDownloader bookDownloader;

	ResultHandler(BookDownloader bookDownloader) {
		this.bookDownloader = bookDownloader; // 设置父类
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1 && msg.obj != null) {
			bookDownloader.jsonData = msg.obj.toString();

			// 如果书本在数据库里面已经存在
			if (bookDownloader.bookDownDao.getSumPage(bookDownloader.bookId) != 0) {
				bookDownloader.percent = 100;
				bookDownloader.progressUpdater.sendEmptyMessage(0);// 通知进度更新
			} else {
				bookDownloader.downloadBooks();
			}

		}
	}
}
