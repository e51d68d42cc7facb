/*
 * Focus listener that keeps a server GUI reference; its focusGained handler is empty, so attaching
 * it changes no behaviour.
 */
package veltavel.server.gui.servergui.adapters;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import veltavel.server.gui.servergui.EduServerGui;

public class MinecraftServerFocusAdapter extends FocusAdapter {

	private final EduServerGui serverGui;

	public MinecraftServerFocusAdapter(EduServerGui serverGui) {
		this.serverGui = serverGui;
	}

	@Override
	public void focusGained(FocusEvent focusEvent) {
	}
}
