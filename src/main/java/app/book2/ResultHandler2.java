/*
 * Receives each finished LoadRequest from the loader thread and calls its callback on the
 * handler's thread; the bitmap may be null.
 */
package app.book2;

import android.os.Handler;
import android.os.Message;

	class ResultHandler2 extends Handler {
		final ImageLoader2 loader;

		ResultHandler2(ImageLoader2 loader) {
			this.loader = loader;
		}

		public void handleMessage(Message message) {
			LoadRequest request = (LoadRequest) message.obj;
			request.callback.onBitmapLoaded(request.path, request.bitmap);
		}
	}
