/*
 * Runs on the loader's background thread. It takes requests from the front of the pending queue,
 * picks a download by the first letter of the file name, caches the result and posts the request
 * to the loader's handler. When the queue is empty it sleeps until getBitmap notifies it.
 */
package app.book2;

import android.os.Message;

import java.lang.ref.SoftReference;

	class LoaderRunnable implements Runnable {
		final ImageLoader2 loader;

		LoaderRunnable(ImageLoader2 loader) {
			this.loader = loader;
		}

		public void run() {
			while (loader.running) {
				while (loader.pending.size() > 0) {
					LoadRequest request = (LoadRequest) loader.pending.remove(0);
					System.out.println("path====="+request.path+"-------------------"+request.path.substring(0,1));
					// Takes the file name between the last '/' and the last '.', then its first
					// character: for example, .../V12.mp4 gives "V" and .../p3.png gives "p". If
					// the file name has no '.', substring throws.
					String videoTest = request.path.substring(request.path.lastIndexOf("/")+1,request.path.lastIndexOf(".")).substring(0,1);
					String imgTest =  request.path.substring(request.path.lastIndexOf("/")+1,request.path.lastIndexOf(".")).substring(0,1);
					if (videoTest.equals("V")){ 
						// Video paths are handed to VideoDownloader and request.bitmap stays null,
						// so the cache gets a soft reference to null, and getBitmap later removes
						// that entry. A path starting with any other letter also leaves the bitmap
						// null.
						VideoDownloader.downloadVideo(request.path);
					} else if (imgTest.equals("p")){
						request.bitmap = ImageDownloader.fetchBitmap(request.path,loader.context);
					}
					
					SoftReference ref = new SoftReference(request.bitmap);
					loader.cache.put(request.path, ref);
					
					if (loader.handler != null) {  
						// The message is handled on the thread that owns the handler, so callbacks
						// run there rather than on this loader thread.
						Message message = loader.handler.obtainMessage();
						message.obj = request;
						loader.handler.sendMessage(message);
					}
				}

				synchronized (this) {
					try {
						// A request added while the queue was being drained is taken without waiting.
						if (loader.pending.isEmpty()) wait();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

			}

		}

	}
