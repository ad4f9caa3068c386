package dictionary.app;

/**
 * Running this occupies its thread permanently and never returns.
 */
public class IdleRunnable implements Runnable{

	final SyncManager manager;
	
	public IdleRunnable(SyncManager manager) {
		super();
		this.manager = manager;
	}
	@Override
	public void run() {
		// spins forever without doing any work
		while(true){
		}
		
	}

	
}
