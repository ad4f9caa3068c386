package app.book;

import android.os.Message;

import java.lang.ref.SoftReference;

/**
 * Drains the queue, then sleeps until getBitmap notifies; the queue and cache are synchronized
 * collections shared with the UI thread.
 */
class CacheWorker implements Runnable {
	CacheWorker(CoverLoader coverLoader) {
		super();
		owner = coverLoader;
	}
	
	@Override
	public void run() {
		while (owner.running) {
			while (owner.queue.size() > 0) {
				LoadRequest loadRequest = (LoadRequest) owner.queue.remove(0);
				loadRequest.bitmap = BitmapDownloader.fetchBitmap(loadRequest.url,owner.context);
				// A failed download still stores a reference to null, which getBitmap then treats
				// as cleared and removes.
				owner.cache.put(loadRequest.url, new SoftReference(
						loadRequest.bitmap));
				if (owner.handler != null) {
					Message message = owner.handler.obtainMessage();
					message.obj = loadRequest;
					owner.handler.sendMessage(message);
				}
			}
			synchronized (this) {
				try {
					// Loops back after wake-up, so the running flag is rechecked first. A request added
					// while the queue was being drained is taken without waiting.
					if (owner.queue.isEmpty()) wait();
				} catch (InterruptedException interruptedexception) {
					interruptedexception.printStackTrace();
				}
			}
		}
	}

	final CoverLoader owner;
}
