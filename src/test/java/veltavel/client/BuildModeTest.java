package veltavel.client;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Build mode on a student's client: the wheel sets the distance, clicks place and dig there, fill with its preview, undo. */
public class BuildModeTest
{
	@Test
	public void buildModeClicksAtTheBuildDistanceFillsWithPreviewAndUndoes() throws Exception
	{
		ClientRun client = new ClientRun("launcher_res/settings/launchersettings.ini", "alias=Stu\ngender=male\n",
				"launcher_res/settings/edukeybindings.ini", "key_key.EduCommandBuildMode:36\nkey_key.EduCommandFill:37\n");
		try
		{
			client.connect(false);
			client.send("eduuser togglebuildmode Stu true");
			client.expect("YouHaveBeenAllowedBuildTools");
			client.send("give Stu stone 64");
			// J: build mode, K: fill, left Ctrl: build mode 2 (at a distance)
			client.send("key J");
			client.expect("[chat] §2MinecraftEdu.EduBuildTools.HorizontalBuildEnabled");
			client.send("key K");
			client.expect("[chat] §2EduCommandHandler.fillEnabled");
			client.send("key LCONTROL");
			client.expect("/edubuild newbuildmodeactivated true");
			client.send("wait 3");
			assertTrue(client.screen().contains("[screen] world target box 0 4 4"));
			client.send("wheel 2");
			client.send("wait 3");
			assertTrue(client.screen().contains("[screen] world target box 0 4 6"));

			// the first corner where the target is (the click is taken on every second call), then the preview to the target
			client.send("click 279 114 right");
			client.send("click 279 114 right");
			client.expect("[to Stu] block 0 4 6 = stone:0");
			client.send("wheel -2");
			client.send("wait 3");
			String screen = client.screen();
			assertTrue(screen, screen.contains("[screen] world fill tile.stone box 0 4 5"));
			client.send("click 279 114 right");
			client.send("click 279 114 right");
			client.expect("[to Stu] block 0 4 4 = stone:0");
			client.send("wait 3");
			assertFalse(client.screen().contains("[screen] world fill"));

			// a left click digs at the distance; the build tools undo the dig and the fill
			client.send("wheel 1");
			client.send("click 279 114");
			client.send("key B");
			client.expect("[client] screen veltavel.client.EduAdminGuiBuildTools");
			client.send("click 276 188");
			client.expect("[chat] §2EduCommandHandler.undoDigCompleted");
			client.send("click 276 148");
			client.expect("[chat] §2EduCommandHandler.undoFillCompleted");
		} finally
		{
			client.quit();
		}
	}
}
