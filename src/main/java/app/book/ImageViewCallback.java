/*
 * Puts a loaded bitmap into the view only while the view's tag still equals the loaded URL;
 * otherwise it shows the placeholder resource.
 */
package app.book;

import android.graphics.Bitmap;
import android.widget.ImageView;

class ImageViewCallback implements BitmapCallback {

	ImageViewCallback(CoverLoader coverLoader, ImageView imageView, int resID) {
		super();
		owner = coverLoader;
		view = imageView;
		placeholderRes = resID;
	}

	@Override
	public void onBitmapLoaded(String urlString, Bitmap bitmap) {
		if (urlString.equals(view.getTag().toString())) {
			view.setImageBitmap(bitmap);
		} else {
			view.setImageResource(placeholderRes);
		}
	}

	final CoverLoader owner;
	private final int placeholderRes;
	private final ImageView view;
}
