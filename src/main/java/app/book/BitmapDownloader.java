/*
 * Downloads an image over HTTP and decodes it into a Bitmap, saving a copy as a cover file on
 * external storage. fetchBitmap records the context and calls downloadBitmap, which copies the
 * bytes into the file from CoverFileUtil and decodes that file. fetchBitmap then opens a second
 * connection and returns the bitmap decoded straight from that stream.
 */
package app.book;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BitmapDownloader {
	private static Context appContext;

	public static Bitmap downloadBitmap(String imageUri) {
		Bitmap bitmap = null;
		try {

			HttpURLConnection conn = (HttpURLConnection) new URL(imageUri)
					.openConnection();
			conn.setDoInput(true);
			conn.connect();
			InputStream is = conn.getInputStream();
			File cacheFile = null;
			System.out.println("当前的imageUri的网址为:" + imageUri);
			cacheFile = CoverFileUtil.getCoverFile(imageUri, appContext);
			// 没有外部存储时不写缓存文件
			if (cacheFile == null) {
				is.close();
				return null;
			}
			OutputStream os = new BufferedOutputStream(new FileOutputStream(
					cacheFile));
			byte[] buffer = new byte[1024];
			int len = 0;
			// 讲byte写入文件
			while ((len = is.read(buffer)) > 0) {

				os.write(buffer, 0, len);

			}
			is.close();
			os.close();
			String fileName = cacheFile.getCanonicalPath();

			// Null when the saved file cannot be decoded; any IOException returns null through the
			// catch.
			bitmap = BitmapFactory.decodeFile(fileName);

		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return bitmap;
	}

	public static Bitmap fetchBitmap(String urlString, Context context) {
		appContext = context;
		Bitmap bitmap = null;
		// Its result is unused; this call only leaves the cover file on disk, and it needs
		// appContext set just above.
		downloadBitmap(urlString);
		try {
			// 再重新连接到要读取的文件
			URL url = new URL(urlString);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setDoInput(true);
			conn.connect();
			InputStream is = conn.getInputStream();

			// 取得输入流之后就可以进行解码
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException ex) {
			ex.printStackTrace();

			return null;
		}
		String name = urlString.substring(urlString.lastIndexOf("/") + 1,
				urlString.lastIndexOf("."));
		return bitmap;
	}

}
