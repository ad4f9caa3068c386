/*
 * Queue entry pairing a URL with its callback and, after loading, the bitmap; equality depends on
 * the URL alone.
 */
package app.book2;

import android.graphics.Bitmap;

class ImageRequest {

	final ImageLoader loader;
	String url;
	ImageCallback callback;
	Bitmap bitmap;

	ImageRequest(ImageLoader imageLoader) {
		this.loader = imageLoader; // 设置父类
	}

	@Override
	public boolean equals(Object o) {
		ImageRequest request = (ImageRequest) o;
		return request.url.equals(url); // 判断是否相等
	}

}
