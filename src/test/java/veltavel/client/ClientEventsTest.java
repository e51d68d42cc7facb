package veltavel.client;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The mod's client event handlers on the student's client, driven from the server and the keys. */
public class ClientEventsTest
{
	@Test
	public void eventsFilterChatChangeScreensAndBlockFrozenOrMutedPlayers() throws Exception
	{
		ClientRun client = new ClientRun("launcher_res/settings/launchersettings.ini", "alias=Stu\ngender=male\n");
		try
		{
			client.connect(false);
			// achievements are left out of the chat (showachievements=false), other lines are shown
			client.send("achievement Stu Taking Inventory");
			client.send("say hello");
			client.expect("[chat] [Server] hello");
			assertFalse(client.output().contains("[chat] chat.type.achievement"));

			// the in-game menu without Open to LAN (7)
			client.send("key ESCAPE");
			client.expect("[client] screen unnamed.bdp");
			String screen = client.screen();
			assertTrue(screen.contains("[screen] button 1 "));
			assertFalse(screen.contains("[screen] button 7 "));
			client.send("key ESCAPE");
			client.expect("[client] screen none");

			// the block inspector names the block looked at
			client.send("place Stu 0 4 2 stone");
			client.send("place Stu 0 5 2 stone");
			client.send("give Stu itemBlockInspector");
			client.send("wait 5");
			assertTrue(client.screen().contains("[screen] text tile.stone.name @"));

			// frozen: no inventory, no mouse; muted: no chat line
			client.send("eduuser togglefreeze Stu true");
			client.expect("YouHaveBeenFreezed");
			client.send("key E");
			client.expect("[chat] CannotDoThisWhileFrozen");
			client.send("click 279 114");
			client.expect("[chat] CannotDoThisWhileFrozen");
			client.send("eduuser togglefreeze Stu false");
			client.send("eduuser togglemute Stu true");
			client.expect("YouHaveBeenMuted");
			client.send("key T");
			client.send("wait 5");
			assertTrue(client.screen().startsWith("[screen] none (in world)"));
			client.send("eduuser togglemute Stu false");
			client.expect("YouHaveBeenUnMuted");
			client.send("key T");
			client.expect("[client] screen unnamed.bct");
			client.send("key ESCAPE");

			// kicked: the disconnect screen with the server's address and the copy button (102)
			client.send("kick Stu Bye");
			client.expect("[client] screen unnamed.bdf");
			client.send("wait 3");
			screen = client.screen();
			assertTrue(screen, screen.contains("[screen] button 102 "));
			assertTrue(screen, screen.contains("[screen] text localhost:25565 @"));
		} finally
		{
			client.quit();
		}
	}
}
