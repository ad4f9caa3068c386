/*
 * Posts user feedback to the user-message servlet on a separate thread, so the caller never waits
 * on the network.
 */
package app.network;

import dictionary.app.ServerConfig;

public class FeedbackSubmitter {

    ServerConfig serverConfig = new ServerConfig();
            
    public void submit(String message) {
    	String host = ServerConfig.getHost();
        
        int port = ServerConfig.getPort();

		// Host and port are read again on each call.
		String uriAPI = "http://" + host + ":" + port + "/myservlets/usermessage_servlet";
    	System.out.println("");
    	Thread feedbackThread = new FeedbackThread(this, message, uriAPI);
    	
    	feedbackThread.start();		   	
	}
}
