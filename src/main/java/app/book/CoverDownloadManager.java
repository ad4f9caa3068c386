/*
 * Decides whether a book cover must be downloaded. An existing file is either reused, with what 2
 * sent to downloadHandler at once, or deleted when Learndictionary's refresh flag is nonzero. A
 * missing file starts a CoverDownloadThread. The constructor must run first, since downloadCover
 * uses the static handler and context it sets.
 */
package app.book;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.example.newitem.Learndictionary;

import java.io.File;

public class CoverDownloadManager {
	private static Context appContext;
	private static Handler uiHandler;
	private static int bookCount;
	static Handler downloadHandler;

	public CoverDownloadManager(Handler handler, Handler downloadHandler,
			Context context) {
		uiHandler = handler;
		this.downloadHandler = downloadHandler;
		appContext = context;
	}

	public CoverDownloadManager() {
	}

	public static void setBookCount(int count) {
		bookCount = count;
	}

	public static void downloadCover(final String urlString,
			final String filePath) {
		String fileName = urlString.substring(urlString.lastIndexOf("/") + 1,
				urlString.lastIndexOf("."));

		// Result unused; the call creates the cover folder when external storage is mounted.
		CoverFileUtil.getCoverFile(urlString, appContext);

		File localFile = new File(filePath);

		if(localFile.exists()){
			if (Learndictionary.getRefreshFlag() != 0) {
				localFile.delete();
				
			}else{
				Message localMessage = downloadHandler.obtainMessage();
				localMessage.what = 2;
				downloadHandler.sendMessage(localMessage);
				System.out.println("下载完成封面+" + fileName);
			}
		}
		
		if(!localFile.exists()){
			new CoverDownloadThread(urlString, filePath, fileName).start();
		}
		
	}

}
