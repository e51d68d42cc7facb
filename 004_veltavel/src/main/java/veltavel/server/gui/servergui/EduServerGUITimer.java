/*
 * Refreshes the GUI's current-commands panel after startTimer: once when timerTime passes 500, and
 * again past 1000, where the timer stops and resets. Each 1 ms Swing tick queues run() on the
 * event thread, which adds one to timerTime.
 */
package veltavel.server.gui.servergui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

public class EduServerGUITimer implements Runnable, ActionListener {

	protected int timerTime;
	private Timer timer;
	private EduServerGui gui;
	/**
	 * Keeps the first refresh to a single call until stopTimer clears it.
	 */
	private boolean over500;
	
	public EduServerGUITimer(EduServerGui servergui)
	{
		timerTime = 0;
		timer = new Timer(1, this);
		gui = servergui;
		over500 = false;
	}

	public void startTimer()
	{
		if(timer.isRunning())	 { timer.stop(); }
		
		timer.start();
	}

	/**
	 * stop and reset the timer to 0
	 */
	private void stopTimer()
	{
		timer.stop();
		timerTime = 0;
		over500 = false;
	}

	public void actionPerformed(ActionEvent e) 
	{
		if(gui == null)
		{
			return;
		}
		
		if(timerTime > 500 && !over500)
		{
			gui.refreshCurrentCommandsPanel();
			over500 = true;
		}
		if(timerTime > 1000) 
		{
			gui.refreshCurrentCommandsPanel();
			stopTimer();
		}
		
		SwingUtilities.invokeLater(this);
	}

	public void run() 
	{
		timerTime = timerTime + 1;
	}	
}
