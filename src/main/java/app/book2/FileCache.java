/*
 * Maps a download URL to a file under ServerConfig.storageDir, inside rootDir/bookId subfolders. A
 * constructor call sets those folder names in static fields shared by all callers. Each
 * getCacheFile call, successful or not, sends what=100 to the handler given last, so a FileCache
 * must be constructed before the first call.
 */
package app.book2;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import dictionary.app.ServerConfig;

import java.io.File;
import java.io.IOException;

public class FileCache {

	private static String bookId; // 文件夹
	private static String rootDir;

	private static Handler state;
	public FileCache(String root,String book,Handler stateHandler)
	{
		
		bookId=book;
		rootDir=root;
		state=stateHandler;
	}
	// 获取文本缓存的本地SD卡路径
	public static File getCacheFile(String url, Context context) {
		// Resolves canonical paths, so any .. in the root, book id or file name is collapsed
		// before the containment check. A path outside storageDir, or any IOException, yields
		// null.
		File file = null;
		try {
			File parentDir = new File(ServerConfig.storageDir).getCanonicalFile();
			/* 通过URL截取文件名，进行储存 */
			String fileName = extractFileName(url);
			// 创建根目录
			File dir = new File(parentDir.getPath() + "/" + rootDir
					+ "/" + bookId).getCanonicalFile();
			File target = new File(dir, fileName).getCanonicalFile();
			// Example: with storageDir /sd/app, a rootDir of ../x resolves to /sd/x, fails this
			// check and leads to null.
			if (!isWithin(parentDir, dir) || !isWithin(parentDir, target)) {
				throw new IOException("path outside storage dir: " + target);
			}
			if (!dir.exists()) {
				dir.mkdirs();
			}

			file = target;
			Log.i("FileUtil", "exists:" + file.exists() + ",dir:" + dir
					+ ",file:" + fileName);
		} catch (IOException e) {
			e.printStackTrace();
			Log.e("FileUtil", "getCacheFileError:" + e.getMessage());
		}
		finally
		{
			Message msgNoti = state.obtainMessage();
			msgNoti.what = 100;// 传递100给前端
			state.sendMessage(msgNoti);
			
		}
		return file;
	}

	/**
	 * Walks up from target through its parents. It is true when base is the target itself or one
	 * of its ancestors, compared with File.equals on the given paths.
	 */
	private static boolean isWithin(File base, File target) {
		for (File f = target; f != null; f = f.getParentFile()) {
			if (f.equals(base)) {
				return true;
			}
		}
		return false;
	}

	// 通过URL截取文件名字
	public static String extractFileName(String url) {
		// Takes the text between the last / and the last ., so the stored file has no extension:
		// .../books/7/page012.jpg gives page012. The last . must come after the last /, or
		// substring throws.
		String filename = url
				.substring(url.lastIndexOf("/") + 1, url.lastIndexOf("."));
		return filename;
	}

}
