/*
 * Each test starts a client in a fresh folder seeded with settings files, then drives and reads
 * its screens through ClientRun. One goes from the alias entry on the start screen to the main
 * menu and key bindings; the other checks the buttons the client settings leave out.
 */
package veltavel.client;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The client start loads the mod, reads its key bindings, calls its hooks and opens its menus. */
public class ClientStartTest
{
	private static final String KEYS = "launcher_res/settings/edukeybindings.ini";
	private static final String LAUNCHER = "launcher_res/settings/launchersettings.ini";

	@Test
	public void withoutAliasTheStartScreenLeadsToTheMainMenu() throws Exception
	{
		// No alias is given, so the client opens its start screen; the binding written here is
		// later read back as "G" on button 8.
		ClientRun client = new ClientRun(KEYS, "key_key.EduGuiLastAdminMenu:34\n");
		try
		{
			assertTrue(client.output().contains("[client] mod loaded: MinecraftEdu"));
			assertTrue("title set by the client proxy", client.output().contains("[client] window title: MinecraftEdu 1.7.10 classroom"));
			assertTrue(client.screen().startsWith("[screen] veltavel.client.EduStartGui"));
			client.send("click 150 90");
			client.send("type Alice");
			client.send("click 160 130");
			client.send("click 200 170");
			client.expect("[client] screen veltavel.client.EduGuiMainMenu");
			// file returns an empty string when nothing was saved, so a missing settings file
			// fails these assertions instead of throwing.
			assertTrue(client.file(LAUNCHER).contains("alias=Alice"));
			assertTrue(client.file(LAUNCHER).contains("gender=male"));
			// options, the mod's settings button there, the menu key bindings: the binding read from the file
			client.send("click 160 198");
			client.expect("[client] screen unnamed.bdm");
			client.send("click 213 60");
			client.expect("[client] screen veltavel.client.EduSettingsGuiMain");
			client.send("click 213 85");
			client.expect("[client] screen veltavel.client.EduSettingsGuiMenuKeyBindings");
			assertTrue(client.screen().contains("[screen] button 8 \"G\""));
		} finally
		{
			// Quitting in finally means a failed assertion still stops the client process, killing
			// it after 30 seconds.
			client.quit();
		}
	}

	@Test
	public void mainMenuLeavesOutWhatTheClientSettingsDisable() throws Exception
	{
		// With an alias already set, the client goes straight to the main menu.
		ClientRun client = new ClientRun(LAUNCHER, "alias=Bob\ngender=female\n", "minecraft/minecraftedusettings.ini", "disable-sp=true\ndisable-startmenu=true\n");
		try
		{
			String screen = client.screen();
			assertTrue(screen.startsWith("[screen] veltavel.client.EduGuiMainMenu"));
			assertTrue(screen.contains("\"menu.multiplayer\""));
			assertFalse(screen.contains("\"menu.singleplayer\""));
			assertFalse(screen.contains("StartMenu"));
		} finally
		{
			client.quit();
		}
	}
}
