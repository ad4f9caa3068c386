/*
 * Maps an image URL to a File in a foxlearn/foxbookimg folder under ServerConfig.storageDir,
 * creating the folder if needed. It returns null when external storage is not mounted or the
 * canonical path fails.
 */
package app.book;

import android.content.Context;
import android.os.Environment;

import dictionary.app.ServerConfig;

import java.io.File;
import java.io.IOException;

public class CoverFileUtil{
	
	private static Context appContext;
	
	public static File getCoverFile(String urlString,Context context) {
		File localFile = null;
		appContext = context;
		try {
			boolean cardExist  = Environment.getExternalStorageState().equals(
					android.os.Environment.MEDIA_MOUNTED);
			if(cardExist){
				File file = new File(ServerConfig.storageDir);
				String name = getFileBaseName(urlString);
				File localFileDir = new File(new StringBuilder(
						String.valueOf(file.getCanonicalPath()))
						.append("/foxlearn/foxbookimg").toString());
				if (!localFileDir.exists()) {

					localFileDir.mkdirs();

				}
				localFile = new File(localFileDir, name);
				
			}

		} catch (IOException e) {

			e.printStackTrace();

		}
		return localFile;

	}

	// 图片文件名称

	public static String getFileBaseName(String urlString) {

		String name = urlString.substring(urlString.lastIndexOf("/") + 1,
				urlString.lastIndexOf("."));
		return name;
	}

	

}
