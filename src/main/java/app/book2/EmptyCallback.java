/*
 * No-op callback, for loads whose result only needs to land in the cache.
 */
package app.book2;

import android.graphics.Bitmap;

	class EmptyCallback implements BitmapCallback {
		final ImageLoader2 loader;

		EmptyCallback(ImageLoader2 loader) {
			this.loader = loader;
		}

		public void onBitmapLoaded(String path, Bitmap bitmap) {

		}

	}
