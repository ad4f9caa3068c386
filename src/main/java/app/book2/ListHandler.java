/*
 * Passes a book-list reply from PostTask to its BookListLoader.
 */
package app.book2;

import android.os.Handler;
import android.os.Message;

class ListHandler extends Handler {
	final BookListLoader bookListLoader;

	ListHandler(BookListLoader bookListLoader) {
		this.bookListLoader = bookListLoader; // 设置父类
	}

	@Override
	public void handleMessage(Message msg) {

		// Only what=1 with a body is acted on: the body becomes the shared jsonData and
		// dispatchBooks runs. A null body, sent when the request failed, changes nothing.
		if (msg.what == 1) {
			if (msg.obj != null) {
				bookListLoader.jsonData = msg.obj.toString();
				bookListLoader.dispatchBooks();
			}

			else {
				if (msg.obj != null) {
					bookListLoader.fetchTask.execute(new String[]{bookListLoader.lastUrl});
				}

			}

		}
	}
}
