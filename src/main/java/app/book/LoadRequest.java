/*
 * Queued cover URL, callback and result; equals compares URLs only, which queue.contains depends
 * on.
 */
package app.book;

import android.graphics.Bitmap;

class LoadRequest {
	LoadRequest(CoverLoader coverLoader) {
		super();
		owner = coverLoader;
	}

	@Override
	public boolean equals(Object objReq) {
		return ((LoadRequest) objReq).url.equals(url);
	}

	String url;
	Bitmap bitmap;
	BitmapCallback callback;
	final CoverLoader owner;
}
