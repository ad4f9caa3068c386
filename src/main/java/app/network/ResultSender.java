/*
 * Hands a record to a ResultThread, which posts it in the background.
 */
package app.network;

import dictionary.app.ServerConfig;

public class ResultSender {

    ServerConfig serverConfig = new ServerConfig();
            
    public void send(String record) {
    	Thread resultThread = new ResultThread(this, record);
    	
    	resultThread.start();		   	
	}
}
