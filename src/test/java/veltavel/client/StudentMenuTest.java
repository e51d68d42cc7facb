package veltavel.client;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The student menu on the integrated server: the teacher's assignments, one ticked completed,
 * the teleports the teacher allows, the build tools once build mode is allowed.
 */
public class StudentMenuTest
{
	@Test
	public void studentTicksAnAssignmentTeleportsAndGetsBuildTools() throws Exception
	{
		ClientRun client = new ClientRun(TeacherPanelTest.LAUNCHER, "alias=Sue\ngender=female\n");
		try
		{
			client.connect(false);
			client.send("join Tom teacher " + ClientRun.TEACHER_PASSWORD);
			client.send("as Tom /eduassignments addassignment Bridge Build_a_bridge");
			client.send("as Tom /educommand studentscanteleport");
			client.send("key M");
			client.expect("issued server command: /eduassignments openadminguiassignments");
			client.expect("[client] screen veltavel.client.EduGuiAssignments");
			client.expect("[client] screen veltavel.client.EduGuiAssignments");
			String menu = client.screen();
			assertTrue(menu, menu.contains("[screen] text Bridge @") && menu.contains("button -3 \"\" enabled"));

			// ticked: the server counts it, the overlay shows it
			client.send("click 53 110");
			client.expect("issued server command: /eduassignments toggleassignmentcompleted 0");
			client.expect("issued server command: /eduassignments getassignmentcompleteamount");
			client.send("key M");
			client.expect("[client] screen none");
			client.send("wait 3");
			String overlay = client.screen();
			assertTrue(overlay, overlay.contains("[screen] text 1/1 EduHooks.assignmentsCompleted @"));

			client.send("as Tom /tp Sue 40 10 40");
			client.send("key M");
			client.send("click 343 195");
			client.expect("issued server command: /eduteleport teleportmetospawn");
			client.expect("[to Sue] position 0.5");

			// build tools: not before the teacher allows build mode
			client.send("key B");
			assertTrue(client.screen().startsWith("[screen] none (in world)"));
			client.send("as Tom /eduuser togglebuildmode Sue true");
			client.expect("[chat] \u00a72EduClientCommandHandler.YouHaveBeenAllowedBuildTools");
			client.send("key B");
			client.expect("[client] screen veltavel.client.EduAdminGuiBuildTools");
			client.send("click 160 148");
			client.expect("issued server command: /edubuild place 1");
		} finally
		{
			client.quit();
		}
	}
}
