/*
 * Sends the given ph value to the panhang servlet on a background thread and returns at once.
 */
package app.network;

import dictionary.app.ServerConfig;

public class PanhangSender {

    ServerConfig serverConfig = new ServerConfig();
            
    public void send(String ph) {
    	String host = ServerConfig.getHost();
        
        int port = ServerConfig.getPort();

		// Host and port are read on each call.
		String uriAPI = "http://" + host + ":" + port + "/myservlets/panhang_servlet";
    	System.out.println("");
    	Thread panhangThread = new PanhangThread(this, ph, uriAPI);
    	
    	panhangThread.start();		   	
	}
}
