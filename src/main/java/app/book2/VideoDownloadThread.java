/*
 * Downloads one URL to a file on its own thread, copying the body in chunks of up to 1024 bytes.
 * It reports the outcome through VideoDownloader's static fields: status 0 plus a message with
 * what 101 on success, or status 1 with no message on failure.
 */
package app.book2;

import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

	class VideoDownloadThread extends Thread{

		private final String url;
		private final String filePath;

		VideoDownloadThread(String url, String filePath) {
			this.url=url;
			this.filePath=filePath;
		}

		@Override
		public void run() {  
			InputStream ins = null;
			OutputStream ous = null;
	 		try {
	 			URLConnection conn = new URL(url).openConnection();  
	 	   		// Only the connect attempt is limited to 3 seconds; no read timeout is set.
	 	   		conn.setConnectTimeout(3000);  
				conn.getContentLength();  
				ins = conn.getInputStream();  
				byte[] buffer = new byte[1024];  
				int ch = -1;  
				ous = new FileOutputStream(filePath);  
				// read returns -1 at end of stream; ch holds the size of the current chunk, which
				// may be smaller than the buffer.
				while ((ch = ins.read(buffer)) != -1) {  
					ous.write(buffer, 0, ch);  
				}  
				ous.close();  
				ins.close(); 
				VideoDownloader.status=0;
				System.out.println("视频文件下载成功");
			} catch (Exception e) {
				// On any exception the download ends as failed (status 1), without a new attempt; both
				// streams are closed and the partly written file is removed.
				VideoDownloader.status = 1; 
				try { if (ins != null) ins.close(); if (ous != null) ous.close(); } catch (Exception ex) { }
				new File(filePath).delete();
				e.printStackTrace();
				System.out.println("视频文件下载失败"); 
			} finally{
				// finally reads the static status set above, so the message goes out only after
				// the success branch.
				if(VideoDownloader.status==0){
					// VideoDownloader.handler must already be set by its Context/Handler
					// constructor before a download succeeds.
					Message m = VideoDownloader.handler.obtainMessage();
					m.what=101;
					VideoDownloader.handler.sendMessage(m);
				}
			}
		}
	}
