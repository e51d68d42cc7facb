/*
 * Handles the server window's close request with a translated three-option dialog: quit, return to
 * the server tool, or cancel. Quit and return both call r() on the held lt object and then poll
 * ag() every 100 ms until it reports true. Cancel shows the GUI frame again.
 */
package veltavel.server.gui.servergui.adapters;

import java.awt.HeadlessException;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JOptionPane;

import veltavel.server.EduServerTemp;
import veltavel.server.gui.servergui.EduServerGui;

import unnamed.de;
import unnamed.lt;

public final class EduServerGuiWindowAdapter extends WindowAdapter {

	private String tr(String StringToBetranslated){
		return de.a().a(StringToBetranslated);
	}
	
	private final lt server;

	public EduServerGuiWindowAdapter(lt minecraftserver) {
		this.server = minecraftserver;
	}

	@Override
	public void windowClosing(WindowEvent windowevent) {

		int result = 0;

		Object[] options = {
				tr("serverGui.quit"),
				tr("serverGui.returnServertool"),
				tr("serverGui.cancel") 
		};

		try {
			// Cancel (index 2) is the default option; when the environment is headless, result
			// stays 0 and is handled as quit.
			result = JOptionPane.showOptionDialog(EduServerGui.getServerGUI, tr("serverGui.areYouSure"), tr("serverGui.stopServer"), JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[2]);
		} catch (HeadlessException e2) {
			result = 0;
			e2.printStackTrace();
		}

		// 0 means quit; 1 also sets the flag to start the server tool after shutdown, then falls
		// through; 2 or a dismissed dialog (-1) re-shows the frame and returns.
		if (result != 0) {
			if (result == 1) {
				EduServerTemp.getS().startServerToolAfterShutdown = true;
			} else {
				EduServerGui.getServerGUI.setVisible(true);
				return;
			}
		}

		server.r();

		// Blocks the calling thread until ag() is true; an interrupt is printed and polling goes
		// on.
		while (!server.ag()) {
			try {
				Thread.sleep(100L);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
		}
	}
}
