package veltavel.server;

import org.junit.Test;

/**
 * A player's WorldEdit lines reach the controller the server built after loading its worlds,
 * through the mod's glue (its player, world, item names and permissions by op).
 */
public class WorldEditGlueTest
{
	@Test
	public void teacherFillsAndUndoesASelectionStudentIsRefused() throws Exception
	{
		ServerRun server = new ServerRun();
		try
		{
			server.join("anna", true);
			server.join("bob", false);
			server.send("move anna 10.5 4 10.5");
			server.run("as anna //pos1", "[to anna] \u00a7dFirst position set");
			server.send("move anna 12.5 4 11.5");
			server.run("as anna //pos2", "[to anna] [edumsg] we_selection 10 4 10 12 4 11");
			server.run("as anna //set border", "[to anna] \u00a7d6 block(s) have been changed.");
			server.run("place bob 11 4 10 stone", "[to bob] block 11 4 10 = blockBorder:0");
			server.run("as anna //undo", "[to anna] \u00a7dUndo successful.");
			server.run("place bob 11 4 10 stone", "[to bob] block 11 4 10 = stone:0");
			server.run("as bob //pos1", "[to bob] \u00a7cYou are not permitted");
		} finally
		{
			server.stop();
		}
	}
}
