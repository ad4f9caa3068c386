/*
 * Builds a local .mp4 path for a video URL from static storage settings and starts a
 * VideoDownloadThread for it. Each constructor only sets static fields: one sets the Context and
 * the Handler for the completion message, the other sets the category and subfolder used in the
 * path. Both must therefore run before downloadVideo.
 */
package app.book2;

import android.content.Context;
import android.os.Handler;

import java.io.File;

import dictionary.app.ServerConfig;

	public class VideoDownloader { 
		private static Context context;
		/**
		 * Outcome of the latest finished download: 0 for success, 1 for failure.
		 */
		static int status = 0;
		static Handler handler;
		private static String category;
		private static String subfolder;
		
		public VideoDownloader(Context context,Handler handler){
			this.context=context;
			this.handler=handler;
		}
		public VideoDownloader(String category,String subfolder){
			this.subfolder=subfolder;
			this.category=category;
		}
	    public static void downloadVideo(String url){
	    	
			int dot = url.lastIndexOf(".");
			int slash = url.lastIndexOf("/");
			String fileName = url.substring(slash+1, dot);
	    	String filePath = ServerConfig.storageDir + "/" + category 
					+ "/" + subfolder + "/" + fileName + ".mp4";
	    	System.out.println("当前正在下载视频文件:"+filePath);
			File file = new File(filePath);
			// Any existing file is deleted, so every call downloads the video again.
			if (file.exists()) {
				file.delete();
			}
			new VideoDownloadThread(url,filePath).start();
		} 
	 
	}
