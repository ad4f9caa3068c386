/*
 * Uploads a summary built by CourseTimer to the big-data servlet on a background thread. That
 * thread stores the reply in result and, on success, calls back into courseTimer.
 */
package app.network;

import android.content.Context;

import dictionary.app.ServerConfig;
import course.timing.CourseTimer;

public class DataCollector {
	/**
	 * Static and written from the upload thread, so it stays null until a 200 reply arrives.
	 */
	static String result;
	CourseTimer courseTimer;
	private Context context;
	
    private ServerConfig serverConfig = new ServerConfig();
    
    public DataCollector(Context context){
    	this.context=context;
    	courseTimer = new CourseTimer(context);
    }

	public void upload() {
		System.out.println("运行顺序是这样的");
		System.out.println("运行了该函数+++++++******++++++******++++++******"
				+ "++++++******++++++******"
				+ "++++++******++++++******");
		
		String host = ServerConfig.getHost();
       
        int port = ServerConfig.getPort();

		String uriAPI = "http://" + host + ":" + port + "/myservlets/bigdata_servlet";
		
		String data=courseTimer.buildSummaryText();
		Thread bigDataThread = new UploadThread(this, data, uriAPI);   		   		
		bigDataThread.start();		   	
	}
}
