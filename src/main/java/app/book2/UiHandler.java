/*
 * Delivers each loaded ImageRequest to its callback on the thread that created the ImageLoader.
 */
package app.book2;

import android.os.Handler;
import android.os.Message;

class UiHandler extends Handler {
	final ImageLoader imageLoader;

	UiHandler(ImageLoader imageLoader) {
		this.imageLoader = imageLoader; // 设置父类
	}

	@Override
	public void handleMessage(Message msg) {
		ImageRequest request = (ImageRequest) msg.obj;
		request.callback.onImageLoaded(request.url, request.bitmap);

	}
}
