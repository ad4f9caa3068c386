package app.book;

import android.graphics.Bitmap;

/**
 * Called once a cover load ends; the bitmap may be null if loading failed.
 */
public interface BitmapCallback {

	/**
	 * 图片下载完成时的回调方法
	 * 
	 * @param url
	 *            图片对应的url
	 * @param bitmap
	 *            返回的Bitmap对象
	 */
	public abstract void onBitmapLoaded(String url, Bitmap bitmap);
}
