/*
 * Starts money syncs. Each sync call builds the money-operation URL and launches a
 * MoneySyncThread, which uses moneyDao from here to clear totals when what is 2.
 */
package app.network;

import android.content.Context;

import com.example.database.MoneyAddUpDao;

import dictionary.app.ServerConfig;

public class SyncClient {

    ServerConfig serverConfig = new ServerConfig();
    /**
     * Created with the context and read from the sync thread after the server replies.
     */
    MoneyAddUpDao  moneyDao;
	private Context context;
            
    public SyncClient(Context context){
    	this.context=context;
    	moneyDao=new MoneyAddUpDao(context);
    }
    
    public void sync(String gold, int what) {
    	String host = ServerConfig.getHost();
       
        int port = ServerConfig.getPort();

		String uriAPI = "http://" + host + ":" + port + "/myservlets/money_operation";
        System.out.println("");
    	Thread moneySyncThread = new MoneySyncThread(this, gold, uriAPI, what);
    	
    	moneySyncThread.start();		   	
	}
}
