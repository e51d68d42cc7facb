package veltavel.client;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The mod's overlay and world boxes in a student's frame: assignment bar, status icons, foundation lasers, target box, WorldEdit selection. */
public class HudOverlayTest
{
	@Test
	public void overlayAndWorldBoxesAreDrawnEachFrame() throws Exception
	{
		ClientRun client = new ClientRun("launcher_res/settings/launchersettings.ini", "alias=Stu\ngender=male\n",
				"launcher_res/settings/edukeybindings.ini", "key_key.EduCommandBuildMode:36\n");
		try
		{
			client.connect(false);
			client.send("eduassignments addassignment Bridge Build");
			client.send("eduuser togglemute Stu true");
			client.send("eduuser togglebuildmode Stu true");
			client.expect("YouHaveBeenAllowedBuildTools");
			// foundation blocks 3 east and 3 south of where the player builds (4 ahead), one held
			client.send("give Stu blockFoundation 64");
			client.send("place Stu 3 4 4 blockFoundation");
			client.send("place Stu 0 4 7 blockFoundation");
			client.send("key J");
			client.expect("[chat] §2MinecraftEdu.EduBuildTools.HorizontalBuildEnabled");
			client.send("key LCONTROL");
			client.expect("/edubuild newbuildmodeactivated true");
			client.send("wait 5");
			String frame = client.screen();
			// assignment bar with its icon (58)
			assertTrue(frame, frame.contains("[screen] text 0/1 EduHooks.assignmentsCompleted @22,5"));
			assertTrue(frame, frame.contains("EduInGameGui.png 0,0 256x30 @0,0"));
			assertTrue(frame, frame.contains("EduIcons.png 144,48 16x16 @3,1"));
			// status icons: muted (33), student (17), may build (9); the build crosshair (48)
			assertTrue(frame, frame.contains("EduIcons.png 0,32 16x16 @32,203"));
			assertTrue(frame, frame.contains("EduIcons.png 0,16 16x16 @32,224"));
			assertTrue(frame, frame.contains("EduIcons.png 128,0 16x16 @55,202"));
			assertTrue(frame, frame.contains("EduIcons.png 240,32 16x16 @217,124"));
			// the box built at, the foundation lasers and their distances
			assertTrue(frame, frame.contains("[screen] world target box 0 4 4"));
			assertTrue(frame, frame.contains("[screen] world laser box 1 4 4"));
			assertTrue(frame, frame.contains("[screen] world laser box 0 4 5"));
			assertTrue(frame, frame.contains("EduInGameGui.png 10,153 65x65 @337,145"));
			assertTrue(frame, frame.contains("[screen] text 3 @346,172"));
			// WorldEdit's selection (an op's two corners, typed in chat)
			client.send("op Stu");
			client.expect("Opped Stu");
			client.send("chat //pos1");
			client.expect("[chat] §dFirst position set to (0, 4, 0).");
			client.send("move Stu 2.5 4 1.5");
			// the console runs its lines in order: once the list is out, the move is done
			client.send("list");
			client.expect("players online");
			client.send("chat //pos2");
			client.expect("[chat] §dSecond position set to (2, 4, 1).");
			client.send("wait 2");
			frame = client.screen();
			assertTrue(frame, frame.contains("[screen] world selection box 1 4 1"));
		} finally
		{
			client.quit();
		}
	}
}
