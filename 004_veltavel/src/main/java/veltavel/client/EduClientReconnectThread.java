/*
 * Counts down five one-second steps on a low-priority thread, publishing the remaining count to
 * the shared EduClientSettings, then either flags reconnectNow or clears the reconnecting state.
 * The constructor starts the thread itself, so creating the object begins the countdown.
 */
package veltavel.client;

/*
 * reconnecting to the server if the client got disconnected
 */
public class EduClientReconnectThread extends Thread{
	
	private static long waitTime = 1000L;
	public static boolean shouldReconnect=false;

	public EduClientReconnectThread() {
		this.setPriority(1);
		start();
		EduClientSettings.getS().isReconnecting = true;
		
	}
	
	public void run() {
		try {
			shouldReconnect = true;
			
			for (int i = 0; i < 5; i++) {
				EduClientSettings.getS().reconnectCounter = 5-i;
				Thread.sleep(waitTime);
			}
			// Setting the static shouldReconnect to false at any point during the countdown
			// cancels the reconnect here.
			if(shouldReconnect) EduClientSettings.getS().reconnectNow = true;
			else stopReconnecting();
			
		} catch (Exception e) {
			stopReconnecting();
			System.out.println("Exception running Reconnect Thread: "+e.getMessage());
			e.printStackTrace();
		}
		
	}

	public void stopReconnecting() {
		shouldReconnect = false;
		EduClientSettings.getS().isReconnecting = false;
		EduClientSettings.getS().reconnectNow = false;
	}
	
	

}
