/*
 * Two clients run one after the other: the first walks the mod's settings screens from the main
 * menu, makes one change on each of three screens, and reads the files they saved while it is
 * still running; the second is started with exactly those file contents, joins a world and checks
 * that each setting and binding took effect.
 */
package veltavel.client;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The mod's settings screens reached from the options screen (general toggles, menu keys, command
 * keys with unbound duplicates marked) save to their files; a client started with those files reads
 * them back, and the menu, command and fixed keys act in the world.
 */
public class KeyBindingsTest
{
	static final String SETTINGS = "minecraft/minecraftedusettings.ini";

	@Test
	public void settingsAreSavedReadBackAndTheKeysAct() throws Exception
	{
		ClientRun first = new ClientRun(TeacherPanelTest.LAUNCHER, "alias=Tom\ngender=male\n");
		// Declared outside the try so the second client can be seeded with them after the first
		// has quit.
		String keys;
		String settings;
		try
		{
			first.send("click 160 198");
			first.expect("[client] screen unnamed.bdm");
			first.send("click 213 60");
			first.expect("[client] screen veltavel.client.EduSettingsGuiMain");
			first.send("click 213 60");
			first.expect("[client] screen veltavel.client.EduSettingsGuiGeneral");
			first.send("click 213 60");
			// The toggle is written at once: the button shows its disabled texture and the
			// settings file already holds the new value.
			assertTrue(TeacherPanelTest.texture(first.screen(), "VisualFill").equals("EduAdminMenuButtonDisabledOld.png"));
			assertTrue(first.file(SETTINGS).contains("visualfill=false"));
			first.send("click 213 220");
			first.send("click 213 85");
			first.expect("[client] screen veltavel.client.EduSettingsGuiMenuKeyBindings");
			// An unbound key is labelled NONE in red formatting, so this checks button 4 starts
			// unbound.
			assertTrue(first.screen().contains("[screen] button 4 \"\u00a7cNONE\""));
			first.send("click 90 98");
			first.send("key K");
			assertTrue(first.screen().contains("[screen] button 4 \"K\""));
			first.send("click 213 220");
			first.send("click 213 110");
			first.expect("[client] screen veltavel.client.EduSettingsGuiCommandKeyBindings");
			first.send("click 250 98");
			first.send("key J");
			assertTrue(first.screen().contains("[screen] button 5 \"J\""));
			// Both files are read before quitting, so this shows the screens save on each change
			// rather than on exit.
			keys = first.file(TeacherPanelTest.KEYS);
			settings = first.file(SETTINGS);
			assertTrue(keys, keys.contains("key_key.EduGuiPersonal:37\n") && keys.contains("key_key.EduCommandMoveSpeed:36\n"));
		} finally
		{
			// The first client is shut down before a second one is started on the same files.
			first.quit();
		}

		ClientRun client = new ClientRun(TeacherPanelTest.LAUNCHER, "alias=Tom\ngender=male\n", TeacherPanelTest.KEYS, keys, SETTINGS, settings);
		try
		{
			client.connect(true);
			client.send("key K");
			client.expect("[client] screen veltavel.client.EduAdminGuiUserSettings");
			client.send("key ESCAPE");
			client.send("key J");
			// The command key just bound acts in the world and reports the speed it set.
			assertTrue(client.expect("[chat] EduAdminGuiUserSettings.changedMovementSpeed: 50%").endsWith(" 50%"));
			// fixed keys: the last teacher menu, the notice on the old menu key, the inventory
			client.send("key M");
			client.expect("[client] screen veltavel.client.EduAdminGuiUserSettings");
			client.send("key ESCAPE");
			client.send("key P");
			client.expect("[chat] EduHooks.defaultTeacherMenuKeyChanged M.");
			client.send("key I");
			client.expect("[client] screen unnamed.bfu");
			client.send("key ESCAPE");

			client.send("key ESCAPE");
			client.send("click 150 150");
			client.send("click 213 65");
			client.send("click 213 60");
			client.expect("[client] screen veltavel.client.EduSettingsGuiGeneral");
			// The general screen reached again in game still shows the saved setting, so it was
			// read back from the seeded file.
			assertTrue(TeacherPanelTest.texture(client.screen(), "VisualFill").equals("EduAdminMenuButtonDisabledOld.png"));
		} finally
		{
			client.quit();
		}
	}
}
