/*
 * One queued load: the path, the callback to notify, and the bitmap that the loader thread fills
 * in.
 */
package app.book2;

import android.graphics.Bitmap;

	class LoadRequest {
		BitmapCallback callback;
		String path;
		Bitmap bitmap;
		final ImageLoader2 loader;

		LoadRequest(ImageLoader2 loader) {
			this.loader = loader;
		}

		@Override
		public boolean equals(Object object) {
			// Equality is by path alone, which makes requests for the same path count as
			// duplicates in the queue.
			return ((LoadRequest) object).path.equals(path);
		}
	}
