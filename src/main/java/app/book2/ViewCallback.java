/*
 * Sets a loaded bitmap as a TextView background only if the view's tag still equals the URL, so a
 * view that showImage has tagged again ignores the older result.
 */
package app.book2;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.TextView;

class ViewCallback implements ImageCallback {
	final ImageLoader loader;
	private final TextView view;

	ViewCallback(ImageLoader loader, final TextView view) {
		this.loader = loader;
		this.view = view;
	}

	@Override
	public void onImageLoaded(String url, Bitmap bitmap) {
		if (url.equals(view.getTag().toString())) {

			BitmapDrawable drawable = new BitmapDrawable(bitmap);
			view.setBackground(drawable);
		}

	}
}
