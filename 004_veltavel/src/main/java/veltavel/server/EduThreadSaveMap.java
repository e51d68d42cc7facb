package veltavel.server;

import veltavel.common.EduCommandEnums;

import unnamed.lt;

/**
 * 
 * saves the map to file in a seperate thread that does not slow down the rest of the applciation
 */
public class EduThreadSaveMap extends Thread {

	private lt serverInstance;

	public EduThreadSaveMap(lt dedicatedServer) {
		
		serverInstance = dedicatedServer;
		
		// The constructor starts the thread at maximum priority, so the save runs off the caller's
		// thread.
		this.setPriority(Thread.MAX_PRIORITY);
		
		this.start();
	}

	@Override
	public void run() {
		
		executeCommandInServer(EduCommandEnums.ORIG_CMD_SERVERSAVEALL);
	}
	
	private void executeCommandInServer(String cmd)
	{
		
		serverInstance.J().a(serverInstance, cmd);
	}
}
