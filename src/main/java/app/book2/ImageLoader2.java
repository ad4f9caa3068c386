/*
 * Queues loads by path and serves bitmaps from an in-memory cache of soft references. getBitmap
 * returns a cached bitmap at once, or queues a LoadRequest and wakes the LoaderRunnable thread
 * that the constructor starts. That thread fills the cache and posts each finished request to
 * ResultHandler2, which calls the request's callback. The cache and the queue are synchronized
 * wrappers because both the caller's thread and the loader thread use them.
 */
package app.book2;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

	public class ImageLoader2 {

		boolean running = false;
		Handler handler = new ResultHandler2(this);
		private Runnable loaderTask = new LoaderRunnable(this);
		Map cache;
		List pending;
		Context context;

		public ImageLoader2(Context context) {
			this.context = context;
			cache = Collections.synchronizedMap(new HashMap());
			pending = Collections.synchronizedList(new ArrayList());
			running = true;
			new Thread(loaderTask).start();
		}

		private BitmapCallback createEmptyCallback(final int id) {
			return new EmptyCallback(this);
		}

		public Bitmap getBitmap(String path, BitmapCallback callback) {
			// If the soft reference has been cleared, the key is removed and null is returned
			// without queueing a reload, so only the next call for that path queues it.
			if (cache.containsKey(path)) {
				SoftReference ref = (SoftReference) cache.get(path);
				Bitmap bitmap = (Bitmap) ref.get();
				if (bitmap != null)
					return bitmap;
				else
					cache.remove(path);
			} else {
				LoadRequest request = new LoadRequest(this);
				request.path = path;
				request.callback = callback;
				// contains goes through LoadRequest.equals, which compares paths only, so a second
				// request for a path already queued is dropped together with its callback.
				if (!pending.contains(request)) {
					pending.add(request);
					// notify needs the monitor of loaderTask, the same object the loader thread
					// waits on.
					synchronized (loaderTask) {
						loaderTask.notify();
					}
				}
			}
			return null;
		}

		public void loadBitmap(String path, int id) {
			BitmapCallback callback = createEmptyCallback(id);
			getBitmap(path, callback);
		}
	}
