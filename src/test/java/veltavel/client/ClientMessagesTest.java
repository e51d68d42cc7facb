package veltavel.client;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;

/** The messages and [edumsg] lines the server's own senders send reach the student's client. */
public class ClientMessagesTest
{
	@Test
	public void serverMessagesChangeTheStudentsClient() throws Exception
	{
		ClientRun client = new ClientRun("launcher_res/settings/launchersettings.ini", "alias=Stu\ngender=male\n");
		try
		{
			client.connect(false);
			// clientLogin isAdmin false: the student's icon
			client.send("wait 5");
			assertTrue(client.screen().contains("EduIcons.png 0,16 16x16 @32,"));

			// a new assignment: refresh, the client asks, the count comes back (asscompamount)
			client.send("eduassignments addassignment Bridge Build");
			client.expect("Stu issued server command: /eduassignments getassignmentcompleteamount");
			client.send("wait 5");
			assertTrue(client.screen().contains("[screen] text 0/1 EduHooks.assignmentsCompleted"));

			// clienthomeblocklocation: the student menu offers the way home (button -4)
			client.send("place Stu 3 4 3 blockHome");
			client.send("wait 5");
			client.send("key M");
			client.expect("[client] screen veltavel.client.EduGuiAssignments");
			client.send("wait 5");
			String screen = client.screen();
			assertTrue(screen, screen.contains("[screen] text Bridge"));
			assertTrue(screen, screen.matches("(?s).*button -4 \"\" enabled at \\d+,.*"));
			client.send("key ESCAPE");

			// freeze_player and mute_player; all students stay frozen by the server states after one is let go
			client.send("educommand freezeallstudentsnogui");
			client.expect("[chat] §cEduClientCommandHandler.YouHaveBeenFreezed");
			client.send("eduuser togglefreeze Stu false");
			client.expect("[chat] §2EduClientCommandHandler.YouHaveBeenUnFreezed");
			client.send("eduuser togglemute Stu true");
			client.expect("[chat] §cEduClientCommandHandler.YouHaveBeenMuted");
			client.send("wait 5");
			screen = client.screen();
			assertTrue("frozen icon", screen.contains("EduIcons.png 96,16 16x16 @10,"));
			assertTrue("muted icon", screen.contains("EduIcons.png 0,32 16x16 @32,"));

			// the world's resource pack (texture messages) is written and put on top
			File pack = new File(client.base, "minecraft/worlds/tmpworld/VeltaVel/resourcepack.zip");
			try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(pack)))
			{
				zip.putNextEntry(new ZipEntry("pack.mcmeta"));
				zip.write("{\"pack\":{\"pack_format\":1,\"description\":\"edu\"}}".getBytes("UTF-8"));
			}
			client.send("block 0 4 0 eduuser reloadworldtextures @a");
			client.expect("setting up custom resource pack");
			assertTrue(new File(client.base, "minecraft/resourcepacks/eduserverresourcepack.zip").length() == pack.length());
		} finally
		{
			client.quit();
		}
	}
}
