/*
 * Runs one cover download on its own thread, started by CoverDownloadManager.downloadCover; a
 * failure only logs and sends no message.
 */
package app.book;

import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Copies the URL's content into the file at filePath, then sends what 2 through
 * CoverDownloadManager.downloadHandler.
 */
class CoverDownloadThread extends Thread {
	private final String fileName;
	private final String filePath;
	private final String urlString;

	CoverDownloadThread(String urlString, String filePath, String fileName) {
		super();
		this.urlString = urlString;
		this.filePath = filePath;
		this.fileName = fileName;
	}
	
	@Override
	public void run() {
		InputStream is = null;
		OutputStream os = null;
		try {
			URL cachedUrl = new URL(urlString);
			URLConnection conn = cachedUrl.openConnection();
			conn.getContentLength();
			is = conn.getInputStream();

			byte[] buffer = new byte[1024];
			os = new FileOutputStream(filePath);
			// Stops only at end of stream (-1); a read of 0 bytes writes nothing and loops.
			while (true) {
				int len = is.read(buffer);
				if (len == -1 ) break;
				os.write(buffer, 0, len); 
			}
			// Both streams are closed before the message goes out, so the file is complete when
			// downloadHandler receives what 2.
			os.close(); is.close();
			// downloadHandler is the static field set by CoverDownloadManager's constructor.
			Message msg = CoverDownloadManager.downloadHandler.obtainMessage();
			msg.what = 2;
			CoverDownloadManager.downloadHandler.sendMessage(msg);
			System.out.println("下载完成封面+" + fileName);
		} catch (Exception exx) {
			System.out.println("下载" + fileName + "封面失败");
			exx.printStackTrace();
			// On an error both streams are closed and a half-written cover file is removed.
			try { if (is != null) is.close(); if (os != null) os.close(); } catch (Exception e) { }
			if (os != null) new File(filePath).delete();
		}
	}
}
