package veltavel.client;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The rules the panel and its key screens rest on: which keys a binding may take, the users tab's pages and filter. */
public class PanelRulesTest
{
	private static final String IN_USE = "text MinecraftEdu.EduSettingsGui.KeyAlreadyInUse";

	/** A key of another binding (the mod's menu or command keys, the game's) or a mouse button is refused; the own key and none are not. */
	@Test
	public void keysInUseAreRefused() throws Exception
	{
		ClientRun client = new ClientRun(TeacherPanelTest.LAUNCHER, "alias=Tom\ngender=male\n");
		try
		{
			client.send("click 160 198");
			client.send("click 213 60");
			client.send("click 213 85");
			client.expect("[client] screen veltavel.client.EduSettingsGuiMenuKeyBindings");
			client.send("click 90 50");
			for (String taken : new String[]{"W", "M"})
			{
				client.send("key " + taken);
				String screen = client.screen();
				assertTrue(taken, screen.contains(IN_USE) && screen.contains("[screen] button 0 \"\u00a7f> \u00a7e??? \u00a7f<\""));
			}
			client.send("key K");
			client.send("click 250 74");
			client.send("key K");
			assertTrue(client.screen().contains(IN_USE));
			client.send("click 10 230");
			String screen = client.screen();
			assertTrue(screen, screen.contains("[screen] button 0 \"K\"") && screen.contains("[screen] button 3 \"\u00a7cNONE\"") && !screen.contains(IN_USE));
			client.send("click 90 50");
			client.send("key K");
			assertFalse(client.screen().contains(IN_USE));

			client.send("click 213 220");
			client.send("click 213 110");
			client.expect("[client] screen veltavel.client.EduSettingsGuiCommandKeyBindings");
			client.send("click 90 50");
			client.send("key K");
			assertTrue(client.screen().contains(IN_USE));
			client.send("key ESCAPE");
			assertTrue(client.screen().contains("[screen] button 0 \"\u00a7cNONE\""));
			String keys = client.file(TeacherPanelTest.KEYS);
			assertTrue(keys, keys.contains("key_key.EduGuiAssignment:37\n") && keys.contains("key_key.EduGuiGive:0\n") && keys.contains("key_key.EduCommandBuildMode:0\n"));
		} finally
		{
			client.quit();
		}
	}

	/** Four others to a page (the teacher left out), forward only with more; the filter matches any case and starts again at the first page. */
	@Test
	public void usersTabPagesAndFilters() throws Exception
	{
		ClientRun client = new ClientRun(TeacherPanelTest.LAUNCHER, "alias=Tom\ngender=male\n");
		try
		{
			client.connect(true);
			for (String student : new String[]{"Anna", "Ben", "Carl", "Dora"})
			{
				client.send("join " + student);
			}
			String page = users(client);
			assertTrue(page, rows(page).equals("Anna Ben Carl Dora ") && page.contains("button 5 \"\" disabled at 303,122"));
			client.send("key ESCAPE");
			client.send("join Emil");
			page = users(client);
			assertTrue(page, rows(page).equals("Anna Ben Carl Dora ") && page.contains("button 5 \"\" enabled at 303,122"));
			client.send("click 313 132");
			page = client.screen();
			assertTrue(page, rows(page).equals("Emil ") && page.contains("button 4 \"\" enabled at 303,100"));
			client.send("click 100 90");
			client.send("type A");
			assertTrue(rows(client.screen()).equals("Anna Carl Dora "));
			client.send("key BACK");
			client.send("type o");
			assertTrue(rows(client.screen()).equals("Dora "));
		} finally
		{
			client.quit();
		}
	}

	/** Opens the users tab and waits for the server's list. */
	private static String users(ClientRun client) throws Exception
	{
		client.send("key M");
		client.send("click 167 38");
		client.expect("issued server command: /eduuser openadminguiusers");
		client.expect("[client] screen veltavel.client.EduAdminGuiUsers");
		client.expect("[client] screen veltavel.client.EduAdminGuiUsers");
		return client.screen();
	}

	/** The names on the user rows, in order, each followed by a space. */
	private static String rows(String screen)
	{
		StringBuilder names = new StringBuilder();
		for (String line : screen.split("\n"))
		{
			if (line.startsWith("[screen] text ") && line.contains(" @68,"))
			{
				names.append(line.substring(14, line.lastIndexOf(" @"))).append(' ');
			}
		}
		return names.toString();
	}
}
