package app.network;

import dictionary.app.ServerConfig;

public class ResultSender {

    ServerConfig serverConfig = new ServerConfig();
            
    public void send(String userId) {
    	Thread resultThread = new ResultThread(this, userId);
    	
    	resultThread.start();		   	
	}
}
