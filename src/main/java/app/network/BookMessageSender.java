/*
 * Posts a book message to the server on a separate thread, so the caller never waits on the
 * network.
 */
package app.network;

import dictionary.app.ServerConfig;

public class BookMessageSender {

    ServerConfig serverConfig = new ServerConfig();
            
    public void submit(String message) {
    	String host = ServerConfig.getHost();
        
        int port = ServerConfig.getPort();

		// Host and port are read again on each submit.
		String uriAPI = "http://" + host + ":" + port + "/myservlets/bookmessage_servlet";
    	System.out.println("");
    	Thread bookMessageThread = new BookMessageThread(this, message, uriAPI);
    	
    	bookMessageThread.start();		   	
	}
}
