/*
 * Shows book covers in ImageViews from an in-memory cache of soft references, and queues misses
 * for a CacheWorker thread started in the constructor. The worker fetches each queued URL, stores
 * the result in cache and posts the request to ResultHandler. ResultHandler then calls the
 * request's ImageViewCallback on the thread that built this loader. queue, cache and running are
 * shared between that thread and the worker.
 */
package app.book;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.ImageView;

import dictionary.app.ServerConfig;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CoverLoader {
	ServerConfig urlConfig = new ServerConfig();
	Handler handler;
	List queue;
	Map cache;
	Context context;
	boolean running = false;

	public CoverLoader(Context context) {
		handler = new ResultHandler(this);
		worker = new CacheWorker(this);
		this.context = context;
		cache = Collections.synchronizedMap(new HashMap());
		queue = Collections.synchronizedList(new ArrayList());
		running = true;
		Thread thread = new Thread(worker);
		thread.start();
	}

	private BitmapCallback createCallback(ImageView imageView, int resID) {
		return new ImageViewCallback(this, imageView, resID);
	}

	public Bitmap getBitmap(String urlString, BitmapCallback callback) {
		// An entry whose bitmap was reclaimed is only removed here and null is returned; the URL
		// is queued on the next call.
		if (cache.containsKey(urlString)) {
			SoftReference reference = (SoftReference) cache.get(urlString);
			Bitmap bitmap = (Bitmap) reference.get();
			if (bitmap != null)
				return bitmap;
			cache.remove(urlString);
		} else {
			LoadRequest request = new LoadRequest(this);
			request.url = urlString;
			request.callback = callback;
			// Requests match by URL, so a second caller for a URL still queued gets no callback.
			// notify needs the worker's monitor, the one the worker waits on.
			if (!queue.contains(request)) {
				queue.add(request);
				synchronized (worker) {
					worker.notify();
				}
			}
		}
		return null;
	}

	public boolean showCover(ImageView imageView, String coverName, int resID,int flag) {
		boolean cached;
		String coverUrl;
		System.out.println("urls====" + coverName);
		if (flag == 1) {
			coverUrl = new StringBuilder("http://")
					.append(ServerConfig.getHost())
					.append(":").append(ServerConfig.getPort())
					.append("/book_first/").append(coverName).append(".jpg")
					.toString();

		} else {
			coverUrl = new StringBuilder("http://")
					.append(ServerConfig.getHost())
					.append(":").append(ServerConfig.getPort())
					.append("/book_first/").append(coverName).append(".png")
					.toString();

		}
		// Result unused; the call creates the cover folder.
		CoverFileUtil.getCoverFile(coverUrl,context);
		// The tag lets ImageViewCallback check that this view still shows this URL when the result
		// arrives.
		imageView.setTag(coverUrl);
		Bitmap bitmap = getBitmap(coverUrl, createCallback(imageView, resID));
		if (bitmap == null) {
			imageView.setImageResource(resID);

			cached = false;
		} else {
			imageView.setImageBitmap(bitmap);
			cached = true;
		}
		return cached;
	}

	private Runnable worker;

}
