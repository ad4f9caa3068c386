/*
 * Requests the server's test servlet once and records the outcome in NetworkChecker's static
 * flags, which the waiting checkConnection reads.
 */
package dictionary.app;

import android.os.Message;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

class ServletProbeThread extends Thread {

	final NetworkChecker checker;

	ServletProbeThread(NetworkChecker checker) {
		super();
		this.checker = checker;
	}

	public void run() {
		try {

			URL url = new URL("http://" + ServerConfig.getHost() + ":" + ServerConfig.getPort() + "/myservlets/testnet_servlet");
			URLConnection urlConnection = url.openConnection();
			urlConnection.setDoInput(true);
			urlConnection.setDoOutput(true);
			// Only the connect phase is limited to 8 seconds; no read timeout is set here.
			urlConnection.setConnectTimeout(8000);
			InputStream in = urlConnection.getInputStream();
			InputStreamReader isr = new InputStreamReader(in, "UTF-8");
			BufferedReader ur = new BufferedReader(isr);
			StringBuilder builder = new StringBuilder();
			String resultData = null;
			while((resultData = ur.readLine()) != null) {
				builder.append(resultData);
			}
			ur.close();
			System.out.println("挂在这一行9");
			// connected is set only after the whole body has been read, and the body itself is
			// discarded.
			NetworkChecker.connected = 1;
		}
		catch(Exception e) {
			System.out.println("就这样被 网络征服2,");
			if(checker.handler!=null){
				Message message = checker.handler.obtainMessage();
				message.what = 3;
				checker.handler.sendMessage(message);
			}

			e.printStackTrace();
		} 
		finally {
			// done is set in finally so the waiting checker is released on success and on any
			// exception.
			NetworkChecker.done = 1;
		}
	}
}
