/*
 * Keeps the frame from shrinking below 960 by 480 pixels; on each resize it raises any smaller
 * width or height back to that bound.
 */
package veltavel.server.gui.servergui.adapters;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JFrame;

public class EduServerGuiComponentAdapter extends ComponentAdapter {

	private JFrame frame;

	public EduServerGuiComponentAdapter(JFrame frame) {
		this.frame = frame;
	}

	@Override
	public void componentResized(ComponentEvent e) {
		frame.setSize(Math.max(960, frame.getWidth()), Math.max(480, frame.getHeight()));
	}
}
