package veltavel.client;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * A teleport block's screens, reached by placing and using the block: the new station's name, the
 * list of stations with their visibility for students, the block's settings, a teleport; then the
 * list as a student sees it.
 */
public class TeleportScreensTest
{
	private static final String FILES = "minecraft/worlds/tmpworld/VeltaVel/";

	@Test
	public void stationsAreRenamedShownHiddenAndTravelled() throws Exception
	{
		ClientRun client = new ClientRun("launcher_res/settings/launchersettings.ini", "alias=Ann\ngender=female\n");
		try
		{
			client.connect(true);
			// a placed station opens its rename screen; the last one is at 1.4.1 (1.4.10 starts like it)
			for (String at : new String[]{"1 4 10", "2 4 2", "1 4 1"})
			{
				client.send("place Ann " + at + " blockTeleport");
				client.expect("[client] screen veltavel.client.EduTeleportGuiRename");
			}
			for (int i = 0; i < "Station".length(); i++)
			{
				client.send("key BACK");
			}
			client.send("type Farm");
			client.send("click 173 170");
			client.expect("[client] screen veltavel.client.EduTeleportGui");
			QuizTest.waitForFile(client, FILES + "teleportlocations_en.ini", "1.4.1=Farm.0");
			String list = client.screen();
			assertTrue(list, list.contains("field \"Farm\""));
			assertTrue(list, list.contains("button 5 \"Station\" enabled at 43,75"));
			assertTrue(list, list.contains("button 6 \"Station\" enabled at 43,100"));

			// 1.4.10 shown to students at this station
			client.send("click 288 85");
			client.expect("issued server command: /eduteleportblock addtoallowedteleports 1.4.1 1.4.10.0");
			client.send("click 343 65");
			client.expect("[client] screen veltavel.client.EduTeleportGuiSettings");
			client.send("key BACK");
			client.send("type 2");
			client.send("click 183 99");
			client.expect("issued server command: /eduteleportblock changeteleportsettings senddistance 1 4 1 2");
			QuizTest.waitForFile(client, FILES + "teleportsettings.ini", "1.4.1_distance=2");
			client.send("click 208 170");
			client.expect("[client] screen veltavel.client.EduTeleportGui");
			client.send("click 150 85");
			client.expect("issued server command: /eduteleportblock teleportmetostation 1 6 10 0");
			client.expect("[to Ann] position");

			// a student at 1.4.1 gets the one station shown to students
			QuizTest.rejoinAsStudent(client);
			client.send("use Ann 1 4 1");
			client.expect("[client] screen veltavel.client.EduTeleportGui");
			client.send("wait 5");
			list = client.screen();
			assertTrue(list, list.contains("button 5 \"Station\" enabled"));
			assertFalse(list, list.contains("button 6 \"Station\" enabled"));
			assertFalse(list, list.contains("button 7 \"Station\" enabled"));
		} finally
		{
			client.quit();
		}
	}
}
