/*
 * Receives a loaded bitmap with its URL from ImageLoader's UI handler.
 */
package app.book2;

import android.graphics.Bitmap;

public interface ImageCallback {

	public void onImageLoaded(String url, Bitmap bitmap);

}
