/*
 * Hands each finished LoadRequest to its callback on the looper of the thread that built the
 * CoverLoader; the bitmap may be null.
 */
package app.book;

import android.os.Handler;
import android.os.Message;

class ResultHandler extends Handler {
	ResultHandler(CoverLoader coverLoader) {
		super();
		owner = coverLoader;
	}

	@Override
	public void handleMessage(Message message) {
		LoadRequest loadRequest = (LoadRequest) message.obj;
		loadRequest.callback.onBitmapLoaded(loadRequest.url, loadRequest.bitmap);
	}

	final CoverLoader owner;
}
