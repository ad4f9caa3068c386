/*
 * Background loop for ImageLoader: it drains the queue, loading, caching and posting each request,
 * then sleeps until loadBitmap calls notify.
 */
package app.book2;

import android.os.Message;

import java.lang.ref.SoftReference;

import app.book.BitmapDownloader;

class LoadWorker implements Runnable {

	final ImageLoader loader;

	LoadWorker(ImageLoader loader) {
		this.loader = loader; // 设置父类
	}

	@Override
	public void run() {

		while (loader.running) {
			// 处理队列中的所有请求
			while (loader.queue.size() > 0) {

				// Takes requests oldest first.
				ImageRequest request = (ImageRequest) loader.queue.remove(0);
				// 从网络上取得图片
				request.bitmap = BitmapDownloader.fetchBitmap(request.url, null);
				// Whatever fetchBitmap returns is cached, so a later loadBitmap finds the entry.
				loader.cache.put(request.url, new SoftReference(request.bitmap));

				if (loader.handler != null) {
					Message message = loader.handler.obtainMessage();
					message.obj = request;
					loader.handler.sendMessage(message);
				}
			}

			// 无可用请求时，将后台进程阻塞
			synchronized (this) {
				try {
					// Checked under the lock, so a request added during the drain is handled
					// without waiting.
					if (loader.queue.isEmpty()) this.wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

	}
}
