/*
 * Callback through which a finished load hands back the path it was asked for and the resulting
 * bitmap.
 */
package app.book2;

import android.graphics.Bitmap;

	public interface BitmapCallback { 
		public void onBitmapLoaded(String path, Bitmap bitmap);
	}
