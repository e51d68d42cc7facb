package veltavel.server.gui.servergui;

import net.minecraft.server.MinecraftServer;

/**
 * This Thread does not actually do anything important. It will just
 *  (for eg.) Update the Timeslider every 2sec.
 *  
 * This thread runs while the server is running, but should only update the
 *  time slider when the user is currently looking into that tab. Otherwise
 *  what's the purpose of a timeslider when you cant even see the time and
 *  drag it? Thus that thread will be more or less idle while on a different tab.
 *  
 * */

public class EduServerGuiHelperThread extends Thread {
	
	private EduServerGui gui; // the server GUI whose components we update
	
	public EduServerGuiHelperThread(EduServerGui gui) {
		this.gui = gui;
	}
	
	@Override
	public void run() {
		// The loop has no exit. An interrupt only prints the trace, and the loop carries on.
		while(true){
			// The tab name is compared with the literal "World" here, not with a value returned
			// through de.
			if(gui.getCurrentCommandsTab().getName().equals("World")){
				// Folds the value into one 24000-tick cycle. For example, 30000 sets the slider to
				// 6000.
				if(MinecraftServer.I().d().J() > 24000)
					// Update the slider, but only if the current tab is the world tab!
					gui.EduCommandsWorldTimeSlider.setValue((int)MinecraftServer.I().d().J() % 24000 );
				else
					gui.EduCommandsWorldTimeSlider.setValue((int)MinecraftServer.I().d().J());
			}
			// And make the thread wait  for 2 seconds
			try {
				// 2 × 1000 ms, so the slider refreshes at most once every two seconds.
				sleep(1000 * 2);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
