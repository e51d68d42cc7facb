package veltavel.client;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The teacher panel on the integrated server: each tab opened by its key binding and by its tab,
 * and a button of each tab sent to the server, its effect told to the players and shown back on the
 * panel.
 */
public class TeacherPanelTest
{
	static final String LAUNCHER = "launcher_res/settings/launchersettings.ini";
	static final String KEYS = "launcher_res/settings/edukeybindings.ini";

	@Test
	public void everyTabOpensAndItsButtonsReachTheServer() throws Exception
	{
		ClientRun client = new ClientRun(LAUNCHER, "alias=Tom\ngender=male\n", KEYS, "key_key.EduGuiPersonal:37\nkey_key.EduGuiWorld:38\nkey_key.EduGuiGeneral:34\n"
				+ "key_key.EduGuiUsers:22\nkey_key.EduGuiGive:35\nkey_key.EduGuiAssignment:36\nkey_key.EduGuiStations:49\nkey_key.EduGuiBuildTools:24\n");
		try
		{
			client.connect(true);
			client.send("join Anna");
			client.send("place Anna 10 4 10 blockTeleport");
			String[] tabs = {"EduAdminGuiUserSettings", "EduAdminGuiWorld", "EduAdminGuiGeneral", "EduAdminGuiUsers", "EduAdminGuiGive", "EduGuiAssignments",
					"EduAdminGuiTeleportStations", "EduAdminGuiBuildTools", "EduAdminGuiCCEdu"};
			String[] keys = {"K", "L", "G", "U", "H", "J", "N", "O"};
			for (int i = 0; i < keys.length; i++)
			{
				client.send("key " + keys[i]);
				client.expect("[client] screen veltavel.client." + tabs[i]);
				client.send("key ESCAPE");
				client.expect("[client] screen none");
			}
			client.send("key M");
			client.expect("[client] screen veltavel.client.EduAdminGuiBuildTools");
			for (int i = 0; i < tabs.length; i++)
			{
				client.send("click " + (56 + 37 * i) + " 38");
				client.expect("[client] screen veltavel.client." + tabs[i]);
			}

			toggle(client, 0, "EnableCreativeMode", "click 290 88", "issued server command: /eduuser personalcreative true");
			toggle(client, 1, "EnableFireTnt", "click 120 113", "issued server command: /educommand firetnt");
			// after that click beside it, the time slider still follows the world's time
			client.send("time set 6000");
			client.send("wait 3");
			assertTrue(client.screen().contains("[screen] text 11:30 @"));
			toggle(client, 2, "EnablePvp", "click 120 88", "issued server command: /educommand pvp");
			toggle(client, 7, "fillTool", "click 120 113", "issued server command: /edubuild buildfill true true");
			toggle(client, 8, "EnableTurtles", "click 120 88", "issued server command: /ccedu enableccedu");

			// users: a student's row freezes her, the server sends the panel again; her name starts a /tell
			client.send("click 167 38");
			client.expect("[client] screen veltavel.client.EduAdminGuiUsers");
			client.expect("[client] screen veltavel.client.EduAdminGuiUsers");
			client.send("click 222 110");
			client.expect("issued server command: /eduuser togglefreezerefreshgui Anna true");
			client.expect("[to Anna] [edumsg] freeze_player true");
			client.expect("[client] screen veltavel.client.EduAdminGuiUsers");
			client.send("click 100 110");
			client.expect("[client] screen unnamed.bct");
			client.send("type hi");
			client.send("key RETURN");
			client.expect("[to Anna] \u00a77\u00a7oTom whispers to you: hi");

			// give: item 1 to everyone
			client.send("key H");
			client.expect("[client] screen veltavel.client.EduAdminGuiGive");
			client.send("type 1");
			client.send("click 200 72");
			client.send("click 168 175");
			client.expect("issued server command: /educommand give-all 1 1");
			client.expect("Given [stone] * 1 to Anna");

			// assignments: a new one is saved and listed
			client.send("click 241 38");
			client.send("click 59 80");
			client.expect("[client] screen veltavel.client.EduGuiEditOrViewAssignment");
			client.send("click 100 96");
			client.send("type Bridge");
			client.send("click 100 124");
			client.send("type Build a bridge");
			client.send("click 190 190");
			client.expect("issued server command: /eduassignments openadminguiassignments");
			client.expect("[client] screen veltavel.client.EduGuiAssignments");
			String assignments = client.screen();
			assertTrue(assignments, assignments.contains("[screen] text Bridge @") && assignments.contains("[screen] text 0/1 - 0% @"));

			// teleports: the station placed by Anna
			client.send("click 278 38");
			client.expect("issued server command: /eduteleportblock sendmeteleportpacket true");
			client.expect("[client] screen veltavel.client.EduAdminGuiTeleportStations");
			client.send("click 150 88");
			client.expect("issued server command: /eduteleportblock teleportmetostation 10 6 10 0");
			client.expect("[to Tom] position");
		} finally
		{
			client.quit();
		}
	}

	/** Opens a tab by clicking it (on the open panel), clicks a toggle and sees its texture change once the server has told the new state. */
	private static void toggle(ClientRun client, int tab, String label, String click, String serverLine) throws Exception
	{
		client.send("click " + (56 + 37 * tab) + " 38");
		String before = texture(client.screen(), label);
		client.send(click);
		client.expect(serverLine);
		client.send("wait 3");
		assertNotEquals(label, before, texture(client.screen(), label));
	}

	/** The texture of the button whose label ends with the given text. */
	static String texture(String screen, String label)
	{
		for (String line : screen.split("\n"))
		{
			if (line.startsWith("[screen] button ") && line.contains(label + "\" "))
			{
				return line.substring(line.indexOf(" texture ") + 9);
			}
		}
		throw new AssertionError("No button " + label + " in:\n" + screen);
	}
}
