/*
 * Loads an image from a URL in two ways. downloadBitmap saves the response to the FileCache file
 * for that URL and decodes the saved copy, and fetchBitmap calls it before making its own request
 * and decoding that stream directly. The constructor and fetchBitmap write static fields, so the
 * root, book id and context are shared by all instances.
 */
package app.book2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageDownloader {

	private static String bookId; // 文件夹

	private static String rootDir;
	private static Context context;

	public ImageDownloader(String root, String book) {

		this.bookId = book;
		this.rootDir = root;
	}

	/**
	 * Returns the bitmap from the second, direct request and does not use the cached copy's
	 * result. It returns null on any IOException from the direct request.
	 */
	public static Bitmap fetchBitmap(String path, Context context) {
		ImageDownloader.context = context;
		try {
			// Writes the cache file through FileCache, which also counts a progress step.
			downloadBitmap(path); // 加入到缓存
			URL url = new URL(path);
			HttpURLConnection connection = (HttpURLConnection) url
					.openConnection();
			connection.setDoInput(true);
			connection.connect();
			InputStream input = connection.getInputStream();
			Bitmap b = BitmapFactory.decodeStream(input);
			input.close();
			String file = path.substring(path.lastIndexOf("/") + 1,
					path.lastIndexOf("."));
		
			return b;
		} catch (IOException e) {
			// 网络错误返回空图片
			e.printStackTrace();
			return null;
		}

	}

	public static Bitmap downloadBitmap(String url) {
		InputStream is = null;
		BufferedOutputStream bos = null;
		File file = null;
		try {

			URL imageUrl = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) imageUrl
					.openConnection();
			// Only the connect phase is limited to 3 seconds; no read timeout is set here.
			conn.setConnectTimeout(3 * 1000);// 设置请求时间
			conn.setDoInput(true);
			conn.connect();
			
			is = conn.getInputStream();

			// 将此图片保存到本地
			file = FileCache.getCacheFile(url, ImageDownloader.context);
			bos = new BufferedOutputStream(
					new FileOutputStream(file));
			byte[] buffer = new byte[1024];
			int len = 0;
			// Copies in 1 KB chunks until read returns -1 at the end of the stream.
			while ((len = is.read(buffer)) > 0) {
				bos.write(buffer, 0, len);
			}
			is.close();
			bos.close();
			// 将图片转换成Bitmap格式
			return BitmapFactory.decodeFile(file.getCanonicalPath());
		} catch (IOException ex) {
			// On an IO error both streams are closed, a half-written file is removed and this call
			// returns null; fetchBitmap then asks for the same URL once more.
			try { if (is != null) is.close(); if (bos != null) bos.close(); } catch (IOException e) { }
			if (bos != null) file.delete();
			ex.printStackTrace();
		}
		return null;
	} // 获得并返回相应的 URL 对象的内容


}
