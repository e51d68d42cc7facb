package veltavel.server;

import java.util.Iterator;

import veltavel.EduAccessHelperServer;
import veltavel.global.localization.Localization;

import net.minecraft.server.MinecraftServer;

import unnamed.mw;

//background thread that runs periodic VELTAVEL server tasks
public class EduServerThread extends Thread {

	/**
	 * Milliseconds between passes. With the modulos in run(), data is saved every 4 passes (20 s)
	 * and idle players are checked every 12 passes (60 s).
	 */
	private static long waitTime = 5000l;//change this to set the interval of the thread
	private int counter = 0;
	
	MinecraftServer server;
	
	public EduServerThread() {
		// Priority 1 equals Thread.MIN_PRIORITY, so these tasks yield to the server's own threads.
		this.setPriority(1);
		
		server = MinecraftServer.I();
		
		// The thread starts as soon as it is constructed, and only after server is set, because
		// run() reads it. Calling start() again would throw IllegalThreadStateException.
		this.start();//start the tread here
	}
	
	/**
	 * Run() is the main thread method that is exceuted until process is stopped
	 */
	public void run()
	{
		//the code here is executed every (x)seconds
		while (true) {
			// The try sits inside the loop, so an exception from any task is logged and the next
			// pass still runs. The first tasks run only after the first sleep.
			try { Thread.sleep(waitTime); 
			
			counter++;
			EduServerStatusHelper.updateStatus();
		
			//save any pending data changes
			if ((counter % 4) == 0) {
				excecuteAllDataCommands();
			}
			//player idle check kick etc..
			if ((counter % 12) == 0) {
				handleIdlePlayers();
			}
			
			//make sure counter doesn't go into endless with this one weird trick...
			if (counter > 1000) {
				// The counter reaches 1001 and then resets. The pass after reset is 1, so the gaps
				// around the wrap grow. Saves go 1000, then 4 (5 passes). Idle checks go 996, then
				// 12 (17 passes).
				counter = 0;
			}
			
		} catch (Exception e) {
			System.out.println("Exception running EDU Thread: " + e.getMessage());
			e.printStackTrace();
		} } 
	}

	/**
	 * this method handles all the player in the player list and will log or kick if that option is enabled.
	 * Nothing happens if no action is specified in the settings
	 */
	private void handleIdlePlayers()
	{
		Iterator iterator = server.ah().e.iterator();
		
		boolean isOp = false;
		boolean playerWasIdle = false;
		while (iterator.hasNext()) 
        {
			mw entity = (mw)iterator.next();
			// Idle state is updated for every player on each check, before the threshold is
			// compared.
			entity.playerabilities.updateIdleState(entity.s,entity.t,entity.u,entity.z,entity.y, entity.username);
			
			if(entity.playerabilities.getIdleCount() >= EduServerSettings.getS().settingsServerHandler.getSettingKickIdlePlayersInterval())
			{
				// Records the flag from the previous check so the log line below is written only
				// on the first detection.
				if(entity.playerabilities.isIdle)
				{
					playerWasIdle = true;
				}
				else
				{
					playerWasIdle = false;
				}
				entity.playerabilities.isIdle = true;
				
				isOp = EduAccessHelperServer.isPlayerOp(entity.username); //player can only be op is if it's the teacher account!
			
				// When kicking is enabled, the logging branch is skipped entirely.
				if(EduServerSettings.getS().settingsServerHandler.getSettingKickIdlePlayers())
				{
					if(!isOp)
					{	
						entity.a.c(Localization.getS().tr("EduserverThread.KickedForIdling")); //Kicked Idle player from server
						server.e("Idle player kicked from the server: " + entity.username + " (student)");
					}
					else if(isOp && EduServerSettings.getS().settingsServerHandler.getSettingKickIdleOps()) //if the player is op and idle ops may be kicked
					{
						entity.a.c(Localization.getS().tr("EduserverThread.KickedForIdling")); //Kicked Idle player from server
						server.e("Idle player kicked from the server: " + entity.username + " (teacher)");
					}
				}
				else //logging
				{
					if((!playerWasIdle) && (EduServerSettings.getS().settingsServerHandler.getSettingLogIdlePlayers())) //only log on first occurence
					{
						if(isOp)
						{
							server.e("Idle player detected in the server: " + entity.username + " (teacher)");
						}
						else			
						{
							server.e("Idle player detected in the server: " + entity.username + " (student)");
						}
					}
				}
			}
			
        }
	}
	
	/**
	 * Saves all Signdata from server
	 */
	private static void saveSignDataToFile() {
		EduServerSignHelper.saveSignDataToFile();
	}
	
	/**
	 * save all actionlog changes
	 */
	private static void pushLogActionsToFile()
	{
		EduLogActionHandler.getS().pushChangesToFile();
	}
	
	/**
	 * save all assignment data
	 */
	private static void saveAssignmentDataTofile()
	{
		EduAssignmentHelper.saveAssignmentDataToFile();
	}

	/**
	 * execute all functions to store data to disk
	 */
	public static void excecuteAllDataCommands()
	{
		// Runs in this order. An exception in one save skips the saves after it.
		EduServerThread.saveSignDataToFile();
		EduServerThread.pushLogActionsToFile();
		EduServerThread.saveAssignmentDataTofile();
	}
	
}
