/*
 * Turns selections in the game-mode and difficulty combo boxes into "/educommand gamemode N" and
 * "/educommand difficulty N" commands, where N is the selected index. Only SELECTED events are
 * handled, and nothing is sent when the index already equals the stored setting.
 */
package veltavel.server.gui.servergui.listeners;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import veltavel.server.EduServerSettings;
import veltavel.server.gui.servergui.EduServerGui;

public class EduServerGuiItemListener implements ItemListener{
	
	private EduServerGui serverGui;
	
	public EduServerGuiItemListener(EduServerGui serverGui) {
		
		this.serverGui = serverGui;
	}

	@Override
	public void itemStateChanged(ItemEvent evt) {
		if ((evt.getSource() == serverGui.EduCommandsGeneralGameMode))
		{
			if (evt.getStateChange() == evt.SELECTED)
			{
				// With a stored game mode of 1, picking index 1 sends nothing while picking 0
				// sends "/educommand gamemode 0"; the index is used directly as the value.
				if (serverGui.EduCommandsGeneralGameMode.getSelectedIndex() == EduServerSettings.getS().settingsWorldHandler.getGameMode()) return;
				int curIndex = serverGui.EduCommandsGeneralGameMode.getSelectedIndex();
				serverGui.executeCommandInServer("/educommand gamemode "+curIndex);
			}
		}
		else if ((evt.getSource() == serverGui.EduCommandsGeneralDifficulty))
		{
			if (evt.getStateChange() == evt.SELECTED)
			{
				if (serverGui.EduCommandsGeneralDifficulty.getSelectedIndex() == EduServerSettings.getS().settingsWorldHandler.getDifficulty() ) return;
				serverGui.executeCommandInServer("/educommand difficulty " + serverGui.EduCommandsGeneralDifficulty.getSelectedIndex());
			}
		}
	}

	

}
