/*
 * Starts a server process with the default settings and checks that the mod loaded, wrote its
 * settings files, added its commands to help and put its blocks and items in the registries, then
 * that stop ends the process.
 */
package veltavel.server;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The dedicated server start loads the mod, calls its hooks, registers its commands and stops. */
public class ServerStartTest
{
	@Test
	public void startLoadsTheModRegistersItsCommandsAndStops() throws Exception
	{
		ServerRun server = new ServerRun();
		try
		{
			assertTrue(server.output().contains("EduServerHooks.loadedForgeMod: MinecraftEdu"));
			assertTrue("settings made", server.file("settings/serverwizardsettings.ini").contains("password-length=7"));
			assertTrue("world settings made", server.file("worlds/tmpworld/EduWorldSettings.ini").contains("minecraft-version=1.7.10"));
			String help = server.run("help", "Commands:");
			for (String command : new String[]{"/eduassignments", "/edubuild", "/educommand", "/edudialogblock", "/eduteleport", "/eduteleportblock", "/eduuser", "/ccedu"})
			{
				assertTrue(command, help.contains(command));
			}
			// the mod's blocks and items are in the registries
			server.join("teach", true);
			server.run("give teach blockTeleport 1", "Given [blockTeleport] * 1 to teach");
			server.run("give teach itemBlockInspector 1", "Given [itemBlockInspector] * 1 to teach");
		} finally
		{
			server.stop();
		}
		// Checked after stop: the process has ended and the joined teacher was told the server
		// closed.
		assertTrue(server.exited());
		assertTrue(server.output().contains("[to teach] disconnect: Server closed"));
	}
}
