/*
 * Holds the server host and port, each read from a system property with a default, plus a storage
 * path under external storage.
 */
package dictionary.app;

import android.os.Environment;

public class ServerConfig {

	public static int port = Integer.getInteger("server.port", 8080);
	
	public static int counter = 0;
	
	public static final String storageDir = Environment.getExternalStorageDirectory() +"/appdictionary";
	
	StatusFlags statusFlags = new StatusFlags();
	
	public static String getHost () {
     return System.getProperty("server.host", "learn.example");
	}
	
	public static int getPort () {
		return port;
	}
}
