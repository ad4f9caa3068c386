/*
 * Probes the server on a background thread and blocks the caller until that thread sets the shared
 * static done flag, then reports the static connected flag.
 */
package dictionary.app;

import android.os.Handler;

public class NetworkChecker {

	public ServerConfig config = new ServerConfig();

	public static int connected = 0; 
	public static volatile int done = 0;
	
	public Handler handler;
	
	public NetworkChecker() {
		;
	}
	public NetworkChecker(Handler handler) {
		this.handler = handler;
	}
	
	public boolean checkConnection () {
		// Both flags are reset first so that a result left by an earlier probe is not read.
		connected = 0;
		done=0;
		ServletProbeThread spt = new ServletProbeThread(this);
		spt.start();

		// busy-waits until the probe thread has finished
		while(done!=1){

			}

		System.out.println("con===="+connected);
		if(connected == 1) {

			System.out.println("con="+connected);
			done = 0;
			return true;
		}
		return false;
	}
}
