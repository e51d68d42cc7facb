package veltavel.client;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * A dialog block's book, opened by placing and using the block: two lines written, copied, a
 * second page with them pasted, saved and read back; a link asked about; the block's settings.
 */
public class DialogBookTest
{
	private static final String FILES = "minecraft/worlds/tmpworld/VeltaVel/";
	private static final String TEXT = "Hello class<br>see www.example.org now<br>";

	@Test
	public void pagesAreWrittenCopiedSavedAndLinked() throws Exception
	{
		ClientRun client = new ClientRun("launcher_res/settings/launchersettings.ini", "alias=Ann\ngender=female\n");
		try
		{
			client.connect(true);
			client.send("place Ann 3 4 3 blockDialogMessage");
			client.expect("[client] screen veltavel.client.EduDialogMessageGui");
			client.send("click 150 40");
			client.send("type Hello class");
			client.send("key RETURN");
			client.send("type see www.example.org now");
			client.send("click 263 194");
			// forward: page 1 is sent, page 2 comes back empty; the copied lines pasted there
			client.send("click 339 105");
			client.expect("[client] screen veltavel.client.EduDialogMessageGui");
			client.send("wait 2");
			assertTrue(client.screen().contains("Page 2/2"));
			client.send("click 150 40");
			client.send("click 284 194");
			assertTrue(client.screen().contains("field \"see www.example.org now\""));
			client.send("click 200 194");
			client.expect("[client] screen none");
			QuizTest.waitForFile(client, FILES + "infoLocations_en.ini", "3.4.3=" + TEXT, "3.4.3_1=" + TEXT);

			// page 1 again; its link is asked about (and not opened)
			client.send("use Ann 3 4 3");
			client.expect("[client] screen veltavel.client.EduDialogMessageGui");
			assertTrue(client.screen().contains("field \"Hello class\""));
			client.send("click 150 52");
			client.expect("[client] screen unnamed.bcu");
			client.send("wait 2");
			assertTrue(client.screen().contains("text www.example.org"));
			client.send("click 350 146");
			client.expect("[client] screen veltavel.client.EduDialogMessageGui");

			// settings: students may write in it
			client.send("click 305 194");
			client.expect("[client] screen veltavel.client.EduDialogMessageGuiSettings");
			client.send("click 208 140");
			client.expect("issued server command: /edudialogblock toggledialogboxsettings togglewikiblock 3 4 3");
			client.expect("[client] screen veltavel.client.EduDialogMessageGuiSettings");
			QuizTest.waitForFile(client, FILES + "infoSettings.ini", "3.4.3_wiki=true");
			client.send("click 208 195");
			client.expect("issued server command: /edudialogblock opendialoggui 3 4 3");
			client.expect("[client] screen veltavel.client.EduDialogMessageGui");
		} finally
		{
			client.quit();
		}
	}
}
